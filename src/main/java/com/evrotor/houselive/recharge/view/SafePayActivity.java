/*
 * Shows the payment screen for a phone top-up order and starts payment. launch packs the number,
 * coupon, cost id, face value and actual price into intent extras, and initComponents shows them
 * and asks the presenter for the bank list. The public methods serve code that holds this
 * activity, such as the presenter built with it: one swaps the fragment in the payment frame, one
 * builds the order body from the extras, and one starts LianLianPay. The payment result returns
 * through mHandler, which logs it, reports it to TCAgent and shows it in a dialog.
 */
package com.evrotor.houselive.recharge.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.LianLianPay;
import com.evrotor.houselive.recharge.model.MobileRechargeOrderBody;
import com.evrotor.houselive.recharge.presenter.SafetyPayPresenter;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SafePayActivity extends BaseActivity {

    /**
     * Extra keys written by launch and read back in initComponents and getMobileRechargeOrderBody,
     * so both sides must use these constants.
     */
    static final String moblieKey = "mobile";
    static final String couponIdKey = "couponId";
    static final String rechargeCostIdKey = "rechargeCostId";
    static final String mobileRechargeKey = "mobileRecharge";
    static final String actualPayAmountKey = "actualPayAmount";

    /**
     * A couponId of 0 or less means no coupon is attached to the order.
     */
    public static void launch(Activity from, String mobile, long couponId, long rechargeCostId, double mobileRecharge, double actualPayAmount) {
        Intent intent = new Intent(from, SafePayActivity.class);
        intent.putExtra(moblieKey, mobile);
        intent.putExtra(couponIdKey, couponId);
        intent.putExtra(rechargeCostIdKey, rechargeCostId);
        intent.putExtra(mobileRechargeKey, mobileRecharge);
        intent.putExtra(actualPayAmountKey, actualPayAmount);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_pay);
        // setContentView must come first so that the finder can locate the ids.
        ButterKnife.bind(this);
    }

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.safepay_money_text)
    TextView safepayMoneyText;

    @Bind(R.id.safepay_type_text)
    TextView safepayTypeText;

    @Bind(R.id.safepay_phone_text)
    TextView safepayPhoneText;

    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    SafetyPayPresenter presenter = new SafetyPayPresenter(this);

    /**
     * Set in initComponents. An order body built before then has a null mobile.
     */
    String mobile = null;

    @Override
    protected void initComponents() {
        mobile = getIntent().getStringExtra(moblieKey);
        // Both amounts default to 0 when the extra is missing.
        double actualPayAmount = getIntent().getDoubleExtra(actualPayAmountKey, 0);
        double mobileRecharge = getIntent().getDoubleExtra(mobileRechargeKey, 0);
        safepayPhoneText.setText(mobile);
        // String.valueOf of a double keeps the decimal, so 30 shows as "30.0", and a face value of
        // 50 reads 话费充值50.0元.
        safepayMoneyText.setText(String.valueOf(actualPayAmount));
        safepayTypeText.setText("话费充值"+mobileRecharge+"元");
        presenter.getBankList();
    }

    @Override
    protected void initTitleBar() {
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.recharge_safe_pay);
    }

    /**
     * commitAllowingStateLoss does not throw when it runs after the activity has saved its state,
     * but the change may then be lost when the state is restored.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.safe_frame_layout, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Builds a new body on each call. With couponId 0, setCouponId is skipped and only the mobile
     * and cost id are set.
     */
    public MobileRechargeOrderBody getMobileRechargeOrderBody() {
        MobileRechargeOrderBody mobileRechargeOrderBody = new MobileRechargeOrderBody();
        long couponId = getIntent().getLongExtra(couponIdKey,0);
        long rechargeCostId = getIntent().getLongExtra(rechargeCostIdKey,0);
        mobileRechargeOrderBody.setMobile(mobile);
        mobileRechargeOrderBody.setRechargeCostId(rechargeCostId);
        if (couponId > 0){
            mobileRechargeOrderBody.setCouponId(couponId);
        }
        return mobileRechargeOrderBody;
    }

    /**
     * The trade number goes to LianLianPay, and param plus mHandler go to payAuth, whose result
     * comes back as a message to mHandler.
     */
    public void onPayCallBack(String param, String tradeNo) {
        LianLianPay lianLianPay = new LianLianPay(tradeNo);
        lianLianPay.payAuth(param, mHandler, 0, this, false);
    }

    /**
     * A Handler created with no arguments uses the Looper of the constructing thread, here the one
     * that creates the activity.
     */
    private Handler mHandler = createHandler();

    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Expects msg.obj to be a JSON string holding ret_msg. Bad JSON or a missing key
                // throws JSONException, so only a toast appears, with no event and no dialog.
                String strRet = (String) msg.obj;
                try {
                    JSONObject object = new JSONObject(strRet);
                    String retMsg = object.getString("ret_msg");
                    Log.d(SafePayActivity.class.getSimpleName(), strRet);
                    Map<String, String> eventMap = new TreeMap<>();
                    eventMap.put("result", retMsg);
                    // Records ret_msg under the key "result" for the top-up result event.
                    TCAgent.onEvent(SafePayActivity.this, "手机充值结果", "", eventMap);
                    new SweetAlertDialog(SafePayActivity.this)
                            .setTitleText("支付结果")
                            .setContentText(retMsg)
                            .setConfirmText("知道了")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Closes the dialog; the result has no other follow-up here.
                                    sweetAlertDialog.cancel();
                                }
                            })
                            .show();

                } catch (JSONException e) {
                    showToast(e.getMessage());
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Paired with onPageStart in onResume, so TCAgent can measure how long the page is visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "安全支付页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "安全支付页面");
    }
}
