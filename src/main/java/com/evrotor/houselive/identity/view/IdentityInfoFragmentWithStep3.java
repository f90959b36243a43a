/*
 * Third step of identity entry, which collects the user's employer details. The fragment inflates
 * its layout and binds its fields, then registers itself with the host activity's identity
 * presenter and asks it to set up this step. The presenter reads trimmed field text through the
 * getters, checks the entry date as it changes, and saves on next. needShowRP is set only by
 * setSkipAble and links a visible skip button to showing LookPersonalActivity after saving.
 * hashMap pairs data keys with edit fields, each tagged with its label view.
 */
package com.evrotor.houselive.identity.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.identity.model.IdentityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 身份信息填写第三步（工作单位信息）fragment
 */
public class IdentityInfoFragmentWithStep3 extends BaseFragment<IdentityActivity> implements Step3ViewInterface {

    /**
     * Starts false and only setSkipAble sets it to true. changeScene reads it to choose between
     * opening LookPersonalActivity and finishing the host activity.
     */
    boolean needShowRP = false;

    @Bind(R.id.unit_all_name_value)
    EditText companyNameEdit;
    @Bind(R.id.unit_detail_value)
    EditText companyAddressEdit;
    @Bind(R.id.unit_number_value)
    EditText companyTelEdit;
    @Bind(R.id.department_value)
    EditText departmentEdit;
    @Bind(R.id.job_name_value)
    EditText jobStationEdit;
    @Bind(R.id.entry_time_value)
    EditText entryDateEdit;

    @Bind(R.id.compony_name_key)
    TextView companyNameText;
    @Bind(R.id.compony_address_key)
    TextView companyAddressText;
    @Bind(R.id.componey_phone_key)
    TextView companyTelText;
    @Bind(R.id.componey_department_key)
    TextView companyDeparmentText;
    @Bind(R.id.componey_join_key)
    TextView companyJoinText;
    @Bind(R.id.componey_title_key)
    TextView companyTitleText;

    @Bind(R.id.skip_step)
    Button skipBtn;

    /**
     * Keyed by data field name and filled in onViewCreated, so it is null until the view exists.
     * initViewByData passes it on.
     */
    Map<String, View> hashMap;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so layout params on its root element are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_identity_info_step3, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setSkipAble and the tagging below, because both use bound
        // fields that are null until now.
        ButterKnife.bind(this, view);
        if (activity.getIdentityPresenter().isSkipAble()) {
            setSkipAble();
        }
        // Each edit field carries its label TextView as a tag and is stored under its data key.
        // For example, entryDateEdit is tagged with companyJoinText and stored under
        // "employmentTime".
        hashMap = new HashMap<>();
        companyNameEdit.setTag(companyNameText);
        hashMap.put("companyFullName", companyNameEdit);
        companyAddressEdit.setTag(companyAddressText);
        hashMap.put("companyAddress", companyAddressEdit);
        companyTelEdit.setTag(companyTelText);
        hashMap.put("companyTelephone", companyTelEdit);
        departmentEdit.setTag(companyDeparmentText);
        hashMap.put("department", departmentEdit);
        jobStationEdit.setTag(companyTitleText);
        hashMap.put("position", jobStationEdit);
        entryDateEdit.setTag(companyJoinText);
        hashMap.put("employmentTime", entryDateEdit);
    }

    @OnTextChanged(R.id.entry_time_value)
    void onDateTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, including the setText calls in initViewByData. The presenter
        // receives the field itself together with the new text.
        activity.getIdentityPresenter().checkInputDate(entryDateEdit, s);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering first means the presenter already holds this fragment when initStep3View
        // runs.
        activity.getIdentityPresenter().setIdentityViewInterface(this);
        activity.getIdentityPresenter().initStep3View();
    }

    @OnClick(R.id.next_step)
    void nextStep() {
        // The presenter gathers the values through the getters below.
        activity.getIdentityPresenter().step3Save();
    }

    @OnClick(R.id.skip_step)
    void onSkip() {
        // Skipping closes the host activity without saving this step.
        activity.finish();
    }

    @Override
    public void setSkipAble() {
        needShowRP = true;
        skipBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Each getter trims surrounding whitespace, so a field holding only spaces returns an empty
     * string.
     */
    public String getCompanyFullyName() {
        return companyNameEdit.getText().toString().trim();
    }

    public String getCompanyAddress() {
        return companyAddressEdit.getText().toString().trim();
    }

    public String getCompanyTel() {
        return companyTelEdit.getText().toString().trim();
    }

    public String getDepartment() {
        return departmentEdit.getText().toString().trim();
    }

    public String getJobStation() {
        return jobStationEdit.getText().toString().trim();
    }

    public String getEntryDate() {
        return entryDateEdit.getText().toString().trim();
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
    public void initViewByData(IdentityInfo identityInfo, List<String> editTextList) {
        companyNameEdit.setText(identityInfo.getCompanyFullName());
        companyAddressEdit.setText(identityInfo.getCompanyAddress());
        companyTelEdit.setText(identityInfo.getCompanyTelephone());
        departmentEdit.setText(identityInfo.getDepartment());
        jobStationEdit.setText(identityInfo.getPosition());
        entryDateEdit.setText(identityInfo.getEmploymentTime());
        // Runs after the six setText calls, which already fired the entry-date watcher. The list
        // and the key map go to the inherited setEditTextInitState.
        setEditTextInitState(editTextList, hashMap);
    }

    @Override
    public void changeScene() {
        // If setSkipAble ran, needShowRP is true and LookPersonalActivity opens. Otherwise the
        // host activity just finishes.
        if (needShowRP) {
            LookPersonalActivity.launch(getActivity());
        } else {
            activity.finish();
        }
    }

    @Override
    public void showToast(int id) {
        activity.showToast(id);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one used in onResume so the analytics agent pairs the start
        // and end of this step.
        TCAgent.onPageEnd(getActivity(), "身份信息填写第三步");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "身份信息填写第三步");
    }
}
