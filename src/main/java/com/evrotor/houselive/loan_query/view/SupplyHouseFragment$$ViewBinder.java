/*
 * Binds SupplyHouseFragment's imageUploadLayout to the view with id house_layout found in the
 * source. On unbind it clears that field to null so the grid is no longer held.
 */
package com.evrotor.houselive.loan_query.view;

import android.view.View;
import android.widget.GridLayout;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class SupplyHouseFragment$$ViewBinder<T extends SupplyHouseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.house_layout, "field 'imageUploadLayout'");
    target.imageUploadLayout = finder.castView(view, R.id.house_layout, "field 'imageUploadLayout'");
  }

  @Override public void unbind(T target) {
    target.imageUploadLayout = null;
  }
}
