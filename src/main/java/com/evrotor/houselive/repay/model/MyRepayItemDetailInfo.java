/*
 * Holds one repayment order's detail as returned by the service's getMyRepayItemDetail call.
 * RepayDetailActivity.onDetailInfoLoaded reads its amounts, periods, product type and loan time to
 * fill the detail screen. Each field is a plain mutable value with a matching getter and setter
 * and no validation. Unset fields keep Java defaults: orderNo and productType start null and the
 * numbers start at zero.
 */
package com.evrotor.houselive.repay.model;

public class MyRepayItemDetailInfo {
    private String orderNo;
    private double actualApprovedAmount;
    private double actualServiceFeeAmount;
    private double remainRepaymentAmount;
    private String productType;
    /**
     * Passed straight to TimeUtils.getTime to render the loan date, so its unit is whatever that
     * helper expects.
     */
    private long loanTime;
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

    public int getRemainRepaymentPeriods() {
        return remainRepaymentPeriods;
    }

    public void setRemainRepaymentPeriods(int remainRepaymentPeriods) {
        this.remainRepaymentPeriods = remainRepaymentPeriods;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public long getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(long loanTime) {
        this.loanTime = loanTime;
    }

    public double getActualServiceFeeAmount() {
        return actualServiceFeeAmount;
    }

    public void setActualServiceFeeAmount(double actualServiceFeeAmount) {
        this.actualServiceFeeAmount = actualServiceFeeAmount;
    }

    public double getActualApprovedAmount() {
        return actualApprovedAmount;
    }

    public void setActualApprovedAmount(double actualApprovedAmount) {
        this.actualApprovedAmount = actualApprovedAmount;
    }
}
