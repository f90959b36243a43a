/*
 * Holds one loan's details as delivered to the getLoanQueryItem callback, in two layers: raw
 * fields (amounts as doubles, counts as ints, times as longs, status as a plain string) and
 * dealafter_ strings that hold processed forms. Nothing in the class derives the dealafter_ values
 * from the raw ones, so they stay null until some code calls their setters. Every getter and
 * setter stores or returns the field as is, with no validation or conversion.
 */
package com.evrotor.houselive.loan_query.model;

import com.evrotor.apphook.commons.BaseResponseInfo;

public class LoanItemInfo extends BaseResponseInfo {

    private String orderNo;
    private String productType;
    private String loanType;
    /**
     * Kept as a plain String that this class does not restrict to the LoanState values, so
     * comparing it with those constants needs String.equals rather than ==.
     */
    private String status;
    /**
     * Money amounts are doubles that stay 0.0 until set, so an unset amount cannot be told apart
     * from a real zero.
     */
    private double actualApprovedAmount;
    private double firstPayAmount;
    private double actualFirstMonthAmount;
    private double actualDepositAmount;
    private double actualServiceFeeAmount;
    private double actualMonthRepaymentAmount;
    private double remainRepaymentAmount;
    /**
     * Stored as the raw number given; no percent or per-period scaling is applied, so 0.05 and 5
     * are both kept exactly as set.
     */
    private double interestRate;
    /**
     * Remaining and total period counts are stored separately and neither is computed from the
     * other, so a total of 12 with 4 remaining stays exactly as set, and no check that remaining
     * is at most total is made here.
     */
    private int remainRepaymentPeriods;
    private int repaymentPeriods;
    /**
     * Times are raw long values, 0 until set; their string forms live in dealafter_loanTime and
     * dealafter_createTime, which these setters do not update.
     */
    private long loanTime;
    private long createTime;
    /**
     * False until set; like the other primitive fields it has no separate unknown state.
     */
    private boolean supplementFlag;

    //处理后的
    private String dealafter_productType;
    /**
     * Unlike the other three dealafter_ fields, this one has no raw field with the same suffix,
     * and it is filled only through setDealafter_stateTip.
     */
    private String dealafter_stateTip;
    private String dealafter_loanTime;
    private String dealafter_createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getActualApprovedAmount() {
        return actualApprovedAmount;
    }

    public void setActualApprovedAmount(double actualApprovedAmount) {
        this.actualApprovedAmount = actualApprovedAmount;
    }

    public double getFirstPayAmount() {
        return firstPayAmount;
    }

    public void setFirstPayAmount(double firstPayAmount) {
        this.firstPayAmount = firstPayAmount;
    }

    public double getActualFirstMonthAmount() {
        return actualFirstMonthAmount;
    }

    public void setActualFirstMonthAmount(double actualFirstMonthAmount) {
        this.actualFirstMonthAmount = actualFirstMonthAmount;
    }

    public double getActualDepositAmount() {
        return actualDepositAmount;
    }

    public void setActualDepositAmount(double actualDepositAmount) {
        this.actualDepositAmount = actualDepositAmount;
    }

    public double getActualServiceFeeAmount() {
        return actualServiceFeeAmount;
    }

    public void setActualServiceFeeAmount(double actualServiceFeeAmount) {
        this.actualServiceFeeAmount = actualServiceFeeAmount;
    }

    public double getActualMonthRepaymentAmount() {
        return actualMonthRepaymentAmount;
    }

    public void setActualMonthRepaymentAmount(double actualMonthRepaymentAmount) {
        this.actualMonthRepaymentAmount = actualMonthRepaymentAmount;
    }

    public double getRemainRepaymentAmount() {
        return remainRepaymentAmount;
    }

    public void setRemainRepaymentAmount(double remainRepaymentAmount) {
        this.remainRepaymentAmount = remainRepaymentAmount;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }

    public int getRemainRepaymentPeriods() {
        return remainRepaymentPeriods;
    }

    public void setRemainRepaymentPeriods(int remainRepaymentPeriods) {
        this.remainRepaymentPeriods = remainRepaymentPeriods;
    }

    public int getRepaymentPeriods() {
        return repaymentPeriods;
    }

    public void setRepaymentPeriods(int repaymentPeriods) {
        this.repaymentPeriods = repaymentPeriods;
    }

    public long getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(long loanTime) {
        this.loanTime = loanTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isSupplementFlag() {
        return supplementFlag;
    }

    public void setSupplementFlag(boolean supplementFlag) {
        this.supplementFlag = supplementFlag;
    }

    public String getDealafter_productType() {
        return dealafter_productType;
    }

    public void setDealafter_productType(String dealafter_productType) {
        this.dealafter_productType = dealafter_productType;
    }

    public String getDealafter_stateTip() {
        return dealafter_stateTip;
    }

    public void setDealafter_stateTip(String dealafter_stateTip) {
        this.dealafter_stateTip = dealafter_stateTip;
    }

    public String getDealafter_loanTime() {
        return dealafter_loanTime;
    }

    public void setDealafter_loanTime(String dealafter_loanTime) {
        this.dealafter_loanTime = dealafter_loanTime;
    }

    public String getDealafter_createTime() {
        return dealafter_createTime;
    }

    public void setDealafter_createTime(String dealafter_createTime) {
        this.dealafter_createTime = dealafter_createTime;
    }
}
