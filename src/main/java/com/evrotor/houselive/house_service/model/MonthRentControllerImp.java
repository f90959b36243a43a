/*
 * Turns each loan step into one call on the app-wide service, handing the caller's callback
 * straight through. Calls that send an amount wrap it in a small request object first. No state is
 * kept between calls, so each method can be called on its own in any order.
 */
package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

import java.util.List;

/**
 * Runs the rent loan calls through the app-wide service.
 */
public class MonthRentControllerImp implements MonthRentMoudleController {

    @Override
    public void applyAmount(String amount, RestCallBack<LoanInfo> restCallback) {
        // The amount is forwarded as text exactly as typed, without being parsed or checked.
        BaseApp.getApp().getService().applyAmount(amount, restCallback);
    }

    @Override
    public void saveLoanInfo(double amount, RestCallBack<Void> restCallback) {
        // A new object is built for each call, so two saves never share one request body.
        ApplyAmountInfo info = new ApplyAmountInfo();
        info.setApplyAmount(amount);
        BaseApp.getApp().getService().saveLoanInfo(info, restCallback);
    }

    @Override
    public void modifyLoanInfo(long id, double amount, RestCallBack<Void> restCallback) {
        // Unlike saveLoanInfo, the body carries the record id as well, so the server knows which
        // stored loan to change.
        ApplyInfo info = new ApplyInfo();
        info.setId(id);
        info.setApplyAmount(amount);
        BaseApp.getApp().getService().modifyLoanInfo(info, restCallback);
    }

    @Override
    public void checkLoanStatus(RestCallBack<ApplyStateInfo> restCallback) {
        // The controller's loan status maps to the service's borrow status call; the reply type is
        // unchanged.
        BaseApp.getApp().getService().checkBorrowStatus(restCallback);
    }

    @Override
    public void queryLoanInfo(RestCallBack<LoanInfo> restCallback) {
        BaseApp.getApp().getService().getLoanInfo(restCallback);
    }

    @Override
    public void updateLoanInfo(double amount, RestCallBack<Void> restCallback) {
        ApplyAmountInfo info = new ApplyAmountInfo();
        info.setApplyAmount(amount);
        BaseApp.getApp().getService().updateLoanInfo(info, restCallback);
    }

    @Override
    public void queryNeddFixList(RestCallBack<List<String>> restCallback) {
        // The fixed key "LOAN_INFO" selects the loan section, so the list returned covers only
        // loan fields that must be corrected.
        BaseApp.getApp().getService().queryFixFieldList("LOAN_INFO", restCallback);
    }

    @Override
    public void checkRealInputStatus(RestCallBack<RealInputState> restCallback) {
        BaseApp.getApp().getService().checkRealInputStatus(restCallback);
    }
}
