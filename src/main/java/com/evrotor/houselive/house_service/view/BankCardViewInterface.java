/*
 * View contract for a bank card form. The presenter reads the entered card fields from it and
 * pushes back loaded card data, a list of fields that need fixing, and a bank name it has looked
 * up.
 */
package com.evrotor.houselive.house_service.view;

import com.evrotor.houselive.commons.BaseFragmentViewInterface;
import com.evrotor.houselive.house_service.model.BankCardInfo;

import java.util.List;

public interface BankCardViewInterface extends BaseFragmentViewInterface {

    void showProgressDialog();

    void dismissProgressDialog();

    int getReceiverPosition();

    String getBankName();

    String getCardNumber();

    String getHoldCardPersonName();

    /**
     * This form binds card data without marking any field as one to fix.
     */
    void bindBankCardInfoData(BankCardInfo bankCardInfo);

    /**
     * Overload that also names the fields the user has to fix.
     */
    void bindBankCardInfoData(BankCardInfo bankCardInfo, List<String> missedParam);

    void onQueryBankNameSuccess(String bankName);
}
