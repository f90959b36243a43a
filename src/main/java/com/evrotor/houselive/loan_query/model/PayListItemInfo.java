/*
 * One repayment period of a loan, delivered as a list to the getPayListByOrderNo callback of
 * ILoanQueryModel. Each field is set and read through plain accessors and the class computes
 * nothing, so the amounts due and paid, the two status strings and the repaid flag are independent
 * values.
 */
package com.evrotor.houselive.loan_query.model;

public class PayListItemInfo {

    private int repaymentPeriodsIndex;//当前期数
    /**
     * Due and paid amounts are kept apart with nothing derived: a period due 1000.0 with 400.0
     * paid stores both numbers, and no balance of 600.0 is held anywhere in this class.
     */
    private double needRepaymentAmount;//还款金额
    private long needRepaymentTime;//还款日期

    //已还金额
    private double actualRepaymentAmount;

    //实际还款日期
    private long actualRepaymentTime;

    /**
     * A second status string beside repaymentStatus; the class links neither one to the other nor
     * to LoanState.
     */
    private String status;
    private String repaymentStatus;//还款状态
    private long createTime;//创建日期

    /**
     * Defaults to 0 until set, so a value of 0 cannot tell an unset id from a real id of 0.
     */
    private long id;

    //是否已还款
    private boolean repayFlag;

    public int getRepaymentPeriodsIndex() {
        return repaymentPeriodsIndex;
    }

    public void setRepaymentPeriodsIndex(int repaymentPeriodsIndex) {
        this.repaymentPeriodsIndex = repaymentPeriodsIndex;
    }

    public double getNeedRepaymentAmount() {
        return needRepaymentAmount;
    }

    public void setNeedRepaymentAmount(double needRepaymentAmount) {
        this.needRepaymentAmount = needRepaymentAmount;
    }

    public long getNeedRepaymentTime() {
        return needRepaymentTime;
    }

    public void setNeedRepaymentTime(long needRepaymentTime) {
        this.needRepaymentTime = needRepaymentTime;
    }

    public double getActualRepaymentAmount() {
        return actualRepaymentAmount;
    }

    public void setActualRepaymentAmount(double actualRepaymentAmount) {
        this.actualRepaymentAmount = actualRepaymentAmount;
    }

    public long getActualRepaymentTime() {
        return actualRepaymentTime;
    }

    public void setActualRepaymentTime(long actualRepaymentTime) {
        this.actualRepaymentTime = actualRepaymentTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(String repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isRepayFlag() {
        return repayFlag;
    }

    public void setRepayFlag(boolean repayFlag) {
        this.repayFlag = repayFlag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
