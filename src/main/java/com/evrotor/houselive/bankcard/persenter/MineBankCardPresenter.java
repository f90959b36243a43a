/*
 * Loads and deletes the user's signed bank cards for MineBankCardActivity through the app's
 * service, showing a progress dialog while each request runs. A delete does not remove the row
 * locally. Instead, its success re-runs getSignBankList, so the shown list comes from the server,
 * and the dialog is dismissed when that reload ends.
 */
package com.evrotor.houselive.bankcard.persenter;

import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.bankcard.model.SignedBankInfo;
import com.evrotor.houselive.bankcard.view.MineBankCardActivity;
import com.evrotor.houselive.compoents.BaseApp;

import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MineBankCardPresenter {
    private final MineBankCardActivity view;

    public MineBankCardPresenter(MineBankCardActivity activity) {
        this.view=activity;
    }

    public void getSignBankList(){
        view.showProgressDialog();
        BaseApp.getApp().getService().querySignedBankList("LIANLIAN", new RestCallBack<List<SignedBankInfo>>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.dismissProgressDialog();
                view.showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(List<SignedBankInfo> signedBankInfos, Response response) {
                view.dismissProgressDialog();
                // A null or empty result is replaced by an empty list, so the view always receives
                // a non-null list and can hide its edit button.
                if(signedBankInfos!=null && signedBankInfos.size()>0){
                    view.setBankList(signedBankInfos);
                }else{
                    List<SignedBankInfo> emptyList=new LinkedList<SignedBankInfo>();
                    view.setBankList(emptyList);
                }
            }
        });
    }

    public void deleteSignBankCard(String signNo, final int position){
        view.showProgressDialog();
        BaseApp.getApp().getService().deleteSignedBankCard(signNo, new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.dismissProgressDialog();
                view.showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(Void aVoid, Response response) {
                // The dialog shown for the delete stays up here. getSignBankList shows it again
                // and dismisses it when the reload finishes or fails.
                getSignBankList();
            }
        });
    }
}
