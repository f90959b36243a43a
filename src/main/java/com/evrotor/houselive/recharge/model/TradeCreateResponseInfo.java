/*
 * Wraps the trade number returned when a trade is created, with one getter and one setter.
 */
package com.evrotor.houselive.recharge.model;

/**
 * A created trade.
 */
public class TradeCreateResponseInfo {
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
