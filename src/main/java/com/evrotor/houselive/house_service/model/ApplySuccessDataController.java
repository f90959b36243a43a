package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;

/**
 * Source of the order number shown after a successful application.
 */
public interface ApplySuccessDataController {
    /**
     * The order number arrives through restCallback, not as a return value.
     */
    void queryCurrentApplyNumber(RestCallBack<ApplyCurrentInfo> restCallback);
}
