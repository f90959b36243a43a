/*
 * Shows and edits three contact slots (family, work and other), each with a relationship spinner,
 * a phone field, a name field, a button that opens the system phone picker and label views. User
 * actions are forwarded to the ContactPresenter created in the constructor. The presenter answers
 * through the ContactViewInterface methods: it reads the slots through the getters, fills them
 * through bindRelationData or the on...Selected callbacks, and flags input through
 * onInputDataInvalid. onViewCreated must run before any of that, because it binds the views, fills
 * the spinners and builds hashMap. hashMap maps each data key such as "workPhone" to its input
 * and, through the input's tag, to that input's label.
 */
package com.evrotor.houselive.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.contact.model.ContactInfo;
import com.evrotor.houselive.contact.model.RelationShip;
import com.evrotor.houselive.contact.model.Types;
import com.evrotor.houselive.contact.presenter.ContactPresenter;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: ContactFragment
 * @Description: 联系人信息
 */
public class ContactFragment extends BaseFragment<SingleFragmentActivity> implements ContactViewInterface {
    /**
     * Created in the constructor with this fragment as its view and kept for the fragment's whole
     * life; onDestroy asks it to release its cache.
     */
    private ContactPresenter contactPresenter;
    /**
     * Request code for the contact picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_CODE = 1;
    @Bind(R.id.relation_value)
    Spinner familyRelationShipSpinner;
    @Bind(R.id.relation_value2)
    Spinner workRelationShipSpinner;
    @Bind(R.id.relation_value3)
    Spinner otherRelationShipSpinner;

    @Bind(R.id.phone_number_value)
    EditText familyPhoneEdit;
    @Bind(R.id.people_name_value)
    EditText familyNameEdit;
    @Bind(R.id.phone_number_value2)
    EditText colleaguePhoneEdit;
    @Bind(R.id.people_name_value2)
    EditText colleagueNameEdit;
    @Bind(R.id.phone_number_value3)
    EditText otherPhoneEdit;
    @Bind(R.id.people_name_value3)
    EditText otherNameEdit;
    @Bind(R.id.go_contact)
    ImageButton goContract;
    @Bind(R.id.go_contact2)
    ImageButton goContract2;
    @Bind(R.id.go_contact3)
    ImageButton goContract3;

    @Bind(R.id.linealRelationType_key)
    TextView linealRelationTypeText;
    @Bind(R.id.linealPhone_key)
    TextView linealPhoneText;
    @Bind(R.id.linealName_key)
    TextView linealNameText;
    @Bind(R.id.workRelationType_key)
    TextView workRelationTypeText;
    @Bind(R.id.workPhone_key)
    TextView workPhoneText;
    @Bind(R.id.workName_key)
    TextView workNameText;
    @Bind(R.id.otherRelationType_key)
    TextView otherRelationTypeText;
    @Bind(R.id.otherPhone_key)
    TextView otherPhoneText;
    @Bind(R.id.otherName_key)
    TextView otherNameText;

    /**
     * Null until onViewCreated builds it. Keys are the data names used by onInputDataInvalid and
     * setEditTextInitState, and values are the input views, whose tags hold their label TextViews.
     */
    Map<String, View> hashMap;

    public ContactFragment(){
        this.contactPresenter = new ContactPresenter(this);
    }

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the returned root is not attached to the container here.
        return inflater.inflate(R.layout.fragment_contact_info, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because every view field used below is null until
        // ButterKnife.bind fills it.
        ButterKnife.bind(this, view);

        // Spinner positions index these string arrays, so the get...RelationIndex getters return
        // positions in them and bindRelationData maps stored types back through Types. Reordering
        // an array changes what each position means.
        ArrayAdapter<String> arr_adapter_family = new ArrayAdapter<String>(activity,
                R.layout.white_collar_spinner_item, getResources().getStringArray(R.array.family_relation));
        ArrayAdapter<String> arr_adapter_work = new ArrayAdapter<String>(activity,
                R.layout.white_collar_spinner_item, getResources().getStringArray(R.array.job_relation));
        ArrayAdapter<String> arr_adapter_other = new ArrayAdapter<String>(activity,
                R.layout.white_collar_spinner_item, getResources().getStringArray(R.array.other_relation));

        arr_adapter_family.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arr_adapter_work.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        arr_adapter_other.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将适配器与下拉列表关联
        familyRelationShipSpinner.setAdapter(arr_adapter_family);
        workRelationShipSpinner.setAdapter(arr_adapter_work);
        otherRelationShipSpinner.setAdapter(arr_adapter_other);

        // Each input's tag is set to its label so that onInputDataInvalid can reach the label from
        // the key alone. For example, "otherPhone" leads to otherPhoneEdit, whose tag is
        // otherPhoneText.
        hashMap = new HashMap<>();
        familyRelationShipSpinner.setTag(this.linealRelationTypeText);
        hashMap.put("linealRelationType", familyRelationShipSpinner);
        familyPhoneEdit.setTag(this.linealPhoneText);
        hashMap.put("linealPhone", familyPhoneEdit);
        familyNameEdit.setTag(this.linealNameText);
        hashMap.put("linealName", familyNameEdit);
        workRelationShipSpinner.setTag(this.workRelationTypeText);
        hashMap.put("workRelationType",workRelationShipSpinner);
        colleaguePhoneEdit.setTag(this.workPhoneText);
        hashMap.put("workPhone", colleaguePhoneEdit);
        colleagueNameEdit.setTag(this.workNameText);
        hashMap.put("workName", colleagueNameEdit);
        otherRelationShipSpinner.setTag(this.otherRelationTypeText);
        hashMap.put("otherRelationType", otherRelationShipSpinner);
        otherPhoneEdit.setTag(this.otherPhoneText);
        hashMap.put("otherPhone", otherPhoneEdit);
        otherNameEdit.setTag(this.otherNameText);
        hashMap.put("otherName", otherNameEdit);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views the presenter may fill already exist when the
        // stored relationships are queried.
        this.contactPresenter.queryRelationShip();
    }

