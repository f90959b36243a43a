/*
 * Abstracts the single asynchronous lookup of input-completeness status for presenters.
 */
package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;

public interface RealStateDataController {
    void checkRealInputStatus(RestCallBack<RealInputState> restCallback);
}
