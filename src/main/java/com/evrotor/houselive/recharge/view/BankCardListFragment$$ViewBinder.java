/*
 * Binds the bank card list view into BankCardListFragment and sends taps on the add-card button to
 * onAddBankCard. The button gets a listener but no field, so unbind has only the list reference to
 * clear.
 */
package com.evrotor.houselive.recharge.view;

import android.view.View;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class BankCardListFragment$$ViewBinder<T extends com.evrotor.houselive.recharge.view.BankCardListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recharge_bankcard_list, "field 'rechargeBankcardList'");
    target.rechargeBankcardList = finder.castView(view, R.id.recharge_bankcard_list, "field 'rechargeBankcardList'");
    // No field is assigned; the view is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.recharge_bankcard_add_btn, "method 'onAddBankCard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddBankCard();
        }
      });
  }

  @Override public void unbind(T target) {
    target.rechargeBankcardList = null;
  }
}
