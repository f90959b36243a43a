/*
 * Serves list pages from the app's shared REST service, passing the caller's page, size and
 * callback through unchanged, so replies reach that callback directly.
 */
package com.evrotor.houselive.repay.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

public class RepayListProviderImp implements RepayListDataProvider {

    @Override
    public void getRepayList(int pageIndex, int pageSize, RestCallBack<RepayListInfo> callBack) {
        BaseApp.getApp().getService().getMyPayList(pageIndex, pageSize, callBack);
    }
}
