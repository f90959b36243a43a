package com.evrotor.houselive.account.model;

/**
 * Password reset request: the number, the SMS code and the new password.
 */
public class FindPwdInfo {
    /**
     * Only mobile can be read back once the request is built; code and password are write-only.
     */
    private String mobile;
    private String code;
    private String password;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
