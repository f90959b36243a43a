/*
 * Declares the identity-profile operations: query, save and update an IdentityInfo, and list
 * provinces or a province's universities. Every method returns void, and its result reaches the
 * caller only through the callback passed in.
 */
package com.evrotor.houselive.identity.model;

import com.evrotor.houselive.api.RestCallBack;

import java.util.List;

import retrofit.Callback;

public interface IdentityDataProvider {

    void queryIdentityInfo(RestCallBack<IdentityInfo> infoRestCallBack);

    void saveIdentityInfo(IdentityInfo identityInfo, RestCallBack<Void> voidRestCallBack);

    void queryProvinces(Callback<List<ProvinceInfo>> callback);

    void queryUniversities(String province, Callback<List<UniversityInfo>> callback);

    void updateIdentityInfo(IdentityInfo identityInfo, RestCallBack<Void> voidRestCallBack);
}
