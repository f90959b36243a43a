package com.evrotor.houselive.house_service.model;

/**
 * Loan info body that carries only the amount applied for.
 */
public class ApplyAmountInfo {
    /**
     * A double holds amounts like 0.1 only approximately; an unset amount reads as 0.
     */
    private double applyAmount;

    public double getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(double applyAmount) {
        this.applyAmount = applyAmount;
    }
}
