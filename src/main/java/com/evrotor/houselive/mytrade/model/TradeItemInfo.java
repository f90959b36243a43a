/*
 * Carries one trade record: its identifiers, type, direction, status, product, amount and last
 * update time, plus an optional mobile number and recharge amount. Only tradeNo, orderNo and
 * mobile have setters. The other fields can only be read through the shown methods, and they keep
 * 0, 0.0 or null until something else fills them.
 */
package com.evrotor.houselive.mytrade.model;

/**
 * One trade; tradeFlow is ROLL_IN or ROLL_OUT, tradeStatus PROCESSING, SUCCESS or FAIL.
 */
public class TradeItemInfo {
    private String tradeNo;
    private String orderNo;
    private String tradeType;
    private String tradeFlow;
    private String tradeStatus;
    private String productType;
    private double tradeAmount;
    private long lastUpdateTime;
    private String mobile;
    /**
     * mobileRecharge sits beside mobile but has no setter, so it reads 0.0 whenever nothing has
     * filled it.
     */
    private double mobileRecharge;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeFlow() {
        return tradeFlow;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getProductType() {
        return productType;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public double getMobileRecharge() {
        return mobileRecharge;
    }
}
