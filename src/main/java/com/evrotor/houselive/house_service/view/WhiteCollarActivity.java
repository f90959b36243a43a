/*
 * Shows the white-collar loan screen: the user types a monthly rent, picks a pay way, accepts the
 * agreement and applies. The views report input to WhiteCollarPresenter, which answers through the
 * WhiteCollarViewInterface methods below to enable or lock the form and fill in the amount, first
 * pay, fee, periods and monthly pay. State is shared through two flags. The static
 * reloadApplyStatus lets another screen force a reload on the next onResume. isRentAmountNeedFix
 * stops the presenter's figures from overwriting rent the user has been asked to correct. Page
 * analytics start in onResume and end in onPause under the same page name.
 */
package com.evrotor.houselive.house_service.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.apphook.commons.Constants;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.house_service.model.LoanInfo;
import com.evrotor.houselive.house_service.model.RealInputState;
import com.evrotor.houselive.house_service.presenter.WhiteCollarPresenter;

/**
 * The view fields stay null until initTitleBar calls ButterKnife.bind. Code that touches them,
 * initComponents included, must therefore run after that call.
 */
public class WhiteCollarActivity extends BaseActivity implements WhiteCollarViewInterface {

    /*置为true时，下次onResume会强制重新加载申请状态*/
    public static boolean reloadApplyStatus = false;

    public static boolean fixUploadedInfo = false;

    @Bind(R.id.apply)
    Button applyBtn;
    @Bind(R.id.amount_value)
    TextView amountTex;
    @Bind(R.id.apply_rule)
    TextView ruleTex;
    @Bind(R.id.month_rent)
    EditText monthRentEdit;
    @Bind(R.id.borrow_agreement)
    CheckBox agreementBox;
    @Bind(R.id.pay_way)
    Spinner payWayEdit;
    @Bind(R.id.first_pay_value)
    TextView firstPayValue;
    @Bind(R.id.service_fee)
    TextView serviceFeeTex;
    @Bind(R.id.month_pay)
    TextView monthPayTex;
    @Bind(R.id.pay_times)
    TextView payTimesTex;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /*申请贷款相关的提示*/
    @Bind(R.id.whitecollar_apply_tip_text)
    TextView tipsText;
    @Bind(R.id.rent_amount_text_key)
    TextView rentTextView;

    /**
     * The presenter is built with this activity as its view at field initialisation, before
     * onCreate, so it must not touch views in its constructor.
     */
    private WhiteCollarPresenter presenter = new WhiteCollarPresenter(this);

