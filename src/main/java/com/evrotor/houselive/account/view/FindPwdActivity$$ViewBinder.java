/*
 * Wires FindPwdActivity's layout to its fields and handlers. bind looks up each required view in
 * source and casts it into the matching target field. It then attaches click listeners or a text
 * watcher that call the target's methods. The description strings name the field or method in the
 * failure raised when a view is absent.
 */
package com.evrotor.houselive.account.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'onRegisterClick'");
    target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
    // The debouncing listener ignores a tap that comes before clicks are re-enabled on the main
    // thread, so a double tap on submit makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = finder.findRequiredView(source, R.id.register_pwd_text, "field 'pwdEditText'");
    target.pwdEditText = finder.castView(view, R.id.register_pwd_text, "field 'pwdEditText'");
    view = finder.findRequiredView(source, R.id.register_phone_text, "field 'phoneEditText' and method 'onPhoneTextChanged'");
    target.phoneEditText = finder.castView(view, R.id.register_phone_text, "field 'phoneEditText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_pwd, "field 'showPwdBtn' and method 'onShowPwdBtnClick'");
    target.showPwdBtn = finder.castView(view, R.id.btn_show_pwd, "field 'showPwdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowPwdBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.register_smsCode_text, "field 'smsCodeEditText'");
    target.smsCodeEditText = finder.castView(view, R.id.register_smsCode_text, "field 'smsCodeEditText'");
    view = finder.findRequiredView(source, R.id.btn_get_smsCode, "field 'textGetSms' and method 'onbtn_get_smsCode'");
    target.textGetSms = finder.castView(view, R.id.btn_get_smsCode, "field 'textGetSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onbtn_get_smsCode();
      }
    });
    // The clear button is bound by method only, so it has no field and unbind leaves nothing for
    // it.
    view = finder.findRequiredView(source, R.id.btn_delete_all, "method 'onbtn_delete_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onbtn_delete_all();
      }
    });
  }

  /**
   * Nulls the seven view fields; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.register_btn = null;
    target.pwdEditText = null;
    target.phoneEditText = null;
    target.showPwdBtn = null;
    target.smsCodeEditText = null;
    target.textGetSms = null;
  }
}
