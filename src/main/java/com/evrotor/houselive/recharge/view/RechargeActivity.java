/*
 * Mobile top-up screen: the user enters a phone number, picks a coupon from a spinner, and taps a
 * recharge amount in a grid to continue to SafePayActivity. The presenter is asked for usable
 * coupons and for the amount list, and the data comes back through setUseableCoupons and
 * setRechargeList. Selecting a coupon or editing the phone number goes through
 * tryLoadRechargeList. That method reloads the amounts, or shows a wrong-number hint if the number
 * fails validation. initComponents uses the bound views, so the binding in initTitleBar must have
 * run first.
 */
package com.evrotor.houselive.recharge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.apphook.commons.CommonAdapter;
import com.evrotor.apphook.commons.ViewHolder;
import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.houselive.R;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.recharge.model.CouponInfo;
import com.evrotor.houselive.recharge.model.RechargeGridInfo;
import com.evrotor.houselive.recharge.presenter.RechargePresenter;

import java.util.List;

public class RechargeActivity extends BaseActivity {



    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recharge_phone_edit)
    EditText rechargePhoneEdit;
    @Bind(R.id.recharge_spiner)
    Spinner rechargeSpiner;
    @Bind(R.id.recharge_girdlayout)
    GridView rechargeGridView;
    @Bind(R.id.wrong_phone_text)
    TextView worngPhoneText;
    @Bind(R.id.recharge_empty_view)
    TextView rechargeEmptyView;

    GridViewAdapter arr_adapter_grid;
    ArrayAdapter<CouponInfo> arr_adapter_coupons;


    /**
     * Created with this activity as its target; coupon and amount data come back through the
     * public setUseableCoupons and setRechargeList.
     */
    RechargePresenter presenter = new RechargePresenter(this);

    public static void launch(Activity from) {
        Intent intent = new Intent(from, RechargeActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
    }


    @Override
    protected void initComponents() {

        // Each coupon selection, including the one set programmatically in setUseableCoupons,
        // reloads the amounts for that coupon.
        rechargeSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tryLoadRechargeList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts with an empty array, so the grid shows rechargeEmptyView until setRechargeList
        // supplies amounts.
        arr_adapter_grid = new GridViewAdapter(this, new RechargeGridInfo[0], R.layout.recharge_gird_item);
        rechargeGridView.setAdapter(arr_adapter_grid);
        rechargeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                String phoneNumber = rechargePhoneEdit.getText().toString();
                // The number is checked again here because the grid can still show amounts loaded
                // for an earlier valid number after the field was edited.
                if (!RegexUtil.isMobileNo(phoneNumber)) {
                    showToast(R.string.toast_phoneNumber_wrong);
                    return;
                }
                // A number accepted by isMobileNo is still refused if it starts with "170";
                // tryLoadRechargeList rejects the same prefix.
                if (rechargePhoneEdit.getText().toString().startsWith("170")) {
                    showToast("此号码不支持");
                    return;
                }

                // The coupon is taken from the spinner's current selection; every selection change
                // also reloads the grid for that coupon.
                CouponInfo selectedCouponInfo = arr_adapter_coupons.getItem(rechargeSpiner.getSelectedItemPosition());
                RechargeGridInfo selectedGridInfo = arr_adapter_grid.getItem(position);

                SafePayActivity.launch(RechargeActivity.this, phoneNumber, selectedCouponInfo.getCouponId(),
                        selectedGridInfo.getId(), selectedGridInfo.getMobileRecharge(),
                        selectedGridInfo.getActualPayAmount());


            }
        });

        rechargeGridView.setEmptyView(rechargeEmptyView);


        // Prefills the last used number; this setText fires onRechargeTextChanged, which does
        // nothing yet because firstTimeLoad is still true.
        rechargePhoneEdit.setText(AccountManager.getLastPhoneNum(this));
        presenter.loadUseableRechargeCoupons();
    }


    /**
     * Blocks phone-field reloads until the first tryLoadRechargeList, which needs the coupon
     * adapter that setUseableCoupons creates.
     */
    boolean firstTimeLoad = true;

    private void tryLoadRechargeList(int position) {
        // Example: "17012345678" shows the hint even if isMobileNo accepts it. An invalid number
        // only shows the hint and leaves the previous amounts in the grid.
        if (!RegexUtil.isMobileNo(rechargePhoneEdit.getText().toString()) || rechargePhoneEdit.getText().toString().startsWith("170")) {
            worngPhoneText.setVisibility(View.VISIBLE);
        } else {

            worngPhoneText.setVisibility(View.GONE);

            CouponInfo couponInfo = arr_adapter_coupons.getItem(position);
            presenter.getMobileChargeList(rechargePhoneEdit.getText().toString(), couponInfo.getCouponId());
        }

        // Cleared on both branches, so after the first coupon selection every phone edit triggers
        // either a reload or the hint.
        firstTimeLoad = false;
    }

    @Override
    protected void initTitleBar() {
        // Binding happens here rather than in onCreate; everything in initComponents reads these
        // fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        setTitle(R.string.recharge_title);
    }


    @OnClick(R.id.recharge_history)
    void showRechargeHistory() {
        RechargeHistoryActivity.launch(this);
    }

    @OnTextChanged(R.id.recharge_phone_edit)
    void onRechargeTextChanged() {
        if (!firstTimeLoad) {
            tryLoadRechargeList(rechargeSpiner.getSelectedItemPosition());
        }
    }


    public void setRechargeList(List<RechargeGridInfo> mobileChargeListResponse) {

        arr_adapter_grid.notifyDataSetChanged(mobileChargeListResponse);
    }


    class GridViewAdapter extends CommonAdapter<RechargeGridInfo> {


        public GridViewAdapter(Context context, List<RechargeGridInfo> mList, int layoutId) {
            super(context, mList, layoutId);

        }

        public GridViewAdapter(Context context, RechargeGridInfo[] mList, int layoutId) {
            super(context, mList, layoutId);

        }

        @Override
        public void convert(ViewHolder helper, RechargeGridInfo data, int position) {
            TextView mobileRecharge = helper.getView(R.id.recharge_grid_item_title);
            // Example: mobileRecharge 50 and actualPayAmount 49.5 give the title "50元" and the
            // detail "实付49.5元" (amount actually paid).
            mobileRecharge.setText(data.getMobileRecharge() + "元");

            TextView actualPayAmount = helper.getView(R.id.recharge_grid_item_detail);
            actualPayAmount.setText("实付" + data.getActualPayAmount() + "元");

        }

    }


    public void setUseableCoupons(List<CouponInfo> list) {


        // ArrayAdapter shows each CouponInfo by its toString text in both the spinner and its
        // dropdown.
        arr_adapter_coupons = new ArrayAdapter<CouponInfo>(this, R.layout.recharge_spinner_item, list);

        arr_adapter_coupons.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rechargeSpiner.setAdapter(arr_adapter_coupons);

        // Zero or one coupon selects index 0; two or more select index 1, so with three coupons
        // the second entry is preselected.
        if (list.size() <= 1) {
            setCouponsSelectedIndex(0);
        } else {
            setCouponsSelectedIndex(1);
        }

    }

    public void setCouponsSelectedIndex(int couponPosition) {
        rechargeSpiner.setSelection(couponPosition);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so TCAgent records the time this screen is visible
        // under one fixed page name.
        TCAgent.onPageEnd(getActivity(), "手机充值首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "手机充值首页");
    }
}
