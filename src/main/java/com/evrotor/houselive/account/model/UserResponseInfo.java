package com.evrotor.houselive.account.model;

/**
 * The signed-in user; realName and idNo are set once the user is verified.
 */
public class UserResponseInfo {
    /**
     * hasVerified has no setter, so filling realName and idNo here does not mark the user
     * verified.
     */
    private boolean hasVerified;
    private String realName;
    private String idNo;

    public boolean isHasVerified() {
        return hasVerified;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
