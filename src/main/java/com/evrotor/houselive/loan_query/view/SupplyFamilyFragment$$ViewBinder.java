package com.evrotor.houselive.loan_query.view;

import android.view.View;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

/**
 * Binds the residence booklet grid and fails if R.id.family_layout is not in the inflated view.
 */
public class SupplyFamilyFragment$$ViewBinder<T extends SupplyFamilyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.family_layout, "field 'imageUploadLayout'");
    target.imageUploadLayout = finder.castView(view, R.id.family_layout, "field 'imageUploadLayout'");
  }

  /**
   * Only the field is cleared; this binder attaches no click handlers.
   */
  @Override public void unbind(T target) {
    target.imageUploadLayout = null;
  }
}