    /**
     * Only forwards the click; all saving logic lives in the presenter.
     */
    @OnClick(R.id.next_step)
    void save(){
        this.contactPresenter.save();
    }

    /**
     * Each picker button only tells the presenter which slot is wanted. This fragment records
     * nothing about it, so matching the picked contact to a slot is left to the presenter.
     */
    @OnClick(R.id.go_contact)
    void selectFamily(){
        this.contactPresenter.selectFamily();
    }

    @OnClick(R.id.go_contact2)
    void selectColleague(){
        this.contactPresenter.selectColleague();
    }
    @OnClick(R.id.go_contact3)
    void selectOther(){
        this.contactPresenter.selectOther();
    }
    /**
     * Limits the system picker to phone entries, so the returned URI points at a single phone data
     * row.
     */
    @Override
    public void goContact(){
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        startActivityForResult(i, REQUEST_CODE);
    }

    /**
     * Setting the phone text fires that field's text watcher, so the label colour is re-checked as
     * if the user had typed the number.
     */
    @Override
    public void onFamilySelected(ContactInfo ci){
        familyPhoneEdit.setText(ci.getContactNumber());
        familyNameEdit.setText(ci.getContactName());
    }

    @Override
    public void onColleagueSelected(ContactInfo ci){
        colleaguePhoneEdit.setText(ci.getContactNumber());
        colleagueNameEdit.setText(ci.getContactName());
    }
    @Override
    public void onOtherSelected(ContactInfo ci){
        otherPhoneEdit.setText(ci.getContactNumber());
        otherNameEdit.setText(ci.getContactName());
    }
    /**
     * Returns the spinner position, which is -1 only when the spinner has no selection, for
     * example when its array is empty.
     */
    @Override
    public int getFamilyRelationIndex(){
        return familyRelationShipSpinner.getSelectedItemPosition();
    }
    @Override
    public int getJobRelationIndex(){
        return workRelationShipSpinner.getSelectedItemPosition();
    }
    @Override
    public int getOtherRelationIndex(){
        return otherRelationShipSpinner.getSelectedItemPosition();
    }
    /**
     * Only while the static WhiteCollarActivity.fixUploadedInfo flag is set does an edit recolour
     * the label: grey when RegexUtil.isMobileNo accepts the current text, red when it does not.
     * With the flag off, the label keeps whatever colour it already has.
     */
    @OnTextChanged(R.id.phone_number_value)
    void onFamilyMemberMobileTextChanged(){
        if(WhiteCollarActivity.fixUploadedInfo){
            if(RegexUtil.isMobileNo(familyPhoneEdit.getText().toString())){
                this.linealPhoneText.setTextColor(Color.GRAY);
            }else{
                this.linealPhoneText.setTextColor(Color.RED);
            }
        }
    }
    /**
     * Same check as the family number, applied to the work number and its label.
     */
    @OnTextChanged(R.id.phone_number_value2)
    void onCollegeMobileTextChanged(){
        if(WhiteCollarActivity.fixUploadedInfo){
            if(RegexUtil.isMobileNo(this.colleaguePhoneEdit.getText().toString())){
                this.workPhoneText.setTextColor(Color.GRAY);
            }else{
                this.workPhoneText.setTextColor(Color.RED);
            }
        }
    }
    @OnTextChanged(R.id.phone_number_value3)
    void onOtherMobileTextChanged(){
        if(WhiteCollarActivity.fixUploadedInfo){
            if(RegexUtil.isMobileNo(this.otherPhoneEdit.getText().toString())){
                this.otherPhoneText.setTextColor(Color.GRAY);
            }else{
                this.otherPhoneText.setTextColor(Color.RED);
            }
        }
    }
    /**
     * The getters trim surrounding whitespace, so a field holding only spaces reads as the empty
     * string, while the phone watchers above test the untrimmed text.
     */
    @Override
    public String getFamilyTel(){
        return this.familyPhoneEdit.getText().toString().trim();
    }
    @Override
    public String getFamilyName(){
        return this.familyNameEdit.getText().toString().trim();
    }
    @Override
    public String getJobTel(){
        return this.colleaguePhoneEdit.getText().toString().trim();
    }
    @Override
    public String getJobName(){
        return this.colleagueNameEdit.getText().toString().trim();
    }
    @Override
    public String getOtherTel(){
        return this.otherPhoneEdit.getText().toString().trim();
    }
    @Override
    public String getOtherName(){
        return this.otherNameEdit.getText().toString().trim();
    }

