package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

/**
 * Asks the app-wide service for the user's current order.
 */
public class ApplySuccessDataImp implements ApplySuccessDataController {

    @Override
    public void queryCurrentApplyNumber(RestCallBack<ApplyCurrentInfo> restCallback) {
        // Every call goes through the one service held by BaseApp.getApp().
        BaseApp.getApp().getService().queryCurrentApply(restCallback);
    }
}
