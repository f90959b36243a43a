/*
 * Drives the repayment detail screen with two chained requests. loadDetailInfo fetches the order's
 * detail under a progress dialog, and the activity's onDetailInfoLoaded then calls
 * getPayListByOrderNo to fetch its installments. Both callbacks report back to the activity held
 * since construction. Only a successful detail reply reaches onDetailInfoLoaded, so the
 * installment request depends on the first one succeeding.
 */
package com.evrotor.houselive.repay.presenter;

import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.loan_query.model.PayListItemInfo;
import com.evrotor.houselive.repay.model.MyRepayItemDetailInfo;
import com.evrotor.houselive.repay.view.RepayDetailActivity;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyRepayDetailPersenter {
    private RepayDetailActivity view;

    public MyRepayDetailPersenter(RepayDetailActivity repayDetailActivity) {
        view = repayDetailActivity;
    }

    public void loadDetailInfo(String orderNo) {
        view.showProgressDialog();
        BaseApp.getApp().getService().getMyRepayItemDetail(orderNo, new RestCallBack<MyRepayItemDetailInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                // The dialog is dismissed on both outcomes, so a failed request never leaves it on
                // screen.
                view.dismissProgressDialog();
                view.showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(MyRepayItemDetailInfo myRepayItemDetailInfo, Response response) {
                view.dismissProgressDialog();
                view.onDetailInfoLoaded(myRepayItemDetailInfo);
            }
        });
    }

    /**
     * Shows no progress dialog, and a failed request leaves the view unchanged; orderNo is final
     * so the callback can hand it back with the list.
     */
    public void getPayListByOrderNo(final String orderNo) {
        BaseApp.getApp().getService().getPayListByOrderNo(orderNo, new RestCallBack<List<PayListItemInfo>>() {
            @Override
            protected void onFail(RetrofitError error) {

            }

            @Override
            public void success(List<PayListItemInfo> payListItemInfos, Response response) {
                view.onPayListLoaded(orderNo, payListItemInfos);
            }
        });
    }
}
