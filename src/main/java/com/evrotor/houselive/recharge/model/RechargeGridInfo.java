/*
 * Holds one recharge option returned by the server: a long id plus the mobileRecharge and
 * actualPayAmount values as doubles, each with a plain getter and setter.
 */
package com.evrotor.houselive.recharge.model;

public class RechargeGridInfo {
    private long id;
    private double mobileRecharge;
    private double actualPayAmount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getMobileRecharge() {
        return mobileRecharge;
    }

    public void setMobileRecharge(double mobileRecharge) {
        this.mobileRecharge = mobileRecharge;
    }

    public double getActualPayAmount() {
        return actualPayAmount;
    }

    public void setActualPayAmount(double actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }
}