    public static void launch(Activity from) {
        Intent i = new Intent(from, WhiteCollarActivity.class);
        from.startActivity(i);
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), "白领租");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_collar);
        // Loads the apply status once on creation. Later reloads happen only through
        // reloadApplyStatus in onResume.
        presenter.initialization();
    }

    @Override
    protected void initComponents() {
        ruleTex.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The spinner choices come from the pay_way string array. Each choice is shown with the
        // custom item layout, and the drop-down uses the platform layout.
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(this, R.layout.white_collar_spinner_item, getResources().getStringArray(R.array.pay_way));
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        payWayEdit.setAdapter(arr_adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "白领租");
        // The flag is cleared before reloading so the reload happens once per request, not on
        // every resume.
        if (reloadApplyStatus) {
            reloadApplyStatus = false;
            presenter.initialization();
        }
    }

    @Override
    protected void initTitleBar() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.white_collar);
    }

    @OnClick(R.id.apply)
    public void apply() {
        TCAgent.onEvent(this, "点击申请借款");
        // The correction flag is cleared before the request so that a fresh applyAmountNeedFix
        // reply can set it again.
        isRentAmountNeedFix = false;
        presenter.apply();
    }

    @OnClick(R.id.apply_rule)
    void readRule() {
        WebViewActivity.launch(this, Constants.loanRule, getString(R.string.half_rule));
    }

    @OnTextChanged(R.id.month_rent)
    public void onTextChange(CharSequence text) {
        // The raw untrimmed text goes to the presenter on every change. getMonthRental gives the
        // trimmed form.
        presenter.applyAmount(text.toString());
    }

    @OnCheckedChanged(R.id.borrow_agreement)
    void onCheckedChanged(boolean checked) {
        // Ticking the box does not enable the button by itself; the presenter decides using the
        // current agreement and form state.
        applyBtn.setEnabled(presenter.isApplyBtnEnable());
    }

    @OnClick(R.id.go_agreement)
    void goAgreement() {
        WebViewActivity.launch(this, Constants.loanProtocol, getString(R.string.borrow_agreement));
    }

    @Override
    public String getMonthRental() {
        return this.monthRentEdit.getText().toString().trim();
    }

    @Override
    public boolean isCheckedAgreement() {
        return agreementBox.isChecked();
    }

    @Override
    public void refreshViewStateUnable(String tips) {
        monthRentEdit.setEnabled(false);
        amountTex.setEnabled(false);
        applyBtn.setEnabled(false);
        payWayEdit.setEnabled(false);
        setTipsText(tips);
    }

    @Override
    public void refreshViewStateEnable(String tips) {
        // Rent and pay way are editable only when the presenter allows the rent to be changed.
        // Amount and the apply button are enabled in both cases.
        if (presenter.isRentAmountFixAble()) {
            monthRentEdit.setEnabled(true);
            payWayEdit.setEnabled(true);
        } else {
            monthRentEdit.setEnabled(false);
            payWayEdit.setEnabled(false);
        }
        amountTex.setEnabled(true);
        applyBtn.setEnabled(true);
        setTipsText(tips);
    }

    @Override
    public void refreshShowInfo(LoanInfo info) {
        if (info != null) {
            amountTex.setText(String.valueOf(info.getApplyAmount()));
            firstPayValue.setText(String.valueOf(info.getExpectFirstPayAmount()));
            serviceFeeTex.setText(String.valueOf(info.getServiceCharge()));
            payTimesTex.setText(String.valueOf(info.getRepayPeriods()));
            monthPayTex.setText(String.valueOf(info.getExpectMonthRepayAmount()));
            // Only when there is a deposit and the rent box differs from the shown monthly pay is
            // the monthly pay copied into it, and not while the user must fix the rent. Example:
            // month pay "3000", box "2800", deposit 500 gives a box of "3000". That setText also
            // fires onTextChange, which passes "3000" to the presenter.
            if (info.getDeposit() > 0) {
                if (!monthRentEdit.getText().toString().equalsIgnoreCase(monthPayTex.getText().toString())) {
                    if (!isRentAmountNeedFix) {
                        monthRentEdit.setText(monthPayTex.getText());
                    }
                }
            }
        }
    }

    @Override
    public void goToFileInput(RealInputState state) {
        // The state argument is not used; the file input screen is opened the same way for every
        // state.
        RealStateActivity.launch(this);
    }

    @Override
    public void onQueryLoanInfoFail() {
        // The amount shows the error text and the other figures show a placeholder, so no earlier
        // figure remains after a failed query.
        amountTex.setText(R.string.query_error);
        firstPayValue.setText(R.string.empty_line);
        serviceFeeTex.setText(R.string.empty_line);
        payTimesTex.setText(R.string.empty_line);
        monthPayTex.setText(R.string.empty_line);
    }

    /**
     * It is set by applyAmountNeedFix and cleared only in apply. While it is true, refreshShowInfo
     * leaves the rent box alone.
     */
    boolean isRentAmountNeedFix = false;

    @Override
    public void applyAmountNeedFix() {
        rentTextView.setTextColor(Color.RED);
        // The rent box is enabled here even if refreshViewStateEnable had locked it, so the user
        // can correct it.
        monthRentEdit.setEnabled(true);
        isRentAmountNeedFix = true;
    }


    private void setTipsText(String tip) {
        // A null or empty tip leaves the previous tip on screen instead of blanking it.
        if (!TextUtils.isEmpty(tip)) {
            tipsText.setText(tip);
        }
    }
}
