/*
 * Wires InComeFragment's pager, tab strip and save button to views found by id in the given
 * source, and sends save-button clicks through a debouncing listener to onCommitTriggered. unbind
 * sets the same three fields back to null.
 */
package com.evrotor.houselive.input_information.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class InComeFragment$$ViewBinder<T extends com.evrotor.houselive.input_information.view.InComeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    // The description string names both the field and the handler, since this one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onCommitTriggered'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    // The listener is set on the found view, and the final target is captured so each click
    // reaches the fragment that was bound.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onCommitTriggered();
        }
      });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.saveBtn = null;
  }
}
