/*
 * Carries income evidence: a salary card and an other card, each with a numeric id and a card
 * number, a pay day, and two image lists for e-bank and bill flows.
 */
package com.evrotor.houselive.input_information.model;

import java.util.List;

public class IncomeInfo {
    /**
     * Both ids and payDay start at -1 rather than Java's default 0, so a record whose setters
     * never ran can be told apart from one set to 0.
     */
    private long salaryId = -1;
    private long otherId = -1;
    private String salaryCardNo;
    private String otherCardNo;
    private int payDay = -1;
    /**
     * Both image lists stay null until their setters run; nothing here creates them.
     */
    private List<ImageFormInfo> ebankFlows;
    private List<ImageFormInfo> billFlows;

    public int getPayDay() {
        return payDay;
    }

    public void setPayDay(int payDay) {
        this.payDay = payDay;
    }

    public String getSalaryCardNo() {
        return salaryCardNo;
    }

    public void setSalaryCardNo(String salaryCardNo) {
        this.salaryCardNo = salaryCardNo;
    }

    public long getOtherId() {
        return otherId;
    }

    public void setOtherId(long otherId) {
        this.otherId = otherId;
    }

    public String getOtherCardNo() {
        return otherCardNo;
    }

    public void setOtherCardNo(String otherCardNo) {
        this.otherCardNo = otherCardNo;
    }

    public List<ImageFormInfo> getEbankFlows() {
        return ebankFlows;
    }

    public void setEbankFlows(List<ImageFormInfo> ebankFlows) {
        this.ebankFlows = ebankFlows;
    }

    public List<ImageFormInfo> getBillFlows() {
        return billFlows;
    }

    public void setBillFlows(List<ImageFormInfo> billFlows) {
        this.billFlows = billFlows;
    }

    public long getSalaryId() {
        return salaryId;
    }

    public void setSalaryId(long salaryId) {
        this.salaryId = salaryId;
    }
}
