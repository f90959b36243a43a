/*
 * Fetches one page of the repayment list, answering through the callback.
 */
package com.evrotor.houselive.repay.model;

import com.evrotor.houselive.api.RestCallBack;

public interface RepayListDataProvider {
    void getRepayList(int page, int pagesize, RestCallBack<RepayListInfo> callBack);
}
