/*
 * Wires an AddBankCardFragment to its inflated views. bind looks up each required view by id and
 * casts it into the matching fragment field. It also attaches listeners that send card-number
 * focus changes to onCardNoFocusChanged and next-button clicks to onNext. unbind sets the same
 * five fields back to null, and the fragment's null checks rely on this once its view is gone.
 */
package com.evrotor.houselive.recharge.view;

import android.view.View;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class AddBankCardFragment$$ViewBinder<T extends com.evrotor.houselive.recharge.view.AddBankCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the listener method, so a missing view reports
    // which binding needed it; findRequiredView throws instead of returning null.
    view = finder.findRequiredView(source, R.id.add_bank_cardno_edt, "field 'addBankCardnoEdt' and method 'onCardNoFocusChanged'");
    target.addBankCardnoEdt = finder.castView(view, R.id.add_bank_cardno_edt, "field 'addBankCardnoEdt'");
    ((View) view).setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(
          View p0,
          boolean p1
        ) {
          target.onCardNoFocusChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.add_bank_bankname_edt, "field 'addBankBanknameEdt'");
    target.addBankBanknameEdt = finder.castView(view, R.id.add_bank_bankname_edt, "field 'addBankBanknameEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_holdname_edt, "field 'addBankHoldnameEdt'");
    target.addBankHoldnameEdt = finder.castView(view, R.id.add_bank_holdname_edt, "field 'addBankHoldnameEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_identityno_edt, "field 'addBankIdentitynoEdt'");
    target.addBankIdentitynoEdt = finder.castView(view, R.id.add_bank_identityno_edt, "field 'addBankIdentitynoEdt'");
    view = finder.findRequiredView(source, R.id.add_bank_next_btn, "field 'addBankNextBtn' and method 'onNext'");
    target.addBankNextBtn = finder.castView(view, R.id.add_bank_next_btn, "field 'addBankNextBtn'");
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap does not call onNext twice in the same frame.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNext();
        }
      });
  }

  /**
   * Listeners stay attached to the views; only the fragment's field references are released.
   */
  @Override public void unbind(T target) {
    target.addBankCardnoEdt = null;
    target.addBankBanknameEdt = null;
    target.addBankHoldnameEdt = null;
    target.addBankIdentitynoEdt = null;
    target.addBankNextBtn = null;
  }
}
