/*
 * Form for the pay day and bank card numbers of an income record. Values from a record given
 * through setInComeInfo fill empty fields on each resume. commitInfo validates the inputs, writes
 * them into that record (or a new one) and posts it, closing the activity on success. In fix mode
 * the income label turns red and no record is taken. When fixing uploaded info outside fix mode,
 * the three fields are disabled.
 */
package com.evrotor.houselive.input_information.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.model.IncomeInfo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WageCardFragment extends BaseFragment<SingleFragmentActivity> implements InputCommitInterface {

    @Bind(R.id.get_money_day)
    EditText saloryDay;

    @Bind(R.id.bank_card_number)
    EditText bankCard;

    @Bind(R.id.other_bank_card_number)
    EditText otherBankCard;

    @Bind(R.id.income_bankcard_key)
    TextView incomeText;

    /**
     * While true, setInComeInfo ignores its record, so set this flag first.
     */
    private boolean shouldfixUploadImages = false;

    IncomeInfo inComeInfo;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup root,
                                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wage_card, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Fix mode takes precedence, so the fields stay editable in it even while uploaded info is
        // being fixed.
        if (isShouldfixUploadImages()) {
            incomeText.setTextColor(Color.RED);
        } else if (WhiteCollarActivity.fixUploadedInfo) {
            //白领
            bankCard.setEnabled(false);
            saloryDay.setEnabled(false);
            otherBankCard.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empty fields are filled on every resume, but only from non-empty values, so a pay day of 0
        // or less leaves the field blank; what the user typed is kept.
        if (inComeInfo != null) {
            if (!StringUtils.isEmpty(inComeInfo.getSalaryCardNo()) && bankCard.length() == 0) {
                bankCard.setText(inComeInfo.getSalaryCardNo());
            }
            if (inComeInfo.getPayDay() > 0 && saloryDay.length() == 0) {
                saloryDay.setText(String.valueOf(inComeInfo.getPayDay()));
            }
            if (!StringUtils.isEmpty(inComeInfo.getOtherCardNo()) && otherBankCard.length() == 0)
                otherBankCard.setText(inComeInfo.getOtherCardNo());
        }
    }

    @Override
    public boolean commitInfo() {
        // Each failed check shows a toast and returns false without sending a request.
        if (TextUtils.isEmpty(saloryDay.getText().toString())) {
            activity.showToast(R.string.salory_day_error);
            return false;
        }
        // Text that is no int, such as a value too large for one, is out of range too.
        int saloryDayValue;
        try {
            saloryDayValue = Integer.valueOf(saloryDay.getText().toString());
        } catch (NumberFormatException e) {
            saloryDayValue = 0;
        }
        // Example: "15" passes; "0", "32" and "abc" all fail with the same pay day message.
        if (saloryDayValue < 1 || saloryDayValue > 31) {
            activity.showToast(R.string.salory_day_error);
            return false;
        }

        // Only the length is checked here: a salary card number needs five or more characters.
        if (bankCard.getText().length() < 5) {
            activity.showToast(R.string.bank_card_error);
            return false;
        }

        if (inComeInfo == null)
            inComeInfo = new IncomeInfo();
        inComeInfo.setPayDay(saloryDayValue);
        inComeInfo.setSalaryCardNo(bankCard.getText().toString());
        // An empty other card field leaves any number already in the record unchanged.
        if (otherBankCard.getText().length() > 0)
            inComeInfo.setOtherCardNo(otherBankCard.getText().toString());

        activity.showProgressDialog();
        BaseApp.getApp().getService().commitIncome(inComeInfo, new RestCallBack<Void>() {

            @Override
            protected void onFail(RetrofitError error) {
                activity.dismissProgressDialog();
                activity.showToast(R.string.http_error_unknown);

            }

            @Override
            public void success(Void aVoid, Response response) {
                activity.dismissProgressDialog();
                activity.showToast(R.string.upload_image_commit_success);
                activity.finish();

            }
        });
        // True means only that the request was sent; the result arrives later in the callback.
        return true;
    }

    /**
     * Stores the record only when it is non-null and fix mode is off; fields are filled from it on
     * the next resume.
     */
    public void setInComeInfo(IncomeInfo inComeInfo) {
        if (inComeInfo != null && !isShouldfixUploadImages())
            this.inComeInfo = inComeInfo;
    }

    public boolean isShouldfixUploadImages() {
        return shouldfixUploadImages;
    }

    public void setShouldfixUploadImages(boolean shouldfixUploadImages) {
        this.shouldfixUploadImages = shouldfixUploadImages;
    }
}
