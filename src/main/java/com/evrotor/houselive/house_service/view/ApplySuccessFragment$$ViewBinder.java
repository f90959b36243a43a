/*
 * Connects ApplySuccessFragment to its layout by setting the tips TextView, routing clicks on the
 * apply button to changeScene() and loading the tips string into the fragment.
 */
package com.evrotor.houselive.house_service.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class ApplySuccessFragment$$ViewBinder<T extends ApplySuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_tips1, "field 'applyNumberTex'");
    target.applyNumberTex = finder.castView(view, R.id.apply_tips1, "field 'applyNumberTex'");
    view = finder.findRequiredView(source, R.id.get_my_apply, "method 'changeScene'");
    // The debouncing listener ignores rapid repeat clicks, so the loan query screen is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.changeScene();
      }
    });
    target.tips = finder.getContext(source).getResources().getString(R.string.apply_tips);
  }

  @Override
  public void unbind(T target) {
    // Only the view field is cleared; the tips string and the click listener are left in place.
    target.applyNumberTex = null;
  }
}
