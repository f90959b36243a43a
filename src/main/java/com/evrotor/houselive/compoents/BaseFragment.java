/*
 * Builds each fragment's screen as stacked layers and switches among loading, failed, data and
 * empty states with optional fades. onCreateView places a root FrameLayout holding the loading
 * view, the fail view and a content frame; the content frame holds the data view and the empty
 * view. Subclasses supply these through the protected hook methods, and onCreate must have stored
 * the activity first because the hooks build views with it. The show methods keep only one state's
 * layer visible, and releaseLoadView removes the loading layer for good. The class also launches
 * camera captures and sets up form fields from an uploaded-key list.
 */
package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrotor.houselive.R;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;

import java.util.List;
import java.util.Map;

public class BaseFragment<T extends Activity> extends Fragment {
	private View dataView, failView, emptyView, loadView;
	/**
	 * dataView is used for requiring data, emptyView is used for empty state,
	 * failView is used for failure state and loadingView is used for the action
	 * of loading data.
	 */
	private FrameLayout contentFrame;
	protected T activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unchecked cast to T; the views built in onCreateView need this context, so it is set
		// before them.
		activity = (T) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root = this.generateRoot(activity);

		// Children are added in order (loader, fail view, then content frame), so the content
		// frame draws above the other two whenever it is visible.
		loadView = defineContainsProgressView(inflater, savedInstanceState);
		if (loadView != null) {
			loadView.setVisibility(View.GONE);
			FrameLayout.LayoutParams loadParam = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 给loadview加center属性
			loadParam.gravity = Gravity.CENTER;
			// loadView是进度框view
			root.addView(loadView, loadParam);
		}

		// A null return from any of these hooks means that state is absent, and the matching show
		// method returns without doing anything.
		failView = initFailView(inflater);
		if (failView != null) {
			failView.setVisibility(View.GONE);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			root.addView(failView, params);
		}

		contentFrame = new FrameLayout(activity);
		dataView = onAddCreateView(inflater, container, savedInstanceState);
		if (dataView != null)
			contentFrame.addView(dataView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		root.addView(contentFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The empty view sits inside contentFrame over the data view, so showContent reveals it
		// together with the data view.
		emptyView = initEmptyView(inflater);
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			contentFrame.addView(emptyView, layoutParams);
		}
		return root;
	}

	/**
	 * generate the root fram for fragment, make sure the layout is FrameLayout
	 */
	protected ViewGroup generateRoot(Activity ac) {
		return new FrameLayout(ac);
	}

	/**
	 * this method will be called before onAddCreateView, the returned view is
	 * shown while loading
	 */
	protected View defineContainsProgressView(LayoutInflater inflater,
			Bundle savedInstanceState) {
		// Default loader is a plain spinning ProgressBar, centred by the parameters given in
		// onCreateView.
		ProgressBar progressBar = new ProgressBar(this.activity);
		return progressBar;
	}

