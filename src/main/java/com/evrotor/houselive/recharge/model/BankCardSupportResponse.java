package com.evrotor.houselive.recharge.model;

/**
 * Whether a new card can pay, and its bank.
 */
public class BankCardSupportResponse {
    /**
     * Null until a reply or setBankName fills it.
     */
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
