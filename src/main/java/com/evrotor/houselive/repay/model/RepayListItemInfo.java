/*
 * Holds one row of the repayment list. RepayListPresenter's adapter renders actualRepaymentAmount,
 * remainRepaymentAmount and remainRepaymentPeriods, each with a text suffix. getItemOrderAt reads
 * orderNo to look up a row's order by position. Fields are plain mutable values with no
 * validation; an unset orderNo is null and the numbers default to zero.
 */
package com.evrotor.houselive.repay.model;

public class RepayListItemInfo {
    private String orderNo;
    private double remainRepaymentAmount;
    private double needRepaymentAmount;
    private double actualRepaymentAmount;
    private int remainRepaymentPeriods;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getRemainRepaymentAmount() {
        return remainRepaymentAmount;
    }

    public void setRemainRepaymentAmount(double remainRepaymentAmount) {
        this.remainRepaymentAmount = remainRepaymentAmount;
    }

    public double getNeedRepaymentAmount() {
        return needRepaymentAmount;
    }

    public void setNeedRepaymentAmount(double needRepaymentAmount) {
        this.needRepaymentAmount = needRepaymentAmount;
    }

    public double getActualRepaymentAmount() {
        return actualRepaymentAmount;
    }

    public void setActualRepaymentAmount(double actualRepaymentAmount) {
        this.actualRepaymentAmount = actualRepaymentAmount;
    }

    public int getRemainRepaymentPeriods() {
        return remainRepaymentPeriods;
    }

    public void setRemainRepaymentPeriods(int remainRepaymentPeriods) {
        this.remainRepaymentPeriods = remainRepaymentPeriods;
    }
}
