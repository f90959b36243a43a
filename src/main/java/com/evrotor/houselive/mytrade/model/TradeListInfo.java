/*
 * Holds one page of a paged trade list: its page number, the total page count and that page's
 * trades, all read through getters only.
 */
package com.evrotor.houselive.mytrade.model;

import java.util.List;

/**
 * One page of trades.
 */
public class TradeListInfo {
    private int pageNo;
    private int pageTotal;
    private List<TradeItemInfo> result;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<TradeItemInfo> getResult() {
        return result;
    }
}
