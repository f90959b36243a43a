/*
 * Issues the trade-detail screen's service calls and reports results back to its activity. Each
 * call shows a progress dialog, closes it on both outcomes and shows a generic error toast on
 * failure. Loading passes the trade to onDetailLoaded. Cancelling reloads the detail when it
 * succeeds, and continuing payment hands the returned request data to onPayCallBack.
 */
package com.evrotor.houselive.mine.presenter;

import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.mytrade.model.PayTradeInfo;
import com.evrotor.houselive.mytrade.model.PayTradeResponseInfo;
import com.evrotor.houselive.mytrade.model.TradeItemInfo;
import com.evrotor.houselive.mytrade.view.TradeDetailActivity;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TradeDetailPresenter {

    /**
     * Callbacks run against this activity, and the presenter keeps the reference for its own
     * lifetime.
     */
    private final TradeDetailActivity view;

    public TradeDetailPresenter(TradeDetailActivity activity) {
        view = activity;
    }

    public void loadDetailInfo(final String tradeNo) {
        view.showProgressDialog();
        // The trade number is sent unchanged; success passes the response straight to the view.
        BaseApp.getApp().getService().getTradeDetail(tradeNo, new RestCallBack<TradeItemInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.showToast(R.string.http_error_unknown);
                view.dismissProgressDialog();
            }

            @Override
            public void success(TradeItemInfo tradeItemInfo, Response response) {
                view.dismissProgressDialog();
                view.onDetailLoaded(tradeItemInfo);
            }
        });
    }

    public void cancelTrade(final String tradeNo) {
        view.showProgressDialog();
        PayTradeInfo payTradeInfo = new PayTradeInfo();
        payTradeInfo.setTradeNo(tradeNo);
        // The cancel request carries only the trade number, wrapped in a PayTradeInfo.
        BaseApp.getApp().getService().cancelTrade(payTradeInfo, new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.dismissProgressDialog();
                view.showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(Void aVoid, Response response) {
                view.dismissProgressDialog();
                // After a successful cancel, the detail is fetched again to show the new state;
                // that call opens its own progress dialog.
                loadDetailInfo(tradeNo);
            }
        });
    }

    public void continuePay(final String tradeNo) {
        view.showProgressDialog();
        PayTradeInfo payTradeInfo = new PayTradeInfo();
        payTradeInfo.setTradeNo(tradeNo);
        // Success passes only the params' req_data on to the activity's pay handler.
        BaseApp.getApp().getService().payTradeWithoutWebView(payTradeInfo, new RestCallBack<PayTradeResponseInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.dismissProgressDialog();
                view.showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(PayTradeResponseInfo payTradeResponseInfo, Response response) {
                // The pay SDK takes over from here, so the progress dialog is closed first.
                view.dismissProgressDialog();
                view.onPayCallBack(payTradeResponseInfo.getParams().getReq_data());
            }
        });
    }
}
