/*
 * Login screen. The phone field is grouped as typed and prefilled with the last number, and the
 * password can be toggled visible. Login sends the bare phone and the password to the presenter.
 * The inherited onLoginSuccess from AccountBaseActivity fulfils LoginViewInterface's success
 * callback.
 */
package com.evrotor.houselive.account.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.presenter.LoginPresenter;
import com.evrotor.houselive.commons.AccountManager;

public class LoginActivity extends AccountBaseActivity implements LoginViewInterface {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.btn_register)
    TextView btn_register;

    /**
     * Only finishes this screen, returning to the one below it.
     */
    @OnClick(R.id.btn_register)
    public void register() {
        finish();
    }

    @Bind(R.id.login_phone_text)
    EditText txt_phoneNumber;

    @Bind(R.id.login_pwd_text)
    EditText txt_pwd;

    @OnTextChanged(value = R.id.login_phone_text,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence sequence, int start, int before, int count) {
        // Groups digits as 3-4-4; the callback fired by the formatter's own write is absorbed by
        // its flag.
        onPhoneTextChanged(txt_phoneNumber, sequence);
    }

    @OnClick(R.id.btn_delete_all)
    void onbtn_delete_all() {
        txt_phoneNumber.setText("");
    }

    @OnClick(R.id.btn_forgetpwd)
    void forgetPassword() {
        FindPwdActivity.launch(this);
    }

    @Bind(R.id.btn_show_pwd)
    ImageView showPwdBtn;

    @OnClick(R.id.login_btn)
    void login() {
        // trimString removes the spaces that formatting added; the password is sent unchanged.
        loginPresenter.login(trimString(txt_phoneNumber.getText().toString()), txt_pwd.getText().toString());
    }

    /**
     * False means masked; each tap flips it together with the eye icon and the input type.
     */
    boolean isShowPwd = false;

    @OnClick(R.id.btn_show_pwd)
    void onShowPwdBtnClick() {
        if (isShowPwd) {
            isShowPwd = false;
            Drawable dr = getResources().getDrawable(R.mipmap.show_pwd_disable);
            showPwdBtn.setImageDrawable(dr);
            txt_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        } else {
            isShowPwd = true;
            Drawable dr = getResources().getDrawable(R.mipmap.show_pwd_enable);
            showPwdBtn.setImageDrawable(dr);
            txt_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    public static void launch(Activity from) {
        Intent i = new Intent(from, LoginActivity.class);
        from.startActivity(i);
    }

    /**
     * Built with this activity when the object is constructed, before the views are bound.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "登录页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "登录页面");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initComponents() {
        // Needs txt_phoneNumber bound by ButterKnife.bind in initTitleBar; the last phone number
        // is shown in grouped form.
        onPhoneTextChanged(txt_phoneNumber, AccountManager.getLastPhoneNum(this));
    }

    @Override
    protected void initTitleBar() {
        // This bind fills the fields that initComponents and the click handlers read.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_login);
    }
}
