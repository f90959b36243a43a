package com.bison.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the bison swipe library (no registry serves it). Pulling the list down refreshes,
 * through support-v4's SwipeRefreshLayout; scrolling to its last row loads more, showing the swipe
 * view meanwhile. The listener is told which of the two happened.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public interface SwipeRefreshListener {
        void onRefresh(boolean isRefresh);
    }

    private SwipeRefreshListener listener;
    private ISwipeView swipeView;
    private SwipeMode mode;
    private boolean loadingMore;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Puts the list inside a new layout, in the list's place in its parent.
     */
    public static SwipeRefreshLayout attach(ListView listView, ISwipeView swipeView, SwipeMode mode) {
        final SwipeRefreshLayout layout = new SwipeRefreshLayout(listView.getContext());
        layout.swipeView = swipeView;
        layout.mode = mode;
        ViewGroup parent = (ViewGroup) listView.getParent();
        int index = parent.indexOfChild(listView);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        parent.removeView(listView);
        layout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);

        layout.setEnabled(mode != SwipeMode.BOTTOM);
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (layout.listener != null) {
                    layout.listener.onRefresh(true);
                }
            }
        });
        if (mode != SwipeMode.TOP) {
            View loadMoreView = swipeView.getLoadMoreView();
            loadMoreView.setVisibility(View.GONE);
            listView.addFooterView(loadMoreView, null, false);
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        layout.loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        return layout;
    }

    private void loadMore() {
        if (loadingMore || isRefreshing() || listener == null) {
            return;
        }
        loadingMore = true;
        swipeView.getLoadMoreView().setVisibility(View.VISIBLE);
        listener.onRefresh(false);
    }

    public void setOnSwipeRefreshListener(SwipeRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * false ends both a refresh and a load-more.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing && loadingMore) {
            loadingMore = false;
            swipeView.getLoadMoreView().setVisibility(View.GONE);
        }
    }
}
