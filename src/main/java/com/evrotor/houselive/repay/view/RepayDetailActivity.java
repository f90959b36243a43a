/*
 * Shows one repayment order. launch starts the screen with the order number as an extra;
 * initComponents reads that number and asks the presenter for the detail. onDetailInfoLoaded fills
 * the summary views and requests the installment list. onPayListLoaded then fills two fixed
 * installment rows, each with an amount, due date, overdue marker and a repay button whose tag
 * holds the installment id. A tap passes the displayed amount, the order number and that id to one
 * of two inherited repayment methods, chosen by the row's overdue flag.
 */
package com.evrotor.houselive.repay.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.loan_query.model.PayListItemInfo;
import com.evrotor.houselive.loan_query.view.RepaymentLakalaActivity;
import com.evrotor.houselive.repay.model.MyRepayItemDetailInfo;
import com.evrotor.houselive.repay.presenter.MyRepayDetailPersenter;

import java.util.List;

public class RepayDetailActivity extends RepaymentLakalaActivity {
    @Bind(R.id.repay_type_key)
    TextView typeText;
    @Bind(R.id.apply_number)
    TextView applyNumber;
    @Bind(R.id.give_money_day)
    TextView giveMoneyDay;
    @Bind(R.id.give_money_value)
    TextView giveMoneyValue;
    @Bind(R.id.deposit_value)
    TextView depositValue;
    @Bind(R.id.should_pay_value)
    TextView shouldPayValue;
    @Bind(R.id.left_times_key)
    TextView leftTimesKey;
    @Bind(R.id.repay_amount_1)
    TextView firstRepayMoneyTex;
    @Bind(R.id.once_end_time)
    TextView firstRepayMoneyDateTex;
    @Bind(R.id.overdue)
    TextView firstRepayOverdueTex;
    @Bind(R.id.repayBtn)
    Button firstRepayBtn;
    @Bind(R.id.repay_amount_2)
    TextView twiceRepayMoneyTex;
    @Bind(R.id.once_end_time2)
    TextView twiceRepayMoneyDateTex;
    @Bind(R.id.overdue_twice)
    TextView twiceRepayOverdueTex;
    @Bind(R.id.repayBtn_twice)
    Button twiceRepayBtn;
    @Bind(R.id.repay_container)
    View repayContainer;
    @Bind(R.id.continue_pay_tip_text)
    TextView continuePayTipTextView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private String orderNo;
    private static final String REPAY_NUMBER = "repay_number";
    /**
     * Created with this during construction, before any view exists; it calls back into the
     * activity only once a request answers.
     */
    MyRepayDetailPersenter persenter = new MyRepayDetailPersenter(this);
    /**
     * Set to true by onPayListLoaded when the row's status is OVERDUE and never reset there; the
     * click handlers use these flags to pick the overdue repayment path.
     */
    boolean isFirstOverDue=false;
    boolean isSecondOverDue=false;

