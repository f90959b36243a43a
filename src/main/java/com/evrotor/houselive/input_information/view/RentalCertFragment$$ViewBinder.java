/*
 * Connects a RentalCertFragment to its layout: bind looks up the photo grid and the contract label
 * by id into the fragment's fields, and makes the save button call onCommitRentContract; unbind
 * clears those two fields again.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class RentalCertFragment$$ViewBinder<T extends RentalCertFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    target.imageUploadLayout = finder.castView(view, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    view = finder.findRequiredView(source, R.id.rent_contract_key, "field 'rentContractText'");
    target.rentContractText = finder.castView(view, R.id.rent_contract_key, "field 'rentContractText'");
    // No field keeps the save button, since it is looked up only to attach its listener, and the
    // debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.saveBtn, "method 'onCommitRentContract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitRentContract();
      }
    });
  }

  @Override public void unbind(T target) {
    target.imageUploadLayout = null;
    target.rentContractText = null;
  }
}
