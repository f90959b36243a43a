/*
 * Connects BankFragment to its inflated layout: bind looks up each required view by id, stores
 * eight of them in the fragment's fields, and hooks the card-number field's focus changes and the
 * commit button's clicks to fragment methods. unbind clears those eight fields again, while the
 * listeners stay attached to the views. bind has to run before any fragment code reads the fields.
 */
package com.evrotor.houselive.house_service.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class BankFragment$$ViewBinder<T extends BankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.receiver, "field 'receiverSpinner'");
    target.receiverSpinner = finder.castView(view, R.id.receiver, "field 'receiverSpinner'");
    view = finder.findRequiredView(source, R.id.bank_card_number, "field 'cardNumberEdit' and method 'queryBankName'");
    target.cardNumberEdit = finder.castView(view, R.id.bank_card_number, "field 'cardNumberEdit'");
    ((View) view).setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        // Runs on both gaining and losing focus and passes the flag through; the fragment decides
        // to act only on loss.
        @Override public void onFocusChange(View view, boolean hasFocus) {
          target.queryBankName(hasFocus);
        }
      });
    view = finder.findRequiredView(source, R.id.hold_card_name, "field 'holdCardNameEdit'");
    target.holdCardNameEdit = finder.castView(view, R.id.hold_card_name, "field 'holdCardNameEdit'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankNameEdit'");
    target.bankNameEdit = finder.castView(view, R.id.bank_name, "field 'bankNameEdit'");
    view = finder.findRequiredView(source, R.id.receiver_key, "field 'receiverText'");
    target.receiverText = finder.castView(view, R.id.receiver_key, "field 'receiverText'");
    view = finder.findRequiredView(source, R.id.cardno_key, "field 'cardNoText'");
    target.cardNoText = finder.castView(view, R.id.cardno_key, "field 'cardNoText'");
    view = finder.findRequiredView(source, R.id.cardholder_key, "field 'cardHoderText'");
    target.cardHoderText = finder.castView(view, R.id.cardholder_key, "field 'cardHoderText'");
    view = finder.findRequiredView(source, R.id.bankname_key, "field 'bankNameText'");
    target.bankNameText = finder.castView(view, R.id.bankname_key, "field 'bankNameText'");
    view = finder.findRequiredView(source, R.id.sure_commit, "method 'sureCommit'");
    // The debouncing listener drops a repeat tap that arrives before the main thread has handled
    // the first, so a quick double tap gives one sureCommit call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.sureCommit();
        }
      });
  }

  @Override public void unbind(T target) {
    target.receiverSpinner = null;
    target.cardNumberEdit = null;
    target.holdCardNameEdit = null;
    target.bankNameEdit = null;
    target.receiverText = null;
    target.cardNoText = null;
    target.cardHoderText = null;
    target.bankNameText = null;
  }
}
