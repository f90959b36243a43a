/*
 * Callbacks the password-reset screen receives for code sent and reset done.
 */
package com.evrotor.houselive.account.view;

import com.evrotor.apphook.commons.BaseViewInterface;

public interface IFindPwdActivity extends BaseViewInterface {
    void onSmsCodeSendSuccess();

    void onPwdReSetSuccess(String phoneNo);
}
