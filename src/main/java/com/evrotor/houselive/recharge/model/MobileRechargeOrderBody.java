/*
 * Holds a mobile recharge order request: the phone number, a price option id, and a coupon id. The
 * coupon id starts at -1, so an order that never calls setCouponId carries -1 rather than a real
 * coupon.
 */
package com.evrotor.houselive.recharge.model;

public class MobileRechargeOrderBody {
    //手机号
    private String mobile;
    //优惠券标识（非必需，默认不使用）
    private long couponId = -1;
    //价格标识
    private long rechargeCostId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getRechargeCostId() {
        return rechargeCostId;
    }

    public void setRechargeCostId(long rechargeCostId) {
        this.rechargeCostId = rechargeCostId;
    }
}
