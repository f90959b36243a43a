/*
 * Supplies the footer that a swipe-to-load list shows while loading more. It is one centered
 * TextView, built in the constructor and returned on every getLoadMoreView call.
 */
package com.evrotor.apphook.extras;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bison.library.ISwipeView;

/**
 * The "loading more" row shown at the end of the app's lists.
 */
public class HouseLiveSwipeView implements ISwipeView {
    private final TextView loadMoreView;

    public HouseLiveSwipeView(Context context) {
        loadMoreView = new TextView(context);
        loadMoreView.setText("加载中…");
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setPadding(0, 24, 0, 24);
        // AbsListView.LayoutParams because the view sits in a list as a row: full width, as tall
        // as its text plus 24 px padding above and below.
        loadMoreView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getLoadMoreView() {
        // The same instance every call.
        return loadMoreView;
    }
}
