package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;

import retrofit.Callback;

/**
 * Payee card calls, and the submission of the application that follows them.
 */
public interface BankCardDataProvider {
    void queryBankCardInfo(RestCallBack<BankCardInfo> callBack);

    /**
     * Takes a plain retrofit Callback, unlike the other calls, which take RestCallBack.
     */
    void queryBankName(String binCode, Callback<CardInfo> callBack);

    void newBankCardInfo(BankCardInfo bankCardInfo, RestCallBack<Void> callBack);

    void modifyBankCardInfo(BankCardInfo bankCardInfo, RestCallBack<Void> callBack);

    /**
     * apply submits the application itself, after the card has been saved.
     */
    void apply(RestCallBack<Void> callBack);
}
