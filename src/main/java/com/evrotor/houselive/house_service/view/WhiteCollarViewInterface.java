/*
 * Lists what WhiteCollarPresenter may ask of the white-collar screen: it reads the rent and
 * agreement, locks or unlocks the form with a tip, shows loan figures or a query error, opens file
 * input, or asks for a rent correction.
 */
package com.evrotor.houselive.house_service.view;

import com.evrotor.apphook.commons.BaseViewInterface;
import com.evrotor.houselive.house_service.model.LoanInfo;
import com.evrotor.houselive.house_service.model.RealInputState;

public interface WhiteCollarViewInterface extends BaseViewInterface {
    String getMonthRental();

    boolean isCheckedAgreement();

    void refreshViewStateUnable(String tips);

    void refreshViewStateEnable(String tips);

    void refreshShowInfo(LoanInfo info);

    void goToFileInput(RealInputState state);

    void onQueryLoanInfoFail();

    void applyAmountNeedFix();
}
