/*
 * Holds the loan figures the server sends back, either as a quote for a requested amount or as the
 * stored application; only the id can be set from the client side, and every other value is
 * read-only here.
 */
package com.evrotor.houselive.house_service.model;

/**
 * A loan quote or the stored loan info.
 */
public class LoanInfo {
    /**
     * Only field with a setter, so a caller can tag an instance with the record it refers to.
     */
    private long id;
    private double applyAmount;
    private double deposit;
    private double expectFirstPayAmount;
    private double serviceCharge;
    private int repayPeriods;
    /**
     * Each amount stays in the double form it was received in; nothing here rounds it.
     */
    private double expectMonthRepayAmount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getExpectFirstPayAmount() {
        return expectFirstPayAmount;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public int getRepayPeriods() {
        return repayPeriods;
    }

    public double getExpectMonthRepayAmount() {
        return expectMonthRepayAmount;
    }
}
