/*
 * Collects the fields of a trade-creation request: the order number, the pay channel, and either a
 * signed card's signNo or a new card's number, holder name and ID number. Every field except
 * payChannel has a getter and a setter, while payChannel has only a setter.
 */
package com.evrotor.houselive.recharge.model;

/**
 * Creates a trade for an order: with a signed card signNo, with a new card its number and holder.
 */
public class TradeCreateBody {
    private String orderNo;
    private String payChannel;
    private String signNo;
    private String cardNo;
    private String realName;
    /**
     * idNo belongs with cardNo and realName for a new card; nothing here checks which group is
     * filled, so both groups can be set at once.
     */
    private String idNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
