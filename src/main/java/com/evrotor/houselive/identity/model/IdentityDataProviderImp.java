/*
 * Implements the provider by passing each call's arguments and callback unchanged to the service
 * returned by BaseApp.getApp().getService(). The service is looked up again on every call and
 * nothing is stored here, so the class holds no state of its own.
 */
package com.evrotor.houselive.identity.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

import java.util.List;

import retrofit.Callback;

public class IdentityDataProviderImp implements IdentityDataProvider {

    @Override
    public void queryIdentityInfo(final RestCallBack<IdentityInfo> infoRestCallBack) {
        BaseApp.getApp().getService().queryIdentityInfo(infoRestCallBack);
    }

    @Override
    public void saveIdentityInfo(IdentityInfo identityInfo, RestCallBack<Void> voidRestCallBack) {
        BaseApp.getApp().getService().saveIdentityInfo(identityInfo, voidRestCallBack);
    }

    @Override
    public void queryProvinces(Callback<List<ProvinceInfo>> callback) {
        BaseApp.getApp().getService().queryProvinces(callback);
    }

    @Override
    public void queryUniversities(String province, Callback<List<UniversityInfo>> callback) {
        // The province string is handed on exactly as given, with no null or empty check here.
        BaseApp.getApp().getService().queryUniversities(province,callback);
    }

    @Override
    public void updateIdentityInfo(IdentityInfo identityInfo, RestCallBack<Void> voidRestCallBack) {
        BaseApp.getApp().getService().updateIdentityInfo(identityInfo,voidRestCallBack);
    }

}