    public static void launch(Activity from, String orderNo) {
        Intent i = new Intent(from, RepayDetailActivity.class);
        i.putExtra(REPAY_NUMBER, orderNo);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_detail);
    }

    @Override
    protected void initComponents() {
        // Kept in a field because applyNumber and both click handlers use it later.
        orderNo = getIntent().getStringExtra(REPAY_NUMBER);
        persenter.loadDetailInfo(orderNo);
    }

    @Override
    protected void initTitleBar() {
        // Binding happens here, so the @Bind fields are null until this runs, and the toolbar must
        // be bound before it becomes the action bar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.my_repay);
    }

    public void onDetailInfoLoaded(MyRepayItemDetailInfo info) {
        applyNumber.setText(orderNo);
        // Only OFFER_RENT, in any case, changes typeText; other types keep the layout's text.
        if (info.getProductType().equalsIgnoreCase("OFFER_RENT")) {
            typeText.setText("OFFER租");
        }
        giveMoneyDay.setText(TimeUtils.getTime(info.getLoanTime(), TimeUtils.DATE_FORMAT_DATE));
        giveMoneyValue.setText(info.getActualApprovedAmount() + "元");
        depositValue.setText(info.getActualServiceFeeAmount()+ "元");
        shouldPayValue.setText(info.getRemainRepaymentAmount() + "元");
        leftTimesKey.setText("剩余" + info.getRemainRepaymentPeriods() + "期");

        persenter.getPayListByOrderNo(orderNo);
    }

    public void onPayListLoaded(String orderNo, List<PayListItemInfo> payList) {
        // Any list size other than two leaves the installment rows untouched, container visibility
        // included.
        if (payList != null && payList.size() == 2) {
            repayContainer.setVisibility(View.VISIBLE);
            PayListItemInfo firstItem = payList.get(0);
            PayListItemInfo secondItem = payList.get(1);
            //first item
            firstRepayMoneyTex.setText(int2Money(firstItem.getNeedRepaymentAmount()));
            firstRepayMoneyDateTex.setText(TimeUtils.getTime(firstItem.getNeedRepaymentTime(), TimeUtils.DATE_FORMAT_DATE));
            if (firstItem.getStatus().equalsIgnoreCase("OVERDUE")) {
                isFirstOverDue=true;
                firstRepayOverdueTex.setVisibility(View.VISIBLE);
            } else {
                firstRepayOverdueTex.setVisibility(View.GONE);
            }
            // Disabled first, so the button ends disabled unless the WAIT_REPAYMENT or
            // REPAYMENTING branch finds repayFlag set; an unmatched status also keeps the button's
            // previous text.
            firstRepayBtn.setEnabled(false);
            //打开或不打开
            if (firstItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENT_SUCC") || firstItem.getRepaymentStatus().equals("RELIEF")) {
                // REPAYMENT_SUCC and REPAYMENTING match in any case, while RELIEF, TRADING and
                // WAIT_REPAYMENT must match exactly.
                firstRepayBtn.setText(R.string.repay_success);
            } else if (firstItem.getRepaymentStatus().equals("TRADING")) {
                firstRepayBtn.setText(R.string.repay);
                // The tip is shown when either row is TRADING and is never hidden in this method.
                continuePayTipTextView.setVisibility(View.VISIBLE);
            } else if (firstItem.getRepaymentStatus().equals("WAIT_REPAYMENT") || firstItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENTING")) {
                if (firstItem.isRepayFlag()) firstRepayBtn.setEnabled(true);
                firstRepayBtn.setText(R.string.repay);
            }
            // Stored as the tag and later cast to Long in onRepayBtn1, so the id must box to Long.
            firstRepayBtn.setTag(firstItem.getId());
            //second item
            twiceRepayMoneyTex.setText(int2Money(secondItem.getNeedRepaymentAmount()));
            twiceRepayMoneyDateTex.setText(TimeUtils.getTime(secondItem.getNeedRepaymentTime(), TimeUtils.DATE_FORMAT_DATE));
            if (secondItem.getStatus().equalsIgnoreCase("OVERDUE")) {
                isSecondOverDue=true;
                twiceRepayOverdueTex.setVisibility(View.VISIBLE);
            } else {
                twiceRepayOverdueTex.setVisibility(View.GONE);
            }
            twiceRepayBtn.setEnabled(false);

            if (secondItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENT_SUCC") || secondItem.getRepaymentStatus().equals("RELIEF")) {
                twiceRepayBtn.setText(R.string.repay_success);
            } else if (secondItem.getRepaymentStatus().equals("TRADING")) {
                continuePayTipTextView.setVisibility(View.VISIBLE);
                twiceRepayBtn.setText(R.string.repay);
            } else if (secondItem.getRepaymentStatus().equals("WAIT_REPAYMENT") || secondItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENTING")) {
                if (secondItem.isRepayFlag()) twiceRepayBtn.setEnabled(true);
                twiceRepayBtn.setText(R.string.repay);
            }
            twiceRepayBtn.setTag(secondItem.getId());
        }
    }

    @OnClick(R.id.repayBtn)
    void onRepayBtn1() {

        // The amount sent is the text currently shown in the row, as produced by int2Money.
        if(isFirstOverDue){
            repaymentWithLakalaOverdue(firstRepayMoneyTex.getText().toString(), orderNo, (Long) firstRepayBtn.getTag());
        }else{
            repaymentWithLakala(firstRepayMoneyTex.getText().toString(), orderNo, (Long) firstRepayBtn.getTag());
        }
    }

    @OnClick(R.id.repayBtn_twice)
    void onRepayBtn2() {
        // Mirrors onRepayBtn1 with the second row's amount, tag and overdue flag.
        if(isSecondOverDue){
            repaymentWithLakalaOverdue(twiceRepayMoneyTex.getText().toString(), orderNo, (Long) twiceRepayBtn.getTag());
        }else{
            repaymentWithLakala(twiceRepayMoneyTex.getText().toString(), orderNo, (Long) twiceRepayBtn.getTag());
        }
    }
}
