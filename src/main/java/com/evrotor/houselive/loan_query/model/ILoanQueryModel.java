/*
 * Loan lookups keyed by order number; each method returns void and hands its result to the
 * RestCallBack: loan details, repayment items or supplement materials.
 */
package com.evrotor.houselive.loan_query.model;

import com.evrotor.houselive.api.RestCallBack;

import java.util.List;

public interface ILoanQueryModel {
    void getLoanQueryItem(String orderNo, RestCallBack<LoanItemInfo> loanItemCallBack);

    void getPayListByOrderNo(String orderNo, RestCallBack<List<PayListItemInfo>> payListItemCallBack);

    void querySubmitSupplement(String orderNo,RestCallBack<SupplymentsInfo> supplymentsInfoRestCallBack);
}
