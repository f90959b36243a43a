/*
 * Connects RegisterActivity's annotated fields and handler methods to the views of its layout.
 * bind looks up each id in the source, casts the view into the matching field, and attaches
 * listeners that call straight back into the activity. unbind later clears the stored fields. bind
 * must run after the layout is in place, because every lookup is required and nothing is optional.
 */
package com.evrotor.houselive.account.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent. A layout missing
    // any of these ids therefore stops binding at that lookup instead of leaving a null field
    // behind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'onRegisterClick'");
    target.register_btn = finder.castView(view, R.id.register_btn, "field 'register_btn'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a rapid double tap calls onRegisterClick once.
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
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.register_smsCode_text, "field 'smsCodeEditText'");
    target.smsCodeEditText = finder.castView(view, R.id.register_smsCode_text, "field 'smsCodeEditText'");
    view = finder.findRequiredView(source, R.id.btn_show_pwd, "field 'showPwdBtn' and method 'onShowPwdBtnClick'");
    target.showPwdBtn = finder.castView(view, R.id.btn_show_pwd, "field 'showPwdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowPwdBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get_smsCode, "field 'textGetSms' and method 'onbtn_get_smsCode'");
    target.textGetSms = finder.castView(view, R.id.btn_get_smsCode, "field 'textGetSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onbtn_get_smsCode();
      }
    });
    // The agree checkbox and the two buttons below get listeners but no field. The checkbox passes
    // only its new checked state to onChecked.
    view = finder.findRequiredView(source, R.id.checkbox_agree, "method 'onChecked'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_protocol, "method 'onbtn_show_protocolClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onbtn_show_protocolClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete_all, "method 'onbtn_delete_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onbtn_delete_all();
      }
    });
  }

  /**
   * Only the seven stored fields are nulled. The listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.register_btn = null;
    target.pwdEditText = null;
    target.phoneEditText = null;
    target.smsCodeEditText = null;
    target.showPwdBtn = null;
    target.textGetSms = null;
  }
}
