/*
 * Binds OnlineBankBillFragment's image grid and its online-bank label by id from the given source,
 * with required lookups for both. unbind clears the two fields. No click handlers are set here;
 * the fragment passes its own listener when it fills the grid.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class OnlineBankBillFragment$$ViewBinder<T extends com.evrotor.houselive.input_information.view.OnlineBankBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    target.imageUploadLayout = finder.castView(view, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    view = finder.findRequiredView(source, R.id.income_ebank_key, "field 'incomEbankText'");
    target.incomEbankText = finder.castView(view, R.id.income_ebank_key, "field 'incomEbankText'");
  }

  @Override public void unbind(T target) {
    target.imageUploadLayout = null;
    target.incomEbankText = null;
  }
}
