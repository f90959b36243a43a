/*
 * Password reset by SMS code. The phone field is regrouped as typed, and the code button asks the
 * presenter for a code. The countdown starts once onSmsCodeSendSuccess is called. Submit sends
 * phone, code and new password. On reset success the screen logs out, records the phone through
 * onLoginSuccess with no token, and opens a fresh login screen.
 */
package com.evrotor.houselive.account.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.presenter.FindPwdPresenter;
import com.evrotor.houselive.commons.AccountManager;

public class FindPwdActivity extends AccountBaseActivity implements IFindPwdActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.register_btn)
    Button register_btn;

    @OnClick(R.id.register_btn)
    void onRegisterClick() {
        // The phone goes without spaces, while code and password go as typed.
        findPwdPresenter.findPwd(trimString(phoneEditText.getText().toString()), smsCodeEditText.getText().toString(), pwdEditText.getText().toString());
    }

    @Bind(R.id.register_pwd_text)
    EditText pwdEditText;//密码

    @Bind(R.id.register_phone_text)
    EditText phoneEditText;//手机

    @OnTextChanged(value = R.id.register_phone_text,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence sequence, int start, int before, int count) {
        // Hands off to the shared formatter, whose flag stops its own write from formatting twice.
        onPhoneTextChanged(phoneEditText, sequence);
    }

    @Bind(R.id.btn_show_pwd)
    ImageView showPwdBtn;//显示密码

    @Bind(R.id.register_smsCode_text)
    EditText smsCodeEditText;//验证码

    @Bind(R.id.btn_get_smsCode)
    TextView textGetSms;//获取验证码按钮

    @OnClick(R.id.btn_get_smsCode)
    void onbtn_get_smsCode() {
        findPwdPresenter.getSmsCode(phoneEditText.getText().toString().replace(" ", ""));
    }

    /**
     * Built with this activity when the object is constructed, before any view is bound.
     */
    FindPwdPresenter findPwdPresenter = new FindPwdPresenter(this);

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(),"找回密码页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(),"找回密码页面");
    }

    @Override
    protected void initComponents() {
        // Needs phoneEditText, which is set only by ButterKnife.bind in initTitleBar. It prefills
        // the last phone number in grouped form.
        onPhoneTextChanged(phoneEditText, AccountManager.getLastPhoneNum(this));
    }

    @Override
    protected void initTitleBar() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_find_pwd);
    }

    public static void launch(Activity from) {
        Intent i = new Intent(from, FindPwdActivity.class);
        from.startActivity(i);
    }

    /**
     * False means the password is masked; each tap flips it along with the eye icon and the input
     * type.
     */
    boolean isShowPwd = false;

    @OnClick(R.id.btn_show_pwd)
    void onShowPwdBtnClick() {
        if (isShowPwd) {
            isShowPwd = false;
            Drawable dr = getResources().getDrawable(R.mipmap.show_pwd_disable);
            showPwdBtn.setImageDrawable(dr);
            pwdEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        } else {
            isShowPwd = true;
            Drawable dr = getResources().getDrawable(R.mipmap.show_pwd_enable);
            showPwdBtn.setImageDrawable(dr);
            pwdEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }
    }

    @OnClick(R.id.btn_delete_all)
    void onbtn_delete_all() {
        phoneEditText.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
    }

    @Override
    public void onSmsCodeSendSuccess() {
        onSmsCodeSend(textGetSms);
    }

    @Override
    public void onPwdReSetSuccess(String phoneNo) {
        // Logging out first and passing null makes onLoginSuccess store the phone and close the
        // login and register screens. It saves no token and skips the gesture-lock check. The old
        // login screen is gone before a new one starts.
        AccountManager.logout(this);
        onLoginSuccess(null, phoneNo, false);
        finish();
        LoginActivity.launch(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
