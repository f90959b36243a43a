package com.evrotor.houselive.account.model;

/**
 * Login request: the phone number as user name and the password.
 */
public class AccessInfo {
    /**
     * Setters only: the object is filled here and sent, never read back.
     */
    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
