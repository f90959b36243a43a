/*
 * Collects step one's personal details and passes them to the shared identity presenter held by
 * the hosting activity. Once the view exists it binds the inputs, shows the skip button when
 * allowed, and builds a map from record field names to inputs. When the activity is ready it
 * registers itself with the presenter and asks for saved data and verification state; the
 * presenter then calls back to fill the inputs, lock verified fields, show progress, or move on to
 * step two. The next button hands control to the presenter, which reads the values back through
 * the trimmed getters.
 */
package com.evrotor.houselive.identity.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.UserResponseInfo;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.identity.model.IdentityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份信息填写第一步（个人信息）fragment
 */
public class IdentityInfoFragmentWithStep1 extends BaseFragment<IdentityActivity> implements Step1ViewInterface {

    @Bind(R.id.real_name_value)
    EditText realNameEdit;
    @Bind(R.id.identity_number_value)
    EditText identityNumberEdit;
    @Bind(R.id.phone_number_value)
    EditText phoneNumberEdit;
    @Bind(R.id.service_code_value)
    EditText serviceCodeEdit;
    @Bind(R.id.qq_number_value)
    EditText qqNumberEdit;
    @Bind(R.id.email_value)
    EditText emailEdit;
    @Bind(R.id.income_value)
    EditText incomeEdit;
    @Bind(R.id.credit_value)
    EditText creditEdit;

    @Bind(R.id.real_name_key)
    TextView realNameText;
    @Bind(R.id.identity_number_key)
    TextView identityNumberText;
    @Bind(R.id.phone_number_key)
    TextView phoneNumberText;
    @Bind(R.id.service_code_key)
    TextView serviceCodeText;
    @Bind(R.id.qq_number_key)
    TextView qqNumberText;
    @Bind(R.id.email_key)
    TextView emailText;
    @Bind(R.id.income_key)
    TextView incomeText;
    @Bind(R.id.credit_key)
    TextView creditText;

    @Bind(R.id.skip_step)
    Button skipBtn;

    /**
     * Keys are record field names such as "idcardNo"; each value is the matching input, whose tag
     * holds its label. Built in onViewCreated, so it is null before the view exists.
     */
    Map<String, View> hashMap;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root layout's own layout params are not applied; the view is
        // returned for the base fragment to attach.
        return inflater.inflate(R.layout.fragment_identity_info_step1, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because every step after it reads the bound fields.
        ButterKnife.bind(this, view);
        // The presenter already holds the flag, since the activity sets it before creating this
        // fragment.
        if (activity.getIdentityPresenter().isSkipAble()) {
            setSkipAble();
        }
        // Keys are the field names of the identity record; each input carries its label as tag.
        hashMap = new HashMap<>();
        putField("realName", realNameEdit, realNameText);
        putField("idcardNo", identityNumberEdit, identityNumberText);
        putField("phone", phoneNumberEdit, phoneNumberText);
        putField("operatorPwd", serviceCodeEdit, serviceCodeText);
        putField("qq", qqNumberEdit, qqNumberText);
        putField("email", emailEdit, emailText);
        putField("monthSalary", incomeEdit, incomeText);
        putField("creditAmount", creditEdit, creditText);
    }

    /**
     * Tags the input with its label and records it under the key, so code that only has the map
     * can still reach the label.
     */
    private void putField(String key, View input, TextView label) {
        input.setTag(label);
        hashMap.put(key, input);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view has to be registered before the two queries, otherwise their results would have
        // no fragment to update.
        activity.getIdentityPresenter().setIdentityViewInterface(this);
        activity.getIdentityPresenter().queryIdentityInfo();
        // A verified user's reply comes back through setVerifiedUserInfo, which locks the name and
        // ID fields.
        activity.getIdentityPresenter().checkUserVertify();
    }

    @OnClick(R.id.next_step)
    void nextStep() {
        // The presenter reads the inputs through the getters below and calls changeScene when step
        // one has been saved.
        activity.getIdentityPresenter().step1Save();
    }

    /**
     * Skipping the first step goes straight to the 人品值 screen, which closes this activity.
     */
    @OnClick(R.id.skip_step)
    void onSkip() {
        LookPersonalActivity.launch(activity);
    }

    @Override
    public void onShowToUserFirst() {
        // Asks again for saved data each time the page is first shown to the user, so the inputs
        // reflect what the server holds.
        activity.getIdentityPresenter().queryIdentityInfo();
    }

    /**
     * A verified user's name and ID number are filled in and cannot be changed.
     */
    public void setVerifiedUserInfo(UserResponseInfo userResponseInfo) {
        // Runs after the query; if initViewByData runs later, it writes over these texts, though
        // the fields stay disabled.
        realNameEdit.setText(userResponseInfo.getRealName());
        identityNumberEdit.setText(userResponseInfo.getIdNo());
        realNameEdit.setEnabled(false);
        identityNumberEdit.setEnabled(false);
    }

    @Override
    public String getServiceCode() {
        // Each getter trims surrounding spaces, so input made only of spaces reads as an empty
        // string.
        return serviceCodeEdit.getText().toString().trim();
    }

    @Override
    public String getRealName() {
        return realNameEdit.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return emailEdit.getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumberEdit.getText().toString().trim();
    }

    @Override
    public String getQQNumber() {
        return qqNumberEdit.getText().toString().trim();
    }

    @Override
    public String getIdentityNumber() {
        return identityNumberEdit.getText().toString().trim();
    }

    @Override
    public String getIncome() {
        return incomeEdit.getText().toString().trim();
    }

    @Override
    public String getCreditAmount() {
        return creditEdit.getText().toString().trim();
    }

    @Override
    public void initViewByData(IdentityInfo identityInfo) {
        realNameEdit.setText(identityInfo.getRealName());
        identityNumberEdit.setText(identityInfo.getIdcardNo());
        phoneNumberEdit.setText(identityInfo.getPhone());
        serviceCodeEdit.setText(identityInfo.getOperatorPwd());
        qqNumberEdit.setText(identityInfo.getQq());
        emailEdit.setText(identityInfo.getEmail());
        // Money values pass through money() so whole sums show without a decimal part.
        incomeEdit.setText(money(identityInfo.getMonthSalary()));
        creditEdit.setText(money(identityInfo.getCreditAmount()));
    }

    /**
     * Whole amounts are shown without ".0", so they pass the money check when saved again.
     */
    private static String money(double value) {
        // 3000.0 equals (long) 3000, so it shows as "3000"; 3000.5 does not match its cast and
        // shows as "3000.5". NaN is never equal to itself, so it shows as "NaN".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    @Override
    public void initViewByData(IdentityInfo identityInfo, List<String> editTextList) {
        initViewByData(identityInfo);
        // hashMap's keys line up with the field names in editTextList, letting the base class pick
        // out the inputs that need correcting.
        setEditTextInitState(editTextList, hashMap);
    }

    @Override
    public void setSkipAble() {
        // Only ever shows the button; nothing here hides it again.
        skipBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeScene() {
        // Step two replaces this fragment but uses the same activity presenter, so the data saved
        // in step one is still available there.
        Fragment f = Fragment.instantiate(activity, IdentityInfoFragmentWithStep2.class.getName(), null);
        activity.replaceFragment(f, IdentityInfoFragmentWithStep2.class.getName());
    }

    @Override
    public void showToast(int resId) {
        activity.showToast(resId);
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
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so the analytics agent can
        // time this page.
        TCAgent.onPageEnd(getActivity(), "身份信息填写第一步");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "身份信息填写第一步");
    }
}
