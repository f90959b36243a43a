/*
 * Implements ILoanQueryModel by passing each order number and callback unchanged to the service
 * returned by BaseApp.getApp().getService(); it keeps no state, and results reach the caller only
 * through that callback.
 */
package com.evrotor.houselive.loan_query.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

import java.util.List;

public class LoanQueryModel implements ILoanQueryModel {
    @Override
    public void getLoanQueryItem(String orderNo, RestCallBack<LoanItemInfo> loanItemCallBack) {
        // The service is looked up on each call rather than cached, so this model holds no
        // reference to it.
        BaseApp.getApp().getService().getLoanQueryItem(orderNo,loanItemCallBack);
    }

    @Override
    public void getPayListByOrderNo(String orderNo, RestCallBack<List<PayListItemInfo>> payListItemCallBack) {
        BaseApp.getApp().getService().getPayListByOrderNo(orderNo,payListItemCallBack);
    }

    @Override
    public void querySubmitSupplement(String orderNo, RestCallBack<SupplymentsInfo> callBack) {
        BaseApp.getApp().getService().querySubmitSupplement(orderNo,callBack);
    }
}
