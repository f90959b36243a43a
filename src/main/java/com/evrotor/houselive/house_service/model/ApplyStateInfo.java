package com.evrotor.houselive.house_service.model;

/**
 * The user's application status, such as NORMAL, INCOMPLETED, AUDIT or REPAY.
 */
public class ApplyStateInfo {
    /**
     * A string, so compare it with equals, for example "AUDIT".equals(status), which also handles
     * null.
     */
    private String applyStatus;

    public String getApplyStatus() {
        return applyStatus;
    }
}
