/*
 * Forwards login credentials to the app-wide service's token request, passing the caller's
 * callback straight through so results arrive asynchronously.
 */
package com.evrotor.houselive.account.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

public class LoginModelImpl implements ILoginModel {
    @Override
    public void login(AccessInfo accessInfo, RestCallBack<AccessResponseInfo> callBack) {
        BaseApp.getApp().getService().getToken(accessInfo, callBack);
    }
}
