/*
 * Holds a signed card's sign number, bank name, card number and card type. cardType has a getter
 * but no setter, so it can only come in with the data this object is built from.
 */
package com.evrotor.houselive.bankcard.model;

/**
 * A bank card signed with a pay channel; cardType is DEBIT or CREDIT.
 */
public class SignedBankInfo {
    private String signNo;
    private String bankName;
    private String cardNo;
    private String cardType;

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }
}
