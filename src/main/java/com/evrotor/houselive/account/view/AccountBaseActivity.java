/*
 * Shared base for the account screens. It groups a phone field into 3-4-4 digits as the user types
 * and runs a 30-second countdown on the code button. onLoginSuccess saves the token and phone.
 * After a registration it shows the prompt dialog; otherwise it closes the login and register
 * screens and may start gesture-lock setup.
 */
package com.evrotor.houselive.account.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.AccessResponseInfo;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.identity.view.IdentityActivity;
import com.evrotor.houselive.lockscreen.view.LockScreenActivity;

public abstract class AccountBaseActivity extends BaseActivity {

    /**
     * Set before the formatter writes the field, so the text-change callback that the write fires
     * clears it and returns instead of formatting again.
     */
    private boolean isChanging = false;//防止死循环

    private String addString = " ";//添加的空格

    /**
     * 手机号码格式化
     **/
    public void onPhoneTextChanged(EditText phoneText, CharSequence s) {
        if (isChanging) {
            isChanging = false;
        } else {
            isChanging = true;
            String finalString = "";
            int index = 0; // 用来记录数字
            // Earlier spaces are stripped so grouping restarts from bare digits: "13812345678"
            // becomes "138 1234 5678", and "1234567" becomes "123 4567".
            String telString = s.toString().replace(" ", "");
            if (3 < telString.length()) {// 第三位是空格
                finalString = finalString + telString.substring(index, 3)
                        + addString;
                index = index + 3;
            }
            // The strict < leaves a final group of exactly four digits with no space after it.
            while (index + 4 < telString.length()) {// 每隔四位就有一个空格
                finalString = finalString + telString.substring(index, index + 4)
                        + addString;
                index = index + 4;
            }
            finalString = finalString
                    + telString.substring(index, telString.length());
            phoneText.setText(finalString);
            // setText resets the cursor, so it is put back at the end.
            phoneText.setSelection(finalString.length());
        }
    }

    String trimString(String text) {
        return text.replaceAll(" ", "");
    }

    /**
     * 获取验证码倒计时
     *
     * @param textView
     */
    public void onSmsCodeSend(final TextView textView) {
        textView.setEnabled(false);
        // Ticks every second for 30 seconds, each tick showing whole seconds left (29500 ms shows
        // 29s). The button stays disabled until onFinish restores its label.
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(R.string.get_smscode);
                textView.setEnabled(true);
            }
        }.start();
    }

    /**
     * 验证是否已经设置了手势密码
     */
    public boolean onLoginSuccessCheckNeedSetGestureLock() {
        // Setup opens only when no gesture is stored for the last phone number and skipping was
        // not chosen. The method returns false in every case.
        String gesture = DataSerializeHelper.getLockGesture(this, AccountManager.getLastPhoneNum(this));
        if(StringUtils.isEmpty(gesture) && !DataSerializeHelper.isSkipSetGestureLock(this,AccountManager.getLastPhoneNum(this))){
            LockScreenActivity.launch(this,true,true);
        }
        return false;
    }

    public void onLoginSuccess(AccessResponseInfo accessResponseInfo, String phoneNumber, boolean isregister) {
        // A null info, as the reset flow passes, stores no token but still records the phone
        // number.
        if (accessResponseInfo != null) {
            AccountManager.saveAccessToken(this, accessResponseInfo.getAccessToken(), accessResponseInfo.getRefreshToken(), accessResponseInfo.getExpiredSeconds());
        }
        DataSerializeHelper.storePhoneNumber(this, phoneNumber);
        // After a registration, the login and register screens close only when the user confirms
        // the dialog.
        if (isregister) {
            launchShowRPAlert(this);
        } else {
            BaseApp.getApp().finishActivity(LoginActivity.class);
            BaseApp.getApp().finishActivity(RegisterActivity.class);
            // A login brings a token; the reset flow passes none and is no login.
            if (accessResponseInfo != null) {
                onLoginSuccessCheckNeedSetGestureLock();
            }
        }
    }

    /**
     * 引导查看人品值
     *
     * @param mActivity
     */
    public static void launchShowRPAlert(final Activity mActivity) {
        // Only the confirm action is wired here: it dismisses the dialog, opens the identity
        // screen, then closes the login and register screens.
        new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("查看人品值")
                .setConfirmText("好")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        IdentityActivity.launch(mActivity, true);
                        BaseApp.getApp().finishActivity(LoginActivity.class);
                        BaseApp.getApp().finishActivity(RegisterActivity.class);
                    }
                }).show();
    }
}
