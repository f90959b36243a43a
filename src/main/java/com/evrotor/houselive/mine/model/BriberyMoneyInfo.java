/*
 * Holds one coupon's name, status text and expiry time for display; name and status can be set
 * here, while the expiry is read-only.
 */
package com.evrotor.houselive.mine.model;

/**
 * A coupon; status is FREEZE, UNUSED, USED or EXPIRED.
 */
public class BriberyMoneyInfo {
    private String couponName;
    private String status;
    /**
     * The time after which the coupon stops being valid, kept as a raw long with no conversion
     * here.
     */
    private long couponLoseEffectTime;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCouponLoseEffectTime() {
        return couponLoseEffectTime;
    }
}
