/*
 * Binds and unbinds the four view fields of the trade list screen. bind looks up each view by its
 * layout id in the source and casts it to the field's type, and unbind sets the same four fields
 * back to null.
 */
package com.evrotor.houselive.mytrade.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class TradeListActivity$$ViewBinder<T extends com.evrotor.houselive.mytrade.view.TradeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the quoted text names the field in the error ButterKnife raises
    // when the view is missing or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (TextView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.trade_list_spinner, "field 'filterSpinner'");
    target.filterSpinner = (Spinner) finder.castView(view, R.id.trade_list_spinner, "field 'filterSpinner'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.trade_listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.trade_listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.filterSpinner = null;
    target.toolbar = null;
    target.listView = null;
  }
}
