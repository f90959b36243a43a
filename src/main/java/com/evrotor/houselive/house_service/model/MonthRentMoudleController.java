/*
 * Declares the asynchronous operations of a monthly-rent loan flow. Each method returns nothing
 * and delivers its result or failure through the RestCallBack passed as its last argument;
 * checkRealInputStatus has the same signature as RealStateDataController.
 */
package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;

import java.util.List;

public interface MonthRentMoudleController {
    void applyAmount(String amount, RestCallBack<LoanInfo> restCallback);
    void saveLoanInfo(double amount, RestCallBack<Void> restCallback);
    void modifyLoanInfo(long id, double amount, RestCallBack<Void> restCallback);
    void checkLoanStatus(RestCallBack<ApplyStateInfo> restCallback);
    void queryLoanInfo(RestCallBack<LoanInfo> restCallback);
    void updateLoanInfo(double amount, RestCallBack<Void> restCallback);
    void queryNeddFixList(RestCallBack<List<String>> restCallback);
    void checkRealInputStatus(RestCallBack<RealInputState> restCallback);
}
