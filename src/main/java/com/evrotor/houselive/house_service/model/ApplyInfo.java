package com.evrotor.houselive.house_service.model;

/**
 * Loan info body that names the stored loan info by id.
 */
public class ApplyInfo {
    /**
     * A long id defaults to 0, so an unset id reads as 0.
     */
    private long id;
    private double applyAmount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }
}
