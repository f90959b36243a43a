/*
 * Holds one application as the list shows it: the order number, the status text shown to the user,
 * and the repayment terms; only the order number can be set here.
 */
package com.evrotor.houselive.loan_query.model;

/**
 * One row of the application list.
 */
public class ApplyItemInfo {
    private String orderNo;
    private String orderShowStatus;
    /**
     * Number of repayment periods, kept alongside the actual monthly amount for that plan.
     */
    private int repaymentPeriods;
    private double actualMonthRepaymentAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderShowStatus() {
        return orderShowStatus;
    }

    public int getRepaymentPeriods() {
        return repaymentPeriods;
    }

    public double getActualMonthRepaymentAmount() {
        return actualMonthRepaymentAmount;
    }
}
