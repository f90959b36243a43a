/*
 * Holds one page of loans: the total page count and this page's items, both read through getters
 * only.
 */
package com.evrotor.houselive.repay.model;

import java.util.List;

/**
 * One page of disbursed loans.
 */
public class RepayListInfo {
    private int pageTotal;
    private List<RepayListItemInfo> result;

    public int getPageTotal() {
        return pageTotal;
    }

    public List<RepayListItemInfo> getResult() {
        return result;
    }
}
