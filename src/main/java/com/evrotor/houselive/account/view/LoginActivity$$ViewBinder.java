/*
 * Binds LoginActivity's views. Each required view is looked up and cast into its field. Clicks go
 * through debouncing listeners to register, show-password, clear, forgot-password and login. Phone
 * edits reach onPhoneTextChanged. A missing view fails with the given description.
 */
package com.evrotor.houselive.account.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.login_phone_text, "field 'txt_phoneNumber' and method 'onPhoneTextChanged'");
    target.txt_phoneNumber = finder.castView(view, R.id.login_phone_text, "field 'txt_phoneNumber'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwd_text, "field 'txt_pwd'");
    target.txt_pwd = finder.castView(view, R.id.login_pwd_text, "field 'txt_pwd'");
    view = finder.findRequiredView(source, R.id.btn_show_pwd, "field 'showPwdBtn' and method 'onShowPwdBtnClick'");
    target.showPwdBtn = finder.castView(view, R.id.btn_show_pwd, "field 'showPwdBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShowPwdBtnClick();
      }
    });
    // The clear, forgot-password and login buttons are bound by method only and keep no field on
    // the target.
    view = finder.findRequiredView(source, R.id.btn_delete_all, "method 'onbtn_delete_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onbtn_delete_all();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forgetpwd, "method 'forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'login'");
    // The debouncing listener drops a tap that comes before clicks are re-enabled on the main
    // thread, so a double tap on login calls the presenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
  }

  /**
   * Clears only the five view fields; the listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.btn_register = null;
    target.txt_phoneNumber = null;
    target.txt_pwd = null;
    target.showPwdBtn = null;
  }
}
