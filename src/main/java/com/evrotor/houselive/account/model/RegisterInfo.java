package com.evrotor.houselive.account.model;

/**
 * Registration request: the phone number as user name, the password and the SMS code.
 */
public class RegisterInfo {
    private String username;
    private String password;
    /**
     * code is the SMS code requested with an SmsInfo of type REGISTER.
     */
    private String code;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
