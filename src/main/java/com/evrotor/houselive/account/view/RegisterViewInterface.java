/*
 * Callbacks a registration view exposes: SMS code sent, and login success with the token response,
 * phone number and new-user flag.
 */
package com.evrotor.houselive.account.view;

import com.evrotor.apphook.commons.BaseViewInterface;
import com.evrotor.houselive.account.model.AccessResponseInfo;

public interface RegisterViewInterface extends BaseViewInterface {
    void onSmsCodeSendSuccess();

    void onLoginSuccess(AccessResponseInfo accessResponseInfo, String phoneNo, boolean isNewUser);

}
