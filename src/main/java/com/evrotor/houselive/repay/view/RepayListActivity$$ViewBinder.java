/*
 * Connects the repay list screen to its layout: bind finds the empty-state text, toolbar and list
 * by id, casts each into the activity's fields, and routes each list item click to the activity's
 * onItemClick with only the position. Unbind clears the three fields again.
 */
package com.evrotor.houselive.repay.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class RepayListActivity$$ViewBinder<T extends RepayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the click handler, so an error for a missing list
    // view points at both uses.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.onItemClick(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.toolbar = null;
    target.listView = null;
  }
}
