/*
 * Declares the login call, which takes credentials and reports through an asynchronous callback.
 */
package com.evrotor.houselive.account.model;

import com.evrotor.houselive.api.RestCallBack;

public interface ILoginModel {
    void login(AccessInfo accessInfo, RestCallBack<AccessResponseInfo> callBack);
}
