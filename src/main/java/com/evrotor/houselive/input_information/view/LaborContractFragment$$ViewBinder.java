/*
 * Binds LaborContractFragment's image grid and its contract label by id from the given source,
 * using required lookups for both. unbind clears the two fields. Nothing here sets click handlers;
 * the fragment supplies its own listener when it fills the grid.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class LaborContractFragment$$ViewBinder<T extends com.evrotor.houselive.input_information.view.LaborContractFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    target.imageUploadLayout = finder.castView(view, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    view = finder.findRequiredView(source, R.id.work_contract_key, "field 'contractText'");
    target.contractText = finder.castView(view, R.id.work_contract_key, "field 'contractText'");
  }

  @Override public void unbind(T target) {
    target.imageUploadLayout = null;
    target.contractText = null;
  }
}
