/*
 * Connects SupplementActivity's toolbar, title text and commit button to views found in the source
 * by id, and sends taps on the commit button to its commit method. bind fills the three fields;
 * unbind sets the same three back to null so the views are no longer held.
 */
package com.evrotor.houselive.loan_query.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class SupplementActivity$$ViewBinder<T extends SupplementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.supplement_title_key, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.supplement_title_key, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.supplement, "field 'commitBtn' and method 'commit'");
    target.commitBtn = finder.castView(view, R.id.supplement, "field 'commitBtn'");
    // A debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.titleText = null;
    target.commitBtn = null;
  }
}
