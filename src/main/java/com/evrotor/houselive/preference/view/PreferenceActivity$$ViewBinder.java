/*
 * Wires the preference layout into PreferenceActivity. bind looks up the toolbar and list by id,
 * casts them into the target's fields, and attaches a debounced click handler that calls onLogout.
 * unbind clears the two view fields.
 */
package com.evrotor.houselive.preference.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class PreferenceActivity$$ViewBinder<T extends PreferenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.preference_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.preference_list, "field 'listView'");
    // findRequiredView throws if the id is missing from the layout, so the logout button must
    // exist even though no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.preference_logout_btn, "method 'onLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
