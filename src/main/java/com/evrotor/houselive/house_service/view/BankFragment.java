/*
 * Shows a bank-card form inside a single-fragment host, loads saved card data through
 * BankCardInfoPresenter and submits it. The presenter, built with this fragment as its view, reads
 * the form through the getters and answers through bindBankCardInfoData, onQueryBankNameSuccess
 * and the dialog and toast callbacks. A commit is two steps: sureCommit raises the submit flag and
 * asks for a bank-name lookup, and only a successful lookup clears the flag and calls apply.
 * changeScene closes the two form activities and swaps in the success screen.
 */
package com.evrotor.houselive.house_service.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.model.BankCardInfo;
import com.evrotor.houselive.house_service.presenter.BankCardInfoPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankFragment extends BaseFragment<SingleFragmentActivity> implements BankCardViewInterface{
    @Bind(R.id.receiver)
    Spinner receiverSpinner;
    @Bind(R.id.bank_card_number)
    EditText cardNumberEdit;
    @Bind(R.id.hold_card_name)
    EditText holdCardNameEdit;
    @Bind(R.id.bank_name)
    EditText bankNameEdit;
    @Bind(R.id.receiver_key)
    TextView receiverText;
    @Bind(R.id.cardno_key)
    TextView cardNoText;
    @Bind(R.id.cardholder_key)
    TextView cardHoderText;
    @Bind(R.id.bankname_key)
    TextView bankNameText;

    /**
     * Maps the parameter names cardNo, bankName, cardHolderName and receiver to their input views;
     * built in onActivityCreated and handed with the missed-parameter list to
     * setEditTextInitState.
     */
    Map<String,View> hashMap;

    private BankCardInfoPresenter presenter = new BankCardInfoPresenter(this);


    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_info,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // Spinner entries come from the receiver string array, so getReceiverPosition reports an
        // index into that array.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity,R.layout.white_collar_spinner_item,
                getResources().getStringArray(R.array.receiver));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        receiverSpinner.setAdapter(arrayAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.queryBankInfo();
        hashMap = new HashMap<>();

        hashMap.put("cardNo",cardNumberEdit);
        hashMap.put("bankName",bankNameEdit);
        hashMap.put("cardHolderName",holdCardNameEdit);
        hashMap.put("receiver",receiverSpinner);

        // Each input view carries its label TextView as its tag, pairing for example the
        // card-number field with the cardno_key label.
        cardNumberEdit.setTag(cardNoText);
        bankNameEdit.setTag(bankNameText);
        holdCardNameEdit.setTag(cardHoderText);
        receiverSpinner.setTag(receiverText);
    }


    @OnFocusChange(R.id.bank_card_number)
    void queryBankName(boolean focus){
        if(!focus){
            // This lookup is not a commit, so a commit whose lookup failed is not carried on by it.
            submit = false;
            presenter.queryBankName();
        }
    }

    /**
     * Set only by sureCommit and cleared by a focus-loss lookup or a successful lookup, so apply
     * runs at most once per commit tap whose lookup succeeds.
     */
    boolean submit = false;

    @OnClick(R.id.sure_commit)
    void sureCommit(){
        submit = true;
        presenter.queryBankName();
    }


    @Override
    public void onShowToUserFirst() {
        // Loads the saved card data again when the fragment is first shown, besides the load
        // started in onActivityCreated.
        presenter.queryBankInfo();
    }

    @Override
    public int getReceiverPosition() {
        return receiverSpinner.getSelectedItemPosition();
    }

    @Override
    public String getCardNumber() {
        return cardNumberEdit.getText().toString().trim();
    }

    @Override
    public String getHoldCardPersonName() {
        return holdCardNameEdit.getText().toString().trim();
    }

    @Override
    public String getBankName() {
        return bankNameEdit.getText().toString().trim();
    }

    @Override
    public void bindBankCardInfoData(BankCardInfo bankCardInfo) {
        receiverSpinner.setSelection(BankCardInfoPresenter.getPosByReceiver(bankCardInfo.getReceiver()));
        cardNumberEdit.setText(bankCardInfo.getCardNo());
        holdCardNameEdit.setText(bankCardInfo.getCardHolderName());
        bankNameEdit.setText(bankCardInfo.getBankName());
    }

    @Override
    public void bindBankCardInfoData(BankCardInfo bankCardInfo,List<String> missedParam){
        bindBankCardInfoData(bankCardInfo);
        // Missed parameters are marked only while the WhiteCollarActivity static flag is set;
        // otherwise the data are just shown.
        if(WhiteCollarActivity.fixUploadedInfo){
            setEditTextInitState(missedParam,hashMap);
        }
    }

    @Override
    public void onQueryBankNameSuccess(String bankName) {
        bankNameEdit.setText(bankName);
        // Example: tap commit, the lookup returns a name, the field shows it, submit drops to
        // false and apply runs. After a focus-loss lookup submit is already false, so only the
        // field changes.
        if(submit){
            submit = false;
            presenter.apply();
        }
    }

    @Override
    public void showProgressDialog() {
        activity.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        activity.dismissProgressDialog();
    }

    @Override
    public void changeScene() {
        // Both form activities are finished before the success fragment replaces this one in the
        // host, keyed by its class name.
        BaseApp.getApp().finishActivity(WhiteCollarActivity.class);
        BaseApp.getApp().finishActivity(RealStateActivity.class);

        String tag = ApplySuccessFragment.class.getName();
        Fragment fragment =  Fragment.instantiate(activity,tag,null);
        activity.replaceFragment(fragment,tag);
    }

    @Override
    public void showToast(int res) {
        activity.showToast(res);
    }

}
