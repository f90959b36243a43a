/*
 * Holds only the user's current order number, read and written as a plain string.
 */
package com.evrotor.houselive.house_service.model;

/**
 * The user's current order.
 */
public class ApplyCurrentInfo {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
