package com.evrotor.houselive.recharge.model;

/**
 * A coupon the user can use; the spinner shows its name. The "不使用" entry keeps couponId -1.
 */
public class CouponInfo {
    /**
     * -1 marks the no-coupon entry, so a real coupon's id must never be -1.
     */
    private long couponId = -1;
    private String couponName;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Override
    public String toString() {
        // The spinner's label; it returns null until setCouponName is called.
        return couponName;
    }
}
