package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrotor.houselive.R;

/**
 * Builds a FrameLayout stack of three layers: a progress container, an error view, and a list
 * container holding the empty view and the list. setListShown and showErrorView switch between
 * them. The list starts hidden behind the progress indicator until an adapter is set.
 */
public class BaseListFragment<T extends Activity> extends Fragment {

    /**
     * Set in onCreate, so it is null in anything that runs earlier.
     */
    public T activity;

    final private Handler mHandler = new Handler();

    /**
     * Posted from onViewCreated so focus is offered after the list is attached. It is removed in
     * onDestroyView because it dereferences mList, which is then null.
     */
    final private Runnable mRequestFocus = new Runnable() {
        public void run() {
            mList.focusableViewAvailable(mList);
        }
    };

    final private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            onListItemClick((ListView) parent, v, position, id);
        }
    };

    ListAdapter mAdapter;
    ListView mList;
    LinearLayout mEmptyView;
    FrameLayout mErrorView;
    FrameLayout mListContainer;
    LinearLayout mProgressContainer;
    boolean mListShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked and erased to Activity, so a host of the wrong type fails only
        // where a T-specific member is used, not here.
        activity = (T) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Children are added bottom to top. FrameLayout draws later children over earlier ones, so
        // the list container sits above the error view and the progress container.
        final Context context = getActivity();

        // The root of the layout
        ViewGroup root = generateRoot(context);

        // Progress Container (whole screen loading indicator)
        mProgressContainer = new LinearLayout(context);
        mProgressContainer.setOrientation(LinearLayout.VERTICAL);
        mProgressContainer.setVisibility(View.GONE);
        mProgressContainer.setGravity(Gravity.CENTER);

        // Whatever this returns is centered in a full-screen container that stays GONE until
        // setListShown(false) is called.
        View progressView = defineContainsProgressView(inflater, savedInstanceState);
        mProgressContainer.addView(progressView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mProgressContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Failed Container (load fail indicator to retry manual)
        mErrorView = new FrameLayout(context);
        mErrorView.setVisibility(View.GONE);
        root.addView(mErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // A null result leaves the error container empty, so showErrorView then shows nothing.
        View errorView = initFailView(inflater);
        if (errorView != null) {
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER;
            mErrorView.addView(errorView, param);
        }

        // List Container
        mListContainer = new FrameLayout(context);

        // Empty Container (no any data indicator)
        mEmptyView = new LinearLayout(context);
        mEmptyView.setVisibility(View.GONE);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.addView(initEmptyView(inflater));

        if (mEmptyView != null) {
            mListContainer.addView(mEmptyView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Main List View
        View listContainsView = defineContainsListView(inflater, savedInstanceState);
        // An override of defineContainsListView must return, or contain, a ListView with id
        // android.R.id.list; otherwise mList is null and the next line throws.
        mList = (ListView) listContainsView.findViewById(android.R.id.list);
        if (mEmptyView != null) {
            // With an empty view set, the ListView hides itself and shows the empty view whenever
            // the adapter has no items.
            mList.setEmptyView(mEmptyView);
        }

        mListContainer.addView(listContainsView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(mListContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return root;
    }

    /**
     * The child layers overlap only because the default root is a FrameLayout; a different
     * ViewGroup lays them out by its own rules.
     */
    protected ViewGroup generateRoot(Context context) {
        return new FrameLayout(context);
    }

    protected View initEmptyView(LayoutInflater inflater) {
        TextView emptyView = new TextView(activity);
        emptyView.setText(R.string.empty_tip);
        emptyView.setId(android.R.id.empty);
        emptyView.setTextSize(18);
        return emptyView;
    }

    protected View initFailView(LayoutInflater inflater) {
        ImageView iv = new ImageView(activity);
        FrameLayout.LayoutParams kvParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        kvParam.gravity = Gravity.CENTER;
        iv.setLayoutParams(kvParam);
        iv.setImageResource(R.drawable.load_drawable);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the default fail view calls this hook so subclasses can retry loading.
                onShowToUserFirst();
            }
        });
        return iv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList.setOnItemClickListener(mOnClickListener);
        // Forced to true first so the following setListShown(false, ...) is a real state change
        // rather than an early return.
        mListShown = true;
        // Without an adapter, the progress indicator is shown at once with no animation.
        if (mAdapter == null && mProgressContainer != null) {
            setListShown(false, false);
        } else if (mAdapter != null) {
            // An adapter set before this view existed is handed to the new list.
            mList.setAdapter(mAdapter);
        }
        mHandler.post(mRequestFocus);
    }

    /**
     * Removes only the indicator. The container itself stays, so a hidden list still leaves an
     * empty full-screen layer.
     */
    public void clearProgressContainer() {
        if (mProgressContainer != null) {
            mProgressContainer.removeAllViews();
        }
    }

    protected View defineContainsListView(LayoutInflater inflater, Bundle savedInstanceState) {
        ListView lv = new ListView(activity);
        lv.setCacheColorHint(Color.TRANSPARENT);
        lv.setId(android.R.id.list);
        lv.setDrawSelectorOnTop(false);
        return lv;
    }

    protected View defineContainsProgressView(LayoutInflater inflater, Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(activity);
        return progressBar;
    }

    @Override
    public void onDestroyView() {
        // Removed before mList is nulled so a pending focus request cannot run against a destroyed
        // view.
        mHandler.removeCallbacks(mRequestFocus);
        mList = null;
        mListShown = false;
        mEmptyView = null;
        mProgressContainer = null;
        mListContainer = null;
        super.onDestroyView();
    }

    /**
     * This method will be called when an item in the list is selected.
     *
     * @param l        The ListView where the click happened
     * @param v        The view that was clicked within the ListView
     * @param position The position of the view in the list
     * @param id       The row id of the item that was clicked
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListAdapter(ListAdapter adapter) {
        boolean hadAdapter = mAdapter != null;
        mAdapter = adapter;
        if (mList != null) {
            mList.setAdapter(adapter);
            // Only the first adapter set while the list is hidden reveals it; replacing an
            // existing adapter leaves visibility alone.
            if (!mListShown && !hadAdapter) {
                // The list was hidden, and previously didn't have an
                // adapter.  It is now time to show it.
                setListShown(true, getView().getWindowToken() != null);
            }
        }
    }

    /**
     * Set the currently selected list item to the specified
     * position with the adapter's data
     *
     * @param position
     */
    public void setSelection(int position) {
        // This and the two getters below are valid only between onCreateView and onDestroyView,
        // since mList is null outside that span.
        mList.setSelection(position);
    }

    /**
     * Get the position of the currently selected list item.
     */
    public int getSelectedItemPosition() {
        return mList.getSelectedItemPosition();
    }

    /**
     * Get the cursor row ID of the currently selected list item.
     */
    public long getSelectedItemId() {
        return mList.getSelectedItemId();
    }

    /**
     * Get the fragment's list view widget.
     */
    public ListView getListView() {
        return mList;
    }

    /**
     * If the empty view contains a TextView with id {@code android.R.id.empty},
     * call this method to supply the text it should show.
     */
    public void setEmptyText(CharSequence text) {
        if (mEmptyView != null) {
            TextView emptyText = (TextView) mEmptyView.
                    findViewById(android.R.id.empty);
            if (emptyText != null) {
                emptyText.setText(text);
            }
        }
    }

    /**
     * Control whether the list is being displayed.  You can make it not
     * displayed if you are waiting for the initial data to show in it.
     * During this time an indeterminant progress indicator will be
     * shown instead.
     *
     * @param shown  true if you the list view to be shown, false if you want
     *               the progress indicator to be shown.
     */
    public void setListShown(boolean shown) {
        setListShown(shown, true);
    }

    /**
     * Like {@link #setListShown(boolean)}, but no animation is used when
     * transitioning from the previous state.
     */
    public void setListShownNoAnimation(boolean shown) {
        setListShown(shown, false);
    }

    /**
     * Control whether the list is being displayed.  You can make it not
     * displayed if you are waiting for the initial data to show in it.  During
     * this time an indeterminant progress indicator will be shown instead.
     *
     * @param shown   true if you the list view to be shown, false if you want
     *                the progress indicator to be shown.
     * @param animate If true, an animation will be used to transition to the
     *                new state.
     */
    private void setListShown(boolean shown, boolean animate) {
        // mProgressContainer is null before onCreateView and after onDestroyView, so calls outside
        // that span throw.
        if (mProgressContainer == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        // A call with the current state does nothing, including leaving a visible error view up.
        if (mListShown == shown) {
            return;
        }
        mListShown = shown;
        if (shown) {
            if (animate) {
                // The same fade-out instance drives both the progress container and, if shown, the
                // error view.
                Animation out = AnimationUtils.loadAnimation(activity,
                        android.R.anim.fade_out);
                mProgressContainer.startAnimation(out);
                mListContainer.startAnimation(AnimationUtils.loadAnimation(activity,
                        android.R.anim.fade_in));
                if (mErrorView.getVisibility() == View.VISIBLE) {
                    mErrorView.startAnimation(out);
                }
            } else {
                // Clearing leftover animations keeps an in-progress fade from fighting the instant
                // visibility change.
                mProgressContainer.clearAnimation();
                mListContainer.clearAnimation();
                mErrorView.clearAnimation();
            }
            mProgressContainer.setVisibility(View.GONE);
            mListContainer.setVisibility(View.VISIBLE);

            // Both branches always end with the error view hidden.
            if (mErrorView.getVisibility() != View.GONE) {
                mErrorView.setVisibility(View.GONE);
            }
        } else {
            if (animate) {
                mProgressContainer.startAnimation(
                        AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                Animation out = AnimationUtils.loadAnimation(activity,
                        android.R.anim.fade_out);
                mListContainer.startAnimation(out);
                if (mErrorView.getVisibility() == View.VISIBLE) {
                    mErrorView.startAnimation(out);
                }
            } else {
                mProgressContainer.clearAnimation();
                mListContainer.clearAnimation();
                mErrorView.clearAnimation();
            }
            mProgressContainer.setVisibility(View.VISIBLE);
            mListContainer.setVisibility(View.GONE);

            if (mErrorView.getVisibility() != View.GONE) {
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the retry view and hides the progress container and the list. mListShown is left
     * unchanged, so hiding the error view later takes a setListShown call with the opposite of
     * mListShown.
     */
    public void showErrorView(boolean animate) {
        if (mErrorView == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        if (mErrorView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (animate) {
            Animation out = AnimationUtils.loadAnimation(activity,
                    android.R.anim.fade_out);
            mListContainer.startAnimation(out);
            mErrorView.startAnimation(AnimationUtils.loadAnimation(activity,
                    android.R.anim.fade_in));
            if (mProgressContainer.getVisibility() == View.VISIBLE) {
                mProgressContainer.startAnimation(out);
            }
        } else {
            mProgressContainer.clearAnimation();
            mListContainer.clearAnimation();
            mErrorView.clearAnimation();
        }
        mProgressContainer.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);

        if (mListContainer.getVisibility() != View.GONE) {
            mListContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Get the ListAdapter associated with this fragment's ListView.
     */
    public ListAdapter getListAdapter() {
        return mAdapter;
    }

    /**
     * Empty by default. It is also invoked when the default fail view is tapped.
     */
    public void onShowToUserFirst() {
    }

}
