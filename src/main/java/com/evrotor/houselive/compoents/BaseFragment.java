package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrotor.houselive.R;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;

import java.util.List;
import java.util.Map;

/**
 * Builds a root frame with stacked load, fail and content layers and switches between loading,
 * failure, data and empty states.
 */
public class BaseFragment<T extends Activity> extends Fragment {
	private android.view.View dataView, failView, emptyView, loadView;
	/**
	 * dataView is used for requiring data, emptyView is used for empty state,
	 * failView is used for failure state and loadingView is used for the action
	 * of loading data.
	 */
	private FrameLayout contentFrame;
	protected T activity;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unchecked cast; T must match the hosting activity class or uses of activity fail later.
		activity = (T) getActivity();
	}

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			android.os.Bundle savedInstanceState) {
		// Root children are added in this order: load view, fail view, then content frame, so the
		// content frame is drawn on top.
		ViewGroup root = this.generateRoot(activity);

		// loadView and failView start GONE; the content frame starts visible.
		loadView = defineContainsProgressView(inflater, savedInstanceState);
		if (loadView != null) {
			loadView.setVisibility(android.view.View.GONE);
			android.widget.FrameLayout.LayoutParams loadParam = new android.widget.FrameLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			// 给loadview加center属性
			loadParam.gravity = android.view.Gravity.CENTER;
			// loadView是进度框view
			root.addView(loadView, loadParam);
		}

		failView = initFailView(inflater);
		if (failView != null) {
			failView.setVisibility(android.view.View.GONE);
			android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = android.view.Gravity.CENTER;
			root.addView(failView, params);
		}

		contentFrame = new FrameLayout(activity);
		// Subclasses supply the data view; if it returns null, showOnBindData does nothing.
		dataView = onAddCreateView(inflater, container, savedInstanceState);
		if (dataView != null)
			contentFrame.addView(dataView, new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		root.addView(contentFrame, new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT));

		emptyView = initEmptyView(inflater);
		if (emptyView != null) {
			emptyView.setVisibility(android.view.View.GONE);
			android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = android.view.Gravity.CENTER;
			// The empty view lives inside contentFrame, so hiding the content frame also hides it.
			contentFrame.addView(emptyView, layoutParams);
		}
		return root;
	}

	/**
	 * generate the root fram for fragment, make sure the layout is FrameLayout
	 */
	protected ViewGroup generateRoot(android.app.Activity ac) {
		return new FrameLayout(ac);
	}

	/**
	 * this method will be called before onAddCreateView, the returned view is
	 * shown while loading
	 */
	protected android.view.View defineContainsProgressView(android.view.LayoutInflater inflater,
			android.os.Bundle savedInstanceState) {
		ProgressBar progressBar = new ProgressBar(this.activity);
		return progressBar;
	}

	protected android.view.View onAddCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	protected View initEmptyView(android.view.LayoutInflater inflater) {
		TextView textView = new TextView(this.activity);
		textView.setText(R.string.empty_tip);
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = android.view.Gravity.CENTER;
		textView.setLayoutParams(params);
		textView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
				// Tapping the empty or fail view calls onShowToUserFirst, which does nothing
				// unless overridden.
				onShowToUserFirst();
			}
		});
		return textView;
	}

	protected View initFailView(android.view.LayoutInflater inflater) {
		ImageView imageView = new ImageView(this.activity);
		android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = android.view.Gravity.CENTER;
		imageView.setLayoutParams(params);
		imageView.setImageResource(R.drawable.load_drawable);
		imageView.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View arg0) {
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
		// After this, loadView is null and showOnLoading returns early, so the loading state
		// cannot be shown again.
		if (this.getView() != null && loadView != null) {
			if (this.getView() instanceof ViewGroup) {
				if (((ViewGroup) this.getView()).indexOfChild(this.loadView) != -1) {
					((ViewGroup) this.getView()).removeView(this.loadView);
				}
			}
			loadView = null;
		}
	} 

	public void showOnLoadFail(boolean anim) {
		if (failView == null)
			return;
		// When already in the failure state, only stray content and loading layers are hidden,
		// with no animation.
		if (!(failView.getVisibility() == android.view.View.VISIBLE)) {
			if (anim) {
				failView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				contentFrame.startAnimation(AnimationUtils.loadAnimation(
						activity, android.R.anim.fade_out));
				if (loadView!=null&&(loadView.getVisibility() ==android.view.View.VISIBLE)) {
					loadView.startAnimation(AnimationUtils.loadAnimation(
							activity, android.R.anim.fade_out));
				}
			} else {
				if (loadView != null) {
					loadView.clearAnimation();
				}
				contentFrame.clearAnimation();
				failView.clearAnimation();
			}
			if (loadView != null) {
				loadView.setVisibility(android.view.View.GONE);
			}
			contentFrame.setVisibility(android.view.View.GONE);
			failView.setVisibility(android.view.View.VISIBLE);
		} else {
			if (contentFrame.getVisibility() == android.view.View.VISIBLE) {
				contentFrame.setVisibility(android.view.View.GONE);
			}
			if (loadView != null) {
				if (loadView.getVisibility() == android.view.View.VISIBLE) {
					loadView.setVisibility(android.view.View.GONE);
				}
			}
		}
	}

	public void showOnBindData(boolean anim) {
		if (dataView == null)
			return;

		// show content;
		this.showContent();
		// show dataView;
		if (dataView.getVisibility() == android.view.View.VISIBLE) {
			if (emptyView != null) {
				if (!(emptyView.getVisibility() == android.view.View.GONE)) {
					emptyView.setVisibility(android.view.View.GONE);
				}
			}
		} else {
			if (anim) {
				dataView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				if (emptyView != null
						&& (emptyView.getVisibility() == android.view.View.VISIBLE)) {
					emptyView.startAnimation(AnimationUtils.loadAnimation(
							activity, android.R.anim.fade_out));
				}
			} else {
				dataView.clearAnimation();
				if (emptyView != null) {
					emptyView.clearAnimation();
				}
			}
			dataView.setVisibility(android.view.View.VISIBLE);
			if (emptyView != null) {
				emptyView.setVisibility(android.view.View.GONE);
			}
		}
	}

	public void showOnEmpty(boolean anim) {
		if (emptyView == null)
			return;
		// show content;
		this.showContent();
		// show emptyView;
		if (emptyView.getVisibility() == android.view.View.VISIBLE) {
			if (dataView != null) {
				if (!(dataView.getVisibility() == android.view.View.GONE)) {
					dataView.setVisibility(android.view.View.GONE);
				}
			}
		} else {
			if (anim) {
				emptyView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				if (dataView != null
						&& (dataView.getVisibility() == android.view.View.VISIBLE)) {
					dataView.startAnimation(AnimationUtils.loadAnimation(
							activity, android.R.anim.fade_out));
				}
			} else {
				emptyView.clearAnimation();
				if (dataView != null) {
					dataView.clearAnimation();
				}
			}
			emptyView.setVisibility(android.view.View.VISIBLE);
			if (dataView != null) {
				dataView.setVisibility(android.view.View.GONE);
			}
		}
	}

	private void showContent() {
		if (!(contentFrame.getVisibility() == android.view.View.VISIBLE)) {
			contentFrame.setVisibility(android.view.View.VISIBLE);
			if (failView != null) {
				failView.setVisibility(android.view.View.GONE);
			}
			if (loadView != null) {
				loadView.setVisibility(android.view.View.GONE);
			}
		} else {
			if (loadView != null) {
				if (loadView.getVisibility() == android.view.View.VISIBLE) {
					loadView.setVisibility(android.view.View.GONE);
				}
			}
			if (failView != null) {
				if (failView.getVisibility() == android.view.View.VISIBLE) {
					failView.setVisibility(android.view.View.GONE);
				}
			}
		}
	}

	public void showOnLoading(boolean anim) {
		if (loadView == null)
			return;

		// show loadingView;
		if (loadView.getVisibility() == android.view.View.VISIBLE) {
			if (contentFrame.getVisibility() == android.view.View.VISIBLE) {
				contentFrame.setVisibility(android.view.View.GONE);
			}
			if (failView != null) {
				if (failView.getVisibility() == android.view.View.VISIBLE) {
					failView.setVisibility(android.view.View.GONE);
				}
			}
		} else {
			if (anim) {
				loadView.startAnimation(AnimationUtils.loadAnimation(activity,
						android.R.anim.fade_in));
				contentFrame.startAnimation(AnimationUtils.loadAnimation(
						activity, android.R.anim.fade_out));
				if (failView != null
						&& failView.getVisibility() == android.view.View.VISIBLE) {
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
			loadView.setVisibility(android.view.View.VISIBLE);
			// Hiding contentFrame also hides both the data and empty views inside it.
			contentFrame.setVisibility(android.view.View.GONE);
			if (failView != null) {
				failView.setVisibility(android.view.View.GONE);
			}
		}

	}

	protected void startCamara(int tag) {
		android.content.Intent intent = new android.content.Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// Nested fragments route through the parent fragment, so the result is delivered to the
		// parent's onActivityResult.
		if (getParentFragment() == null) {
			startActivityForResult(intent, tag);
		} else {
			getParentFragment().startActivityForResult(intent, tag);
		}
	}

	protected void startCamara(android.view.View view) {
		android.content.Intent intent = new android.content.Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		if (getParentFragment() == null) {
			// The view's tag must be an Integer; a null tag throws NullPointerException on
			// unboxing, another type throws ClassCastException.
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
	
	public void setEditTextInitState(List<String> uploadeds,Map<String, View> maps) {
		// When the flag is set, every mapped view is disabled first; the listed keys are then
		// re-enabled below.
		if (WhiteCollarActivity.fixUploadedInfo) {
			for (View view : maps.values()) {
				view.setEnabled(false);
			}
		}
		if (uploadeds != null) {
			for (int i = 0; i < uploadeds.size(); i++) {
				// Each listed key that is present in the map gets its view cleared if it is an
				// EditText, enabled, and its tagged label colored red.
				if (maps.containsKey(uploadeds.get(i))) {
					View ed = maps.get(uploadeds.get(i));
					if (ed instanceof EditText) {
						((EditText) ed).setText("");
					}else if(ed instanceof Spinner){
						Spinner s = (Spinner) ed;
						
					}
					ed.setEnabled(true);
					// The view's tag must be a TextView or null; another type throws
					// ClassCastException.
					TextView tv = (TextView) ed.getTag();
					if (tv != null) {
						tv.setTextColor(Color.RED);
					}
				}
			}
		}
	}
}
