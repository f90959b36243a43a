/*
 * Collects a card number, holder name and identity number for a new bank card, and asks the
 * backend which bank issued the card. After a confirmed lookup, it passes the data to the hosting
 * activity's presenter to create a recharge order. The card-number field losing focus and the next
 * button both start the same lookup. The isSubmit flag tells the response which of the two asked,
 * so only the button path goes on to validate and create an order. setVerifiedUserInfo must run
 * before the view is created for the stored name and identity number to prefill and lock their
 * fields.
 */
package com.evrotor.houselive.recharge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.UserResponseInfo;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.recharge.model.BankCardSupportResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddBankCardFragment extends BaseFragment<SafePayActivity> {


    @Bind(R.id.add_bank_cardno_edt)
    EditText addBankCardnoEdt;
    @Bind(R.id.add_bank_bankname_edt)
    EditText addBankBanknameEdt;
    @Bind(R.id.add_bank_holdname_edt)
    EditText addBankHoldnameEdt;
    @Bind(R.id.add_bank_identityno_edt)
    EditText addBankIdentitynoEdt;
    @Bind(R.id.add_bank_next_btn)
    Button addBankNextBtn;
    /**
     * True only when the lookup was started by the next button; the focus-loss lookup clears it,
     * and the first response that reads it clears it, so one tap creates at most one order.
     */
    boolean isSubmit;
    /**
     * Identity number and real name of an already verified user, set by setVerifiedUserInfo; both
     * stay null until then.
     */
    private String idNo;
    private String realName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_bank_card, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding after the view exists fills the @Bind fields; onDestroyView unbinds them back to
        // null.
        ButterKnife.bind(this, view);

        // 是否已经认证过了？
        if (idNo != null) {
            addBankHoldnameEdt.setText(realName);
            addBankIdentitynoEdt.setText(idNo);
            addBankIdentitynoEdt.setEnabled(false);
            addBankHoldnameEdt.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnFocusChange(R.id.add_bank_cardno_edt)
    void onCardNoFocusChanged(View view, boolean focus) {
        // Only losing focus, when the user leaves the card field, starts a lookup.
        if (focus) return;
        // Returns once unbind has already nulled the field.
        if (addBankCardnoEdt == null) return;
        // Clearing the flag here also means a button lookup still in flight will not create an
        // order if the field loses focus before that response arrives.
        isSubmit = false;

        String cardNo = this.addBankCardnoEdt.getText().toString();
        if (!StringUtils.isEmpty(cardNo)) {
            getBankCardSupportInfo(cardNo);
        }

    }


    @OnClick(R.id.add_bank_next_btn)
    void onNext() {

        isSubmit = true;

        // With an empty card number no request is sent, and isSubmit stays set until a later
        // response or focus loss clears it.
        String cardNo = this.addBankCardnoEdt.getText().toString();
        if (!StringUtils.isEmpty(cardNo)) {
            getBankCardSupportInfo(cardNo);
        }


    }


    /**
     * Queries bank support for the card. The response fills the bank name field, and only goes on
     * to validate name and ID and create the order while isSubmit is still set.
     */
    public void getBankCardSupportInfo(final String bankCard) {

        BaseApp.getApp().getService().queryBankCardSupportInfo(bankCard, new RestCallBack<BankCardSupportResponse>() {

            @Override
            protected void onFail(RetrofitError error) {
                // Cleared before the view check, so a later lookup does not inherit a pending
                // submit even after the screen was left.
                isSubmit = false;
                // The views are gone once the screen was left.
                if (addBankBanknameEdt == null) return;
                // Blanks the bank name so a name from an earlier card does not stay visible beside
                // a card that failed the lookup.
                addBankBanknameEdt.setText("");
                activity.showToast(R.string.bank_card_error);
            }

            @Override
            public void success(BankCardSupportResponse bankCardSupportResponse, Response response) {
                // Same guard as onFail: unbind has nulled the fields once the view was destroyed.
                if (addBankBanknameEdt == null) return;
                addBankBanknameEdt.setText(bankCardSupportResponse.getBankName());

                // 点击下一步时才创建订单; cleared so a second lookup in flight does not create another
                if (isSubmit) {
                    isSubmit = false;
                    String realName = addBankHoldnameEdt.getText().toString();
                    String idNo = addBankIdentitynoEdt.getText().toString();

                    // Example: an empty name, or a name with an ID that fails
                    // isChineseIdentityCode, shows the toast and no order is created; callers
                    // already skip empty card numbers.
                    if (StringUtils.isEmpty(realName)
                            || !RegexUtil.isChineseIdentityCode(idNo) || StringUtils.isEmpty(bankCard)) {

                        activity.showToast(R.string.nameorid_wrong);
                    } else {
                        // A new card has no sign number, so the raw card data is passed instead;
                        // the card list screen does the reverse and passes only a sign number.
                        activity.presenter.createRechargeOrder(null, bankCard, realName, idNo);

                    }

                }
            }
        });

    }


    /**
     * Takes effect only if called before onViewCreated, because the prefill reads these fields
     * there.
     */
    public void setVerifiedUserInfo(UserResponseInfo userResponseInfo) {
        idNo = userResponseInfo.getIdNo();
        realName = userResponseInfo.getRealName();
    }

}
