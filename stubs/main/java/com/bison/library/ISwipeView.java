package com.bison.library;

import android.view.View;

/**
 * Stand-in for the bison swipe library (no registry serves it): the view shown at the end of a
 * list while more is loading.
 */
public interface ISwipeView {
    View getLoadMoreView();
}
