/*
 * Implements ButterKnife's ViewBinder for RechargeHistoryActivity. bind finds the toolbar, the
 * history list and the empty-state text by id in the source, casts each one and stores it in the
 * matching field of the target. unbind clears the same three fields.
 */
package com.evrotor.houselive.recharge.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class RechargeHistoryActivity$$ViewBinder<T extends com.evrotor.houselive.recharge.view.RechargeHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and puts the quoted
    // field name into the error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recharge_history_list, "field 'historyListView'");
    target.historyListView = finder.castView(view, R.id.recharge_history_list, "field 'historyListView'");
    view = finder.findRequiredView(source, R.id.recharge_history_empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.recharge_history_empty_view, "field 'emptyView'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.historyListView = null;
    target.emptyView = null;
  }
}
