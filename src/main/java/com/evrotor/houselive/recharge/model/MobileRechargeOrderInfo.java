/*
 * Wraps the order number of a created recharge order, with one getter and one setter.
 */
package com.evrotor.houselive.recharge.model;

/**
 * A created recharge order.
 */
public class MobileRechargeOrderInfo {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
