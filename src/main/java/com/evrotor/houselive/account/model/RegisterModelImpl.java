/*
 * Implements the registration model by forwarding each request unchanged, with the caller's
 * callback, to the service held by the BaseApp singleton. No validation or state lives here;
 * presenters validate input before calling, and results reach them only through the callbacks.
 */
package com.evrotor.houselive.account.model;

import com.evrotor.apphook.commons.BaseResponseInfo;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

public class RegisterModelImpl implements IRegisterModel {

    @Override
    public void register(RegisterInfo registerInfo, RestCallBack<AccessResponseInfo> restCallBack) {
        BaseApp.getApp().getService().register(registerInfo, restCallBack);
    }

    @Override
    public void getSmsCode(SmsInfo smsInfo, RestCallBack<BaseResponseInfo> restCallBack) {
        BaseApp.getApp().getService().smsCode(smsInfo, restCallBack);
    }

    @Override
    public void findPwd(FindPwdInfo findPwdInfo, RestCallBack<BaseResponseInfo> restCallBack) {
        BaseApp.getApp().getService().findPassword(findPwdInfo, restCallBack);
    }
}
