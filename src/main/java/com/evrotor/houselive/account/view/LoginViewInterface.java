/*
 * Login screen callback for success, carrying token info, the phone number and whether it was a
 * registration.
 */
package com.evrotor.houselive.account.view;

import com.evrotor.apphook.commons.BaseViewInterface;
import com.evrotor.houselive.account.model.AccessResponseInfo;

public interface LoginViewInterface extends BaseViewInterface {

    void onLoginSuccess(AccessResponseInfo accessResponseInfo, String phoneNumber, boolean isRegist);
}
