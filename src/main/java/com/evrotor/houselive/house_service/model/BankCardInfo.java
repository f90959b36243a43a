/*
 * Payee card data: receiver, card number, holder name and bank name. It is returned by
 * BankCardDataProvider's query and sent by its new and modify calls. The setters store values
 * unchanged, and nothing here checks the receiver value or the card number format.
 */
package com.evrotor.houselive.house_service.model;

/**
 * Payee bank card; receiver is OWN or LANDLORD.
 */
public class BankCardInfo {
    private String receiver;
    private String cardNo;
    private String cardHolderName;
    private String bankName;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