    /**
     * Each setText fires the matching field's watchers, so the phone labels are re-coloured at
     * once when fixUploadedInfo is set. Spinner positions come from Types, which turns each stored
     * relation type into an index in the arrays set up in onViewCreated.
     */
    @Override
    public void bindRelationData(RelationShip relationShip){
        familyRelationShipSpinner.setSelection(Types.getFamilyPosition(relationShip.getLinealRelationType()));
        familyPhoneEdit.setText(relationShip.getLinealPhone());
        familyNameEdit.setText(relationShip.getLinealName());
        workRelationShipSpinner.setSelection(Types.getJobPosition(relationShip.getWorkRelationType()));
        colleagueNameEdit.setText(relationShip.getWorkName());
        colleaguePhoneEdit.setText(relationShip.getWorkPhone());
        otherRelationShipSpinner.setSelection(Types.getOtherPosition(relationShip.getOtherRelationType()));
        otherNameEdit.setText(relationShip.getOtherName());
        otherPhoneEdit.setText(relationShip.getOtherPhone());
    }
    /**
     * Fills the fields first, then lets setEditTextInitState adjust the inputs named by keys
     * through hashMap. Each picker button is then enabled exactly when its slot's phone field
     * ended up enabled, so a disabled number cannot be filled from the picker either.
     */
    @Override
    public void bindRelationData(RelationShip relationShip, List<String> keys){
        bindRelationData(relationShip);
        this.setEditTextInitState(keys, this.hashMap);
        this.goContract.setEnabled(this.familyPhoneEdit.isEnabled());
        this.goContract2.setEnabled(this.colleaguePhoneEdit.isEnabled());
        this.goContract3.setEnabled(this.otherPhoneEdit.isEnabled());
    }

    /**
     * Dialog and toast calls go to the host activity, so they need the fragment to be attached.
     */
    @Override
    public void showProgressDialog(){
        activity.showProgressDialog();
    }
    @Override
    public void dismissProgressDialog(){
        activity.dismissProgressDialog();
    }

    /**
     * Finds the input for the key, then the input's label through its tag, and turns the label red
     * when red is true or grey otherwise. An unknown key or an input without a tag changes
     * nothing. Example: ("workPhone", true) reaches colleaguePhoneEdit and turns workPhoneText
     * red.
     */
    @Override
    public void onInputDataInvalid(String editTextField, boolean red){
        if(this.hashMap.containsKey(editTextField)){
            TextView textView = (TextView)this.hashMap.get(editTextField).getTag();
            if(null != textView){
                if(red)
                    textView.setTextColor(Color.RED);
                else
                    textView.setTextColor(Color.GRAY);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a foreign request code or a missing Intent is ignored; otherwise the
        // phone row URI is handed to the presenter to look up the contact.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            this.contactPresenter.queryContactInfoByUri(uri);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name is passed here and to onPageStart in onResume, so the analytics agent
        // can pair the two calls into one page visit.
        TCAgent.onPageEnd(getActivity(), "联系人信息页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "联系人信息页面");
    }

    @Override
    public void onDestroy() {
        // The presenter's cache is released before the fragment's own teardown runs.
        this.contactPresenter.releaseCache();
        super.onDestroy();
    }
    @Override
    public void changeScene(){
        // Leaving this page finishes the whole host activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void showToast(int resStringId) {
        activity.showToast(resStringId);
    }
}
