/*
 * Implements RealStateDataController by forwarding the status query to the application-wide
 * service from BaseApp, so the caller's callback receives the service's result directly.
 */
package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

public class RealInputStatusDataProvider implements RealStateDataController {

    @Override
    public void checkRealInputStatus(RestCallBack<RealInputState> restCallback) {
        BaseApp.getApp().getService().checkRealInputStatus(restCallback);
    }
}
