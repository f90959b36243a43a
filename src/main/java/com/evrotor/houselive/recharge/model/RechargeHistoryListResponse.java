/*
 * Holds one page of the recharge history: the page count and that page's items, each a
 * RechargeHistoryItemInfo, read through getters only.
 */
package com.evrotor.houselive.recharge.model;

import java.util.List;

/**
 * One page of the recharge history.
 */
public class RechargeHistoryListResponse {
    private int pageCnt;
    private List<RechargeHistoryItemInfo> list;

    public int getPageCnt() {
        return pageCnt;
    }

    public List<RechargeHistoryItemInfo> getList() {
        return list;
    }
}
