package com.evrotor.houselive.account.model;

/**
 * SMS code request; type is REGISTER or RESET_PASSWORD.
 */
public class SmsInfo {
    private String mobile;
    /**
     * type takes the exact strings REGISTER or RESET_PASSWORD.
     */
    private String type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
