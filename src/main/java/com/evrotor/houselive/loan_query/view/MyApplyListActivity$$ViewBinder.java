/*
 * This is the Butter Knife binder for MyApplyListActivity. bind finds the empty view, the toolbar
 * and the list view by id, fails if any of them is absent, casts each to its field type and stores
 * it on the activity. unbind sets the same three fields back to null.
 */
package com.evrotor.houselive.loan_query.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class MyApplyListActivity$$ViewBinder<T extends MyApplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and is used only in the error message when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.apply_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.apply_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.toolbar = null;
    target.listView = null;
  }
}
