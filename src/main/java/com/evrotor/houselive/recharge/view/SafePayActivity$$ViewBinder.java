/*
 * Implements ButterKnife's ViewBinder for SafePayActivity. bind finds the toolbar and three
 * TextViews (amount, recharge type and phone number) by id in the source, casts each one to its
 * field type and assigns it to the target. A missing id makes findRequiredView fail with the
 * quoted field name in its error.
 */
package com.evrotor.houselive.recharge.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class SafePayActivity$$ViewBinder<T extends com.evrotor.houselive.recharge.view.SafePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.safepay_money_text, "field 'safepayMoneyText'");
    target.safepayMoneyText = finder.castView(view, R.id.safepay_money_text, "field 'safepayMoneyText'");
    view = finder.findRequiredView(source, R.id.safepay_type_text, "field 'safepayTypeText'");
    target.safepayTypeText = finder.castView(view, R.id.safepay_type_text, "field 'safepayTypeText'");
    view = finder.findRequiredView(source, R.id.safepay_phone_text, "field 'safepayPhoneText'");
    target.safepayPhoneText = finder.castView(view, R.id.safepay_phone_text, "field 'safepayPhoneText'");
  }

  /**
   * Nulls all four fields that bind set, so the target stops holding its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.safepayMoneyText = null;
    target.safepayTypeText = null;
    target.safepayPhoneText = null;
  }
}
