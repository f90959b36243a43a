/*
 * Shows one trade, identified by the trade number that launch puts in the intent. The presenter
 * loads the record, and onDetailLoaded fills the views and decides what to show. While a
 * non-refund trade is processing, the screen offers cancel and continue-pay, each behind a
 * confirmation dialog. For mobile recharge, continuing goes through the presenter and
 * onPayCallBack, which passes the payment parameters to LianLianPay; the handler shows the JSON
 * result in a dialog. Other trades continue in a web page, and the details reload when the screen
 * resumes. Views are bound in initTitleBar and must be bound before onDetailLoaded writes to them.
 */
package com.evrotor.houselive.mytrade.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.LianLianPay;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.compoents.ZlbUrlCreator;
import com.evrotor.houselive.mine.presenter.TradeDetailPresenter;
import com.evrotor.houselive.mytrade.model.TradeItemInfo;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeDetailActivity extends BaseActivity {
    /**
     * Intent extra key for the trade number; launch writes it and initComponents reads it back.
     */
    private static final String APPLY_NUMBER = "apply_number";
    public static void launch(Activity from, String tradeNo) {
        Intent i = new Intent(from, TradeDetailActivity.class);
        i.putExtra(APPLY_NUMBER, tradeNo);
        from.startActivity(i);
    }
    @Bind(R.id.trade_detail_money_text)
    TextView tradeDetailMoneyText;
    @Bind(R.id.trade_detail_tradeno_text)
    TextView tradeDetailTradenoText;
    @Bind(R.id.trade_detail_product_text)
    TextView tradeDetailProductText;
    @Bind(R.id.trade_detail_type_text)
    TextView tradeDetailTypeText;
    @Bind(R.id.trade_detail_operate_time_text)
    TextView tradeDetailOperateTimeText;
    @Bind(R.id.trade_detail_continue_btn)
    Button tradeDetailContinueBtn;
    @Bind(R.id.trade_detail_cancel_btn)
    Button tradeDetailCancelBtn;
    @Bind(R.id.trade_detail_mobile_text)
    TextView tradeDetailMobileText;
    @Bind(R.id.trade_detail_mobile_layout)
    LinearLayout tradeDetailMobileLayout;
    @Bind(R.id.trade_detail_amount_text)
    TextView tradeDetailAmountText;
    @Bind(R.id.trade_detail_amount_layout)
    LinearLayout tradeDetailAmountLayout;
    @Bind(R.id.trade_detail_status_text)
    TextView tradeDetailStatusText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Trade number taken from the intent; it is used for loading, cancelling, in-app payment and
     * the web payment URL.
     */
    private String tradeNo;
    /**
     * Set only by onDetailLoaded, so a web continue-pay started before details load would pass
     * null here.
     */
    private String orderNo;
    /**
     * Maps trade-type codes from the record to display labels. The map is filled in
     * initComponents, and an unknown code makes get return null, so the type text gets null.
     */
    Map<String, String> tradeType = new TreeMap<>();
    TradeDetailPresenter presenter = new TradeDetailPresenter(this);
    /**
     * Set to true only when payment continues in the web page and never reset, so every later
     * resume reloads the details.
     */
    private boolean needReloadOnResume = false;
    /**
     * Built during field initialisation, so the no-argument Handler uses the Looper of the thread
     * creating the activity.
     */
    private Handler mHandler = createHandler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload is needed only after returning from the web payment page, whose outcome can
        // change the trade status. The first load already happens in initComponents.
        if(needReloadOnResume) {
            presenter.loadDetailInfo(tradeNo);
        }
    }

    @Override
    protected void initComponents() {
        tradeType.put("REPAYMENT", "还款");
        tradeType.put("REFUNDMENT", "退款");
        tradeType.put("LOAN", "房租借款");
        tradeType.put("DOWNPAYMENT", "支付首付款");
        tradeType.put("MOBILE_RECHARGE", "话费充值");
        // Null if the activity was started without the extra, for example not through launch.
        tradeNo = getIntent().getStringExtra(APPLY_NUMBER);
        presenter.loadDetailInfo(tradeNo);
    }

    @Override
    protected void initTitleBar() {
        // Binding must come before the next line, which reads the toolbar field.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_trade_detail);
    }

    @OnClick(R.id.trade_detail_cancel_btn)
    void cancelOrder() {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("您确定要取消此订单吗?")
                .setCancelText("再想想")
                .setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The dialog is closed before the cancel request so it is not left on
                        // screen while the request runs.
                        sDialog.cancel();
                        presenter.cancelTrade(tradeNo);
                    }
                }).show();
    }

    @OnClick(R.id.trade_detail_continue_btn)
    void continuePay() {
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("您确定要继续支付此订单吗?")
                .setCancelText("再想想")
                .setConfirmText("确认")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener(){
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                        // Mobile recharge orders are paid in-app; others continue in the web page
                        if(tradeDetailMobileLayout.getVisibility() == View.VISIBLE) {
                            // The mobile layout is made visible only in the MOBILE_RECHARGE branch
                            // of onDetailLoaded, so this branch is reached only for recharge
                            // trades.
                            presenter.continuePay(tradeNo);
                        } else {
                            // Set before leaving so onResume reloads the record when the user
                            // comes back from the web page.
                            needReloadOnResume = true;
                            WebViewActivity.launch(
                                    TradeDetailActivity.this,
                                    ZlbUrlCreator.createContinuePaymentUrl(
                                            TradeDetailActivity.this,
                                            orderNo,
                                            tradeNo
                                    ),
                                    "继续支付"
                            );
                        }

                    }
                }).show();
    }

    public void onDetailLoaded(TradeItemInfo tradeItemInfo) {
        tradeDetailMoneyText.setText(String.valueOf(tradeItemInfo.getTradeAmount()));
        orderNo = tradeItemInfo.getOrderNo();
        tradeDetailTradenoText.setText(tradeNo);
        // Product types other than the two checked here leave the product text and the mobile and
        // amount rows unchanged.
        if(tradeItemInfo.getProductType().equals("WHITE_COLLAR_RENT")) {
            tradeDetailProductText.setText("白领租");
        }else if(tradeItemInfo.getProductType().equals("MOBILE_RECHARGE")) {
            tradeDetailProductText.setText("话费充值");
            tradeDetailMobileLayout.setVisibility(View.VISIBLE);
            tradeDetailAmountLayout.setVisibility(View.VISIBLE);
            tradeDetailMobileText.setText(tradeItemInfo.getMobile());
            // A recharge value of 50 is shown as "50元".
            tradeDetailAmountText.setText(tradeItemInfo.getMobileRecharge() + "元");
        }
        tradeDetailTypeText.setText(tradeType.get(tradeItemInfo.getTradeType()));
        tradeDetailOperateTimeText.setText(TimeUtils.getTime(
                tradeItemInfo.getLastUpdateTime(),
                TimeUtils.DEFAULT_DATE_FORMAT
        ));
        // Cancel and continue appear only for processing trades that are not refunds. A processing
        // REFUNDMENT leaves the buttons as they already were; for example, they stay visible if an
        // earlier load of this screen showed them.
        if(tradeItemInfo.getTradeStatus().equals("PROCESSING")) {
            if (!tradeItemInfo.getTradeType().equals("REFUNDMENT")) {
                tradeDetailCancelBtn.setVisibility(View.VISIBLE);
                tradeDetailContinueBtn.setVisibility(View.VISIBLE);
            }
          tradeDetailStatusText.setText("处理中");
        } else {
            // Any status other than PROCESSING or SUCCESS, including an unknown one, is shown as
            // failure.
            if(tradeItemInfo.getTradeStatus().equals("SUCCESS")) {
                tradeDetailStatusText.setText("成功");
            } else {
                tradeDetailStatusText.setText("失败");
            }
            // Hiding the buttons also covers a reload after a trade that was processing has
            // finished.
            tradeDetailCancelBtn.setVisibility(View.GONE);
            tradeDetailContinueBtn.setVisibility(View.GONE);
        }
    }
    public void onPayCallBack(String param) {
        // A new LianLianPay object is created for each call with this trade number; its result
        // comes back to mHandler.
        LianLianPay lianLianPay = new LianLianPay(tradeNo);
        lianLianPay.payAuth(param, mHandler, 0, this, false);
    }

    private Handler createHandler() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The message object is expected to be a JSON string. Its ret_msg field is shown
                // to the user, and a parse failure or missing field shows the exception message as
                // a toast instead.
                String strRet = (String) msg.obj;
                try {
                    JSONObject object = new JSONObject(strRet);
                    String retMsg = object.getString("ret_msg");
                    // The raw result is logged only after ret_msg has been read, so a result
                    // without that field is not logged.
                    Log.d(TradeDetailActivity.class.getSimpleName(), strRet);
                    SweetAlertDialog dialog = new SweetAlertDialog(TradeDetailActivity.this)
                            .setTitleText("支付结果")
                            .setContentText(retMsg)
                            .setCancelText("知道了");
                    dialog.show();
                } catch (JSONException e) {
                    showToast(e.getMessage());
                }
                super.handleMessage(msg);
            }
        };
        return handler;
    }
}
