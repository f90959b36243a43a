package com.evrotor.houselive.mytrade.model;

/**
 * Names the trade to pay or cancel.
 */
public class PayTradeInfo {
    /**
     * The only field, so the body names the trade and nothing else.
     */
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
