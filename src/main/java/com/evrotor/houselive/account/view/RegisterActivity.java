/*
 * Runs the registration screen, where the user enters a phone number, requests an SMS code, types
 * that code and a password, and submits. Clicks and text changes reach it through the view binder.
 * It hands requests to a RegisterPresenter built with the activity itself as the view. It also
 * toggles password visibility, enables the register button only while the agreement box is
 * checked, and reports page start and end to TCAgent.
 */
package com.evrotor.houselive.account.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.apphook.commons.Constants;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.presenter.RegisterPresenter;
import com.evrotor.houselive.compoents.WebViewActivity;

public class RegisterActivity extends AccountBaseActivity implements RegisterViewInterface {

    boolean isShowPwd = false;
    /**
     * Built during construction with this activity, so the presenter exists before onCreate runs
     * and before any view is bound.
     */
    RegisterPresenter presenter = new RegisterPresenter(this);

    public static void launch(Activity from) {
        Intent intent = new Intent(from, RegisterActivity.class);
        from.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so each start reported there is paired with an end
        // here.
        TCAgent.onPageEnd(getActivity(), "注册页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "注册页面");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

    }

    @Override
    protected void initComponents() {

    }

    //勾选同意协议后才可注册
    @OnCheckedChanged(R.id.checkbox_agree)
    void  onChecked(boolean isChange){
        // Unchecking disables the button again, so registration is possible only while the box
        // stays checked.
        if(isChange){
            register_btn.setEnabled(true);
        }else {
            register_btn.setEnabled(false);
        }

    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initTitleBar() {
        // Binding happens here, not in onCreate, so every @Bind field stays null until
        // initTitleBar has run after setContentView.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_register);
    }

    @OnClick(R.id.btn_show_protocol)
    void onbtn_show_protocolClick(){
        WebViewActivity.launch(this, Constants.registerProtocolURL,"");
    }

    @OnClick(R.id.btn_get_smsCode)
    void onbtn_get_smsCode(){
        // The phone text goes through trimString before reaching the presenter, the same way it
        // does in onRegisterClick.
        presenter.getSmsCode(trimString(phoneEditText.getText().toString()));
    }

    @OnClick(R.id.btn_delete_all)
    void onbtn_delete_all(){
        phoneEditText.setText("");
    }

    @OnClick(R.id.btn_show_pwd)
    void onShowPwdBtnClick() {

        // The flag holds the current state. When it is true, a tap hides the password
        // (show_pwd_disable icon, password input type). When it is false, a tap shows the password
        // as visible text. Two taps return to the starting state.
        if(isShowPwd){
            isShowPwd = false;
            Drawable dr = getResources().getDrawable(R.mipmap.show_pwd_disable);
            showPwdBtn.setImageDrawable(dr);
            pwdEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }else {
            isShowPwd = true;
            Drawable dr = getResources().getDrawable(R.mipmap.show_pwd_enable);
            showPwdBtn.setImageDrawable(dr);
            pwdEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
        }

    }

    @Bind(R.id.register_btn)
    Button register_btn;

    @OnClick(R.id.register_btn)
    void onRegisterClick() {
        // Only the phone number passes through trimString. The SMS code and the password are sent
        // exactly as typed.
        presenter.register(trimString(phoneEditText.getText().toString()), smsCodeEditText.getText().toString(), pwdEditText.getText().toString());
    }

    @Bind(R.id.register_pwd_text)
    EditText pwdEditText;
    @Bind(R.id.register_phone_text)
    EditText phoneEditText;

    @OnTextChanged(R.id.register_phone_text) void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Delegates to the two-argument overload with the field and the new text. The start,
        // before and count values are dropped.
        onPhoneTextChanged(phoneEditText, s);
    }
    @Bind(R.id.register_smsCode_text)
    EditText smsCodeEditText;

    @Bind(R.id.btn_show_pwd)
    ImageView showPwdBtn;

    @Bind(R.id.btn_get_smsCode)
    TextView textGetSms;

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of running the default back handling.
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The menu's login action opens LoginActivity without finishing this screen.
        if(id == R.id.action_login) {
            LoginActivity.launch(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSmsCodeSendSuccess() {
        // Passes the get-code text view to onSmsCodeSend once the code request has succeeded.
        onSmsCodeSend(textGetSms);
    }
}
