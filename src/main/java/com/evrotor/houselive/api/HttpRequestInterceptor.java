/*
 * Adds "Authorization: Bearer <token>" to each outgoing request, reading the stored token at that
 * moment. A null or empty token sends no header.
 */
package com.evrotor.houselive.api;

import android.text.TextUtils;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.houselive.compoents.BaseApp;

import retrofit.RequestInterceptor;

public class HttpRequestInterceptor implements RequestInterceptor {

    @Override
    public void intercept(RequestFacade request) {
        String accessToken = DataSerializeHelper.getAccessToken(BaseApp.getApp());
        if(!TextUtils.isEmpty(accessToken)){
            request.addHeader("Authorization","Bearer "+accessToken);
        }
    }
}
