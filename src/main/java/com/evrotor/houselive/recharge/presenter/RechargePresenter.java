/*
 * Loads the data RechargeActivity needs through the app's REST service. loadUseableRechargeCoupons
 * fetches coupons of one type and always hands the view a list that starts with a "no coupon"
 * entry, whether the call succeeds or fails. getMobileChargeList shows a progress dialog, picks
 * the query overload based on couponId, and passes non-null results to setRechargeList. Both
 * requests are asynchronous, and results reach the view only through the callbacks.
 */
package com.evrotor.houselive.recharge.presenter;

import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.recharge.model.CouponInfo;
import com.evrotor.houselive.recharge.model.RechargeGridInfo;
import com.evrotor.houselive.recharge.view.RechargeActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RechargePresenter {

    private final RechargeActivity view;

    public RechargePresenter(RechargeActivity rechargeActivity) {
        this.view = rechargeActivity;
    }

    public void loadUseableRechargeCoupons() {
        BaseApp.getApp().getService().queryCouponsListByType("MOBILE_RECHARGE", new RestCallBack<List<CouponInfo>>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.showToast(R.string.http_error_unknown);
                // On failure the view still gets a list, so the coupon picker always offers at
                // least the default entry.
                resetCouponList(null);
            }

            @Override
            public void success(List<CouponInfo> couponInfos, Response response) {
                resetCouponList(couponInfos);
            }
        });
    }

    /**
     * Mutates the given list by inserting at index 0. For example, a server result of [A, B]
     * reaches the view as [default, A, B], and a failed call gives just [default]. The default
     * coupon has only its name set.
     */
    private void resetCouponList(List<CouponInfo> couponInfos) {
        if (couponInfos == null) {
            couponInfos = new ArrayList<>();
        }
        CouponInfo defaultCoupon = new CouponInfo();
        defaultCoupon.setCouponName("不使用");
        couponInfos.add(0, defaultCoupon);
        view.setUseableCoupons(couponInfos);
    }

    public void getMobileChargeList(String mobile, long couponId) {
        view.showProgressDialog();
        RestCallBack<List<RechargeGridInfo>> callBack = new RestCallBack<List<RechargeGridInfo>>() {
            @Override
            protected void onFail(RetrofitError error) {
                view.dismissProgressDialog();
            }

            @Override
            public void success(List<RechargeGridInfo> rechargeGridInfos, Response response) {
                view.dismissProgressDialog();
                if (rechargeGridInfos != null) {
                    view.setRechargeList(rechargeGridInfos);
                }
            }
        };
        // Only a positive id counts as a chosen coupon. The order body's default of -1, or 0, uses
        // the overload without a coupon.
        if (couponId > 0) {
            BaseApp.getApp().getService().queryRechargeList(mobile, couponId, callBack);
        } else {
            BaseApp.getApp().getService().queryRechargeList(mobile, callBack);
        }
    }
}
