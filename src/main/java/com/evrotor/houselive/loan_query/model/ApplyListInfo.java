/*
 * Holds one page of applications from the server together with its paging position; all values are
 * read-only here.
 */
package com.evrotor.houselive.loan_query.model;

import java.util.List;

/**
 * One page of the application list.
 */
public class ApplyListInfo {
    private int pageNo;
    /**
     * Compared with pageNo to decide whether another page can be requested.
     */
    private int pageTotal;
    /**
     * Can be null if the reply has no result field, since nothing here sets a default list.
     */
    private List<ApplyItemInfo> result;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<ApplyItemInfo> getResult() {
        return result;
    }
}
