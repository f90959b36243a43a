/*
 * Connects RechargeActivity's toolbar, phone field, coupon spinner, amount grid, wrong-number hint
 * and empty-state text to its fields. It forwards two events: each text change of the phone field
 * calls onRechargeTextChanged, and a click on the history view calls showRechargeHistory. The
 * phone field is cast to TextView because addTextChangedListener is declared there and EditText
 * inherits it. unbind clears all six view fields but leaves the listeners attached.
 */
package com.evrotor.houselive.recharge.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class RechargeActivity$$ViewBinder<T extends com.evrotor.houselive.recharge.view.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recharge_phone_edit, "field 'rechargePhoneEdit' and method 'onRechargeTextChanged'");
    target.rechargePhoneEdit = finder.castView(view, R.id.recharge_phone_edit, "field 'rechargePhoneEdit'");
    ((TextView) view).addTextChangedListener(
      new android.text.TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          target.onRechargeTextChanged();
        }
        @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }
        @Override public void afterTextChanged(
          android.text.Editable p0
        ) {
        }
      });
    view = finder.findRequiredView(source, R.id.recharge_spiner, "field 'rechargeSpiner'");
    target.rechargeSpiner = finder.castView(view, R.id.recharge_spiner, "field 'rechargeSpiner'");
    view = finder.findRequiredView(source, R.id.recharge_girdlayout, "field 'rechargeGridView'");
    target.rechargeGridView = finder.castView(view, R.id.recharge_girdlayout, "field 'rechargeGridView'");
    view = finder.findRequiredView(source, R.id.wrong_phone_text, "field 'worngPhoneText'");
    target.worngPhoneText = finder.castView(view, R.id.wrong_phone_text, "field 'worngPhoneText'");
    view = finder.findRequiredView(source, R.id.recharge_empty_view, "field 'rechargeEmptyView'");
    target.rechargeEmptyView = finder.castView(view, R.id.recharge_empty_view, "field 'rechargeEmptyView'");
    // The history view has no field; it is looked up only to receive the debounced click listener.
    view = finder.findRequiredView(source, R.id.recharge_history, "method 'showRechargeHistory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showRechargeHistory();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rechargePhoneEdit = null;
    target.rechargeSpiner = null;
    target.rechargeGridView = null;
    target.worngPhoneText = null;
    target.rechargeEmptyView = null;
  }
}
