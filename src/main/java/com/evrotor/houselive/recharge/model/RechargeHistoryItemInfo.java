/*
 * Holds one recharge in the history list: the mobile number, the recharged and actually paid
 * amounts, a status string and a time. It extends the multi-type adapter's TypeItem, so an
 * instance can be handed to that adapter as a row item.
 */
package com.evrotor.houselive.recharge.model;

import com.evrotor.apphook.commons.MultiTypeCommonAdapter;

/**
 * One recharge of the history; type (0 collapsed, 1 expanded) is the row's view state.
 */
public class RechargeHistoryItemInfo extends MultiTypeCommonAdapter.TypeItem {
    private String mobile;
    private double rechargeAmount;
    private double actualPayAmount;
    private String rechargeStatus;
    private long rechargeTime;

    public String getMobile() {
        return mobile;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public double getActualPayAmount() {
        return actualPayAmount;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public long getRechargeTime() {
        return rechargeTime;
    }
}
