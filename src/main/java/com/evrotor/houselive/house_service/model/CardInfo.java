package com.evrotor.houselive.house_service.model;

/**
 * The bank that a card BIN belongs to.
 */
public class CardInfo {
    /**
     * Set from the reply of the BIN lookup; null until then.
     */
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
