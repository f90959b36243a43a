package com.evrotor.houselive.repay.model;

/**
 * Asks for the payment result of a trade.
 */
public class RefreshPaymentBodyInfo {
    /**
     * Set it to the trade's number before the request is sent.
     */
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
