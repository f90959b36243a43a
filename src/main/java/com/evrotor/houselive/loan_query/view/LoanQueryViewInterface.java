/*
 * This is the contract loan-query presenters use to push results into a screen. On top of the base
 * view methods, it adds page setup by state or by full order record, delivery of the payment list,
 * and delivery of supplement documents.
 */
package com.evrotor.houselive.loan_query.view;

import com.evrotor.apphook.commons.BaseViewInterface;
import com.evrotor.houselive.loan_query.model.LoanItemInfo;
import com.evrotor.houselive.loan_query.model.LoanState;
import com.evrotor.houselive.loan_query.model.PayListItemInfo;
import com.evrotor.houselive.loan_query.model.SupplymentsInfo;

import java.util.List;

public interface LoanQueryViewInterface extends BaseViewInterface {
    /**
     * This overload takes only a state string limited by the LoanState.State annotation. The
     * presenter shown calls the LoanItemInfo form instead.
     */
    void setUpPageDependOnState(@LoanState.State String state);
    void setUpPageDependOnState(LoanItemInfo loanItemInfo);

    void onPayListLoaded(String orderNo,List<PayListItemInfo> payListItems);

    void onQuerySubmitSupplymentCompleted(SupplymentsInfo supplymentsInfo);
}