	protected View onAddCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// With the default null, no data view exists and showOnBindData returns at once.
		return null;
	}

	/**
	 * The layout parameters set here are replaced by those passed to addView in onCreateView; a
	 * tap calls the onShowToUserFirst retry hook.
	 */
	protected View initEmptyView(LayoutInflater inflater) {
		TextView textView = new TextView(this.activity);
		textView.setText(R.string.empty_tip);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		textView.setLayoutParams(params);
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onShowToUserFirst();
			}
		});
		return textView;
	}

	protected View initFailView(LayoutInflater inflater) {
		ImageView imageView = new ImageView(this.activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		imageView.setLayoutParams(params);
		imageView.setImageResource(R.drawable.load_drawable);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onShowToUserFirst();
			}
		});
		return imageView;
	}

	/**
	 * make sure this method will be call after requirement http request, so
	 * that the loadView can be loading state view
	 */
	public void releaseLoadView() {
		// Only removes the loader when it is a direct child of the root; clearing the field then
		// makes showOnLoading a no-op and stops the other show methods from touching it.
		if (this.getView() != null && loadView != null) {
			if (this.getView() instanceof ViewGroup) {
				if (((ViewGroup) this.getView()).indexOfChild(this.loadView) != -1) {
					((ViewGroup) this.getView()).removeView(this.loadView);
				}
			}
			loadView = null;
		}
	} 

	/**
	 * Turns on the fail layer and hides the content frame and the loader; the data and empty views
	 * inside the content frame keep their own visibility.
	 */
	public void showOnLoadFail(boolean anim) {
		if (failView == null)
			return;
		// Already showing the failure: only hide anything that reappeared, with no animation.
		if (!(failView.getVisibility() == View.VISIBLE)) {
			if (anim) {
				failView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				contentFrame.startAnimation(AnimationUtils.loadAnimation(
						activity, android.R.anim.fade_out));
				if (loadView!=null&&(loadView.getVisibility() ==View.VISIBLE)) {
					loadView.startAnimation(AnimationUtils.loadAnimation(
							activity, android.R.anim.fade_out));
				}
			} else {
				// Without animation, clearing pending animations stops an earlier fade from
				// playing over the new state.
				if (loadView != null) {
					loadView.clearAnimation();
				}
				contentFrame.clearAnimation();
				failView.clearAnimation();
			}
			if (loadView != null) {
				loadView.setVisibility(View.GONE);
			}
			contentFrame.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
		} else {
			if (contentFrame.getVisibility() == View.VISIBLE) {
				contentFrame.setVisibility(View.GONE);
			}
			if (loadView != null) {
				if (loadView.getVisibility() == View.VISIBLE) {
					loadView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * showContent first makes the content frame visible and hides the fail and loading layers;
	 * then the data view replaces the empty view.
	 */
	public void showOnBindData(boolean anim) {
		if (dataView == null)
			return;

		// show content;
		this.showContent();
		// show dataView;
		if (dataView.getVisibility() == View.VISIBLE) {
			if (emptyView != null) {
				if (!(emptyView.getVisibility() == View.GONE)) {
					emptyView.setVisibility(View.GONE);
				}
			}
		} else {
			if (anim) {
				dataView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				if (emptyView != null
						&& (emptyView.getVisibility() == View.VISIBLE)) {
					emptyView.startAnimation(AnimationUtils.loadAnimation(
							activity, android.R.anim.fade_out));
				}
			} else {
				dataView.clearAnimation();
				if (emptyView != null) {
					emptyView.clearAnimation();
				}
			}
			dataView.setVisibility(View.VISIBLE);
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Mirror of showOnBindData: the empty view replaces the data view inside the visible content
	 * frame.
	 */
	public void showOnEmpty(boolean anim) {
		if (emptyView == null)
			return;
		// show content;
		this.showContent();
		// show emptyView;
		if (emptyView.getVisibility() == View.VISIBLE) {
			if (dataView != null) {
				if (!(dataView.getVisibility() == View.GONE)) {
					dataView.setVisibility(View.GONE);
				}
			}
		} else {
			if (anim) {
				emptyView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				if (dataView != null
						&& (dataView.getVisibility() == View.VISIBLE)) {
					dataView.startAnimation(AnimationUtils.loadAnimation(
							activity, android.R.anim.fade_out));
				}
			} else {
				emptyView.clearAnimation();
				if (dataView != null) {
					dataView.clearAnimation();
				}
			}
			emptyView.setVisibility(View.VISIBLE);
			if (dataView != null) {
				dataView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Both branches leave the content frame visible and the loader and fail view gone; the second
	 * branch only skips setVisibility calls that would change nothing.
	 */
	private void showContent() {
		if (!(contentFrame.getVisibility() == View.VISIBLE)) {
			contentFrame.setVisibility(View.VISIBLE);
			if (failView != null) {
				failView.setVisibility(View.GONE);
			}
			if (loadView != null) {
				loadView.setVisibility(View.GONE);
			}
		} else {
			if (loadView != null) {
				if (loadView.getVisibility() == View.VISIBLE) {
					loadView.setVisibility(View.GONE);
				}
			}
			if (failView != null) {
				if (failView.getVisibility() == View.VISIBLE) {
					failView.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Hides the whole content frame, so the data and empty views both disappear behind the loader.
	 */
	public void showOnLoading(boolean anim) {
		if (loadView == null)
			return;

		// show loadingView;
		if (loadView.getVisibility() == View.VISIBLE) {
			if (contentFrame.getVisibility() == View.VISIBLE) {
				contentFrame.setVisibility(View.GONE);
			}
			if (failView != null) {
				if (failView.getVisibility() == View.VISIBLE) {
					failView.setVisibility(View.GONE);
				}
			}
		} else {
			if (anim) {
				loadView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				contentFrame.startAnimation(AnimationUtils.loadAnimation(
						activity, android.R.anim.fade_out));
				if (failView != null
						&& failView.getVisibility() == View.VISIBLE) {
					failView.startAnimation(AnimationUtils.loadAnimation(
							activity, android.R.anim.fade_out));
				}
			} else {
				loadView.clearAnimation();
				contentFrame.clearAnimation();
				if (failView != null) {
					failView.clearAnimation();
				}
			}
			loadView.setVisibility(View.VISIBLE);
			contentFrame.setVisibility(View.GONE);
			if (failView != null) {
				failView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * In a nested fragment the parent launches the capture, so the result arrives at the parent's
	 * onActivityResult with request code tag.
	 */
	protected void startCamara(int tag) {
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (getParentFragment() == null) {
			startActivityForResult(intent, tag);
		} else {
			getParentFragment().startActivityForResult(intent, tag);
		}
	}

	protected void startCamara(View view) {
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		if (getParentFragment() == null) {
			// The view's tag is the request code: it must be an Integer, or the cast fails, and a
			// null tag throws on unboxing.
			startActivityForResult(intent, (Integer) view.getTag());
		} else {
			getParentFragment().startActivityForResult(intent,
					(Integer) view.getTag());
		}

	}

	public void onShowToUserFirst() {
		// can override this method, for example use a pop-up window to tray
		// user to reclick
	}
	
	/**
	 * Maps field keys to their input views; each view's tag, if set, must be its TextView label.
	 */
	public void setEditTextInitState(List<String> uploadeds,Map<String, View> maps) {
		// While WhiteCollarActivity.fixUploadedInfo is set (AccountManager.logout clears it),
		// every field starts disabled, and then only the keys listed in uploadeds are reopened.
		if (WhiteCollarActivity.fixUploadedInfo) {
			for (View view : maps.values()) {
				view.setEnabled(false);
			}
		}
		if (uploadeds != null) {
			// Example: maps {"name": A, "id": B}, uploadeds ["id"], flag true: A stays disabled,
			// while B is cleared, enabled and its label turned red. Keys missing from maps are
			// skipped.
			for (int i = 0; i < uploadeds.size(); i++) {
				if (maps.containsKey(uploadeds.get(i))) {
					View ed = maps.get(uploadeds.get(i));
					if (ed instanceof EditText) {
						((EditText) ed).setText("");
					}
					ed.setEnabled(true);
					TextView tv = (TextView) ed.getTag();
					if (tv != null) {
						tv.setTextColor(Color.RED);
					}
				}
			}
		}
	}
}
