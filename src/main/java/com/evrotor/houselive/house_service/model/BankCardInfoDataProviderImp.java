package com.evrotor.houselive.house_service.model;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;

import retrofit.Callback;

/**
 * Runs the payee card calls through the app-wide service.
 */
public class BankCardInfoDataProviderImp implements BankCardDataProvider {

    @Override
    public void queryBankCardInfo(RestCallBack<BankCardInfo> callBack) {
        // Each call asks BaseApp for the service at call time, so this class holds no state of its
        // own.
        BaseApp.getApp().getService().queryBankCardInfo(callBack);
    }

    @Override
    public void queryBankName(String binCode, Callback<CardInfo> callBack) {
        // Unlike the other calls, the BIN lookup takes a plain Retrofit Callback rather than a
        // RestCallBack.
        BaseApp.getApp().getService().queryBankName(binCode, callBack);
    }

    @Override
    public void newBankCardInfo(BankCardInfo bankCardInfo, RestCallBack<Void> callBack) {
        BaseApp.getApp().getService().newBankCardInfo(bankCardInfo, callBack);
    }

    @Override
    public void modifyBankCardInfo(BankCardInfo bankCardInfo, RestCallBack<Void> callBack) {
        BaseApp.getApp().getService().modifyBankCardInfo(bankCardInfo, callBack);
    }

    /**
     * The order is made from the loan info the server holds, so the body carries nothing.
     */
    @Override
    public void apply(RestCallBack<Void> callBack) {
        BaseApp.getApp().getService().createApply("", callBack);
    }
}
