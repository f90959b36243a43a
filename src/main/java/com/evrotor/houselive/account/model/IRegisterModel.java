/*
 * Declares the account calls for registration, SMS code requests and password reset, each
 * reporting asynchronously through a RestCallBack rather than a return value.
 */
package com.evrotor.houselive.account.model;

import com.evrotor.apphook.commons.BaseResponseInfo;
import com.evrotor.houselive.api.RestCallBack;

public interface IRegisterModel {
    //注册
    void register(RegisterInfo registerInfo, RestCallBack<AccessResponseInfo> restCallBack);
    //获取验证码
    void getSmsCode(SmsInfo smsInfo, RestCallBack<BaseResponseInfo> restCallBack);
    //找回密码
    void findPwd(FindPwdInfo findPwdInfo, RestCallBack<BaseResponseInfo> restCallBack);
}
