/*
 * Holds the access token, refresh token and expiry returned by login or registration. It has only
 * getters, so nothing in the app's own code sets these fields.
 */
package com.evrotor.houselive.account.model;

/**
 * Token issued by login or registration.
 */
public class AccessResponseInfo {
    private String accessToken;
    private String refreshToken;
    private long expiredSeconds;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiredSeconds() {
        return expiredSeconds;
    }
}
