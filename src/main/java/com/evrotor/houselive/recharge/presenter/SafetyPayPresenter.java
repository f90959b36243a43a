/*
 * Drives the payment screen through the app's REST service. getBankList either lists saved bank
 * cards or falls through to showAddBankCard. showAddBankCard shows an add-card form, prefilled
 * with user info only for a verified user. createRechargeOrder chains three asynchronous calls:
 * create the recharge order, create a trade for that order, then request payment parameters. It
 * then hands the request data and trade number to the activity. One progress dialog covers the
 * whole chain and is dismissed on each failure branch and on final success.
 */
package com.evrotor.houselive.recharge.presenter;

import android.util.Log;

import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.UserResponseInfo;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.bankcard.model.SignedBankInfo;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.mytrade.model.PayTradeInfo;
import com.evrotor.houselive.mytrade.model.PayTradeResponseInfo;
import com.evrotor.houselive.recharge.model.MobileRechargeOrderBody;
import com.evrotor.houselive.recharge.model.MobileRechargeOrderInfo;
import com.evrotor.houselive.recharge.model.TradeCreateBody;
import com.evrotor.houselive.recharge.model.TradeCreateResponseInfo;
import com.evrotor.houselive.recharge.view.AddBankCardFragment;
import com.evrotor.houselive.recharge.view.BankCardListFragment;
import com.evrotor.houselive.recharge.view.SafePayActivity;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafetyPayPresenter {
    private final SafePayActivity activity;

    public SafetyPayPresenter(SafePayActivity activity){
        this.activity = activity;
    }

    public void getBankList(){
        activity.showProgressDialog();
        // Both outcomes dismiss the dialog before anything else, so the screen never stays blocked
        // once a response arrives.
        BaseApp.getApp().getService().querySignedBankList("LIANLIAN", new RestCallBack<List<SignedBankInfo>>() {
            @Override
            protected void onFail(RetrofitError error) {
                activity.dismissProgressDialog();
                activity.showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(List<SignedBankInfo> signedBankInfos, Response response) {
                activity.dismissProgressDialog();
                // The fragment is shown before its data is set. The card list is passed to the
                // same instance afterwards, still within this callback.
                if(null != signedBankInfos && signedBankInfos.size() > 0){
                    BankCardListFragment bankCardListFragment = new BankCardListFragment();
                    activity.replaceFragment(bankCardListFragment, BankCardListFragment.class.getSimpleName());
                    bankCardListFragment.setRechargeBankcardList(signedBankInfos);
                }else {
                    activity.showToast(R.string.not_bind_bankcard);
                    // A null or empty list is treated as having no saved cards, so the user goes
                    // straight to adding one.
                    showAddBankCard();
                }
            }
        });
    }

    public void showAddBankCard(){
        // Created before the request and declared final so both callbacks can show the same
        // instance. The form appears even if the user-info call fails.
        final AddBankCardFragment addBankCardFragment = new AddBankCardFragment();
        BaseApp.getApp().getService().queryUserInfo(new RestCallBack<UserResponseInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                activity.replaceFragment(addBankCardFragment, AddBankCardFragment.class.getSimpleName());
            }

            @Override
            public void success(UserResponseInfo userResponseInfo, Response response) {
                // Prefilled data is applied only when the response exists and the user is
                // verified. Otherwise the form opens empty.
                if(null != userResponseInfo && userResponseInfo.isHasVerified()){
                    addBankCardFragment.setVerifiedUserInfo(userResponseInfo);
                }
                activity.replaceFragment(addBankCardFragment, AddBankCardFragment.class.getSimpleName());
            }
        });
    }

    /**
     * The order body comes from the activity at call time. The card arguments choose how the trade
     * is paid: a non-null signNo selects a saved card, and the other three are then ignored.
     */
    public void createRechargeOrder(final String signNo, final String cardNo, final String realName, final String idNo ){
        MobileRechargeOrderBody rechargeOrderBody = activity.getMobileRechargeOrderBody();
        activity.showProgressDialog();
        BaseApp.getApp().getService().createMobileRechargeOrder(rechargeOrderBody, new RestCallBack<MobileRechargeOrderInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                activity.dismissProgressDialog();
            }

            @Override
            public void success(MobileRechargeOrderInfo mobileRechargeOrderInfo, Response response) {
                if(null != mobileRechargeOrderInfo){
                    TradeCreateBody tradeCreateBody = new TradeCreateBody();
                    tradeCreateBody.setOrderNo(mobileRechargeOrderInfo.getOrderNo());
                    tradeCreateBody.setPayChannel("LIANLIAN");
                    // When signNo is null, the trade carries the raw card number, real name and id
                    // number instead. For example, paying with a newly entered card passes null
                    // for signNo and fills these three fields.
                    if(null != signNo){
                        tradeCreateBody.setSignNo(signNo);
                    }else {
                        tradeCreateBody.setRealName(realName);
                        tradeCreateBody.setCardNo(cardNo);
                        tradeCreateBody.setIdNo(idNo);
                    }
                    BaseApp.getApp().getService().createTrade(tradeCreateBody, new RestCallBack<TradeCreateResponseInfo>() {
                        @Override
                        protected void onFail(RetrofitError error) {
                            activity.dismissProgressDialog();
                        }

                        @Override
                        public void success(TradeCreateResponseInfo tradeCreateResponseInfo, Response response) {
                            // Held in a final local so the innermost callback can pass the same
                            // trade number to the activity together with the payment request data.
                            final String tradeNo = tradeCreateResponseInfo.getTradeNo();

                            PayTradeInfo payTradeInfo = new PayTradeInfo();
                            payTradeInfo.setTradeNo(tradeNo);
                            BaseApp.getApp().getService().payTradeWithoutWebView(payTradeInfo, new RestCallBack<PayTradeResponseInfo>() {
                                @Override
                                protected void onFail(RetrofitError error) {
                                    activity.dismissProgressDialog();
                                }

                                @Override
                                public void success(PayTradeResponseInfo payTradeResponseInfo, Response response) {
                                    activity.dismissProgressDialog();
                                    Log.d("SafetyPayPresenter", "lianLianPay created");
                                    // The params object's req_data string is forwarded unchanged.
                                    // onPayCallBack receives it together with the trade number
                                    // created in the previous step.
                                    String reqData = payTradeResponseInfo.getParams().getReq_data();
                                    activity.onPayCallBack(reqData, tradeNo);
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
