/*
 * Collects the second step of the identity form: graduation school and date, house and marital
 * status, living city and address. onViewCreated binds the views and fills the three spinners,
 * then onActivityCreated registers the fragment with the activity's presenter, builds the school
 * picker popup and asks for the step data and the province list. The presenter answers through
 * notifyProvinceList, notifySchoolList, initViewByData and updateSchoolName. It reads the entries
 * back through the getters when nextStep calls step2Save, and changeScene then moves the form on
 * to step three. The popup's click handlers and these callbacks share the province, university,
 * universityName and selected-position fields.
 */
package com.evrotor.houselive.identity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.apphook.commons.CommonAdapter;
import com.evrotor.apphook.commons.ViewHolder;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseFragment;
import com.evrotor.houselive.identity.model.IdentityInfo;
import com.evrotor.houselive.identity.model.ProvinceInfo;
import com.evrotor.houselive.identity.model.Status;
import com.evrotor.houselive.identity.model.UniversityInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdentityInfoFragmentWithStep2 extends BaseFragment<IdentityActivity> implements Step2ViewInterface {

    @Bind(R.id.graduation_school_value)
    TextView graduationSchoolSpinner;

    @Bind(R.id.hourse_status_value)
    Spinner houseStatusSpinner;

    @Bind(R.id.marital_status_value)
    Spinner maritalStatusSpinner;

    @Bind(R.id.live_city_value)
    Spinner citySpinner;

    @Bind(R.id.graduation_date_value)
    EditText graduationDateEdit;

    @Bind(R.id.live_location_value)
    EditText addressEdit;

    @Bind(R.id.graduation_school_key)
    TextView graduationSchoolText;

    @Bind(R.id.compony_name_key)
    TextView graduationDateText;

    @Bind(R.id.hourse_status_key)
    TextView hourseStatusText;

    @Bind(R.id.marital_status_key)
    TextView maritalStatusText;

    @Bind(R.id.live_city_key)
    TextView liveCityText;

    @Bind(R.id.live_location_key)
    TextView liveLocationText;

    @Bind(R.id.skip_step)
    Button skipBtn;

    /**
     * Set when a school is tapped or a name is pushed in by the presenter; it stays null until
     * then, and the OK button ignores taps while it is empty.
     */
    private String universityName;
    /**
     * Zero means no university is chosen, so university() returns "0" in that case.
     */
    private int university;
    /**
     * Starts at 1 and changes only on a province tap, a saved value or a reloaded province list,
     * so universityProvince() returns "1" until one of those happens.
     */
    private int province = 1;

    PopupWindow universityListPop;
    ListView provinceList;
    CommonAdapter<ProvinceInfo> provinceAdapter;
    ListView universityList;
    CommonAdapter<UniversityInfo> universityAdapter;
    /**
     * Row indexes drawn highlighted by the two adapters; the value -1 matches no row, so nothing
     * is highlighted.
     */
    private int provinceSelectedPosition;
    private int universityPosition;
    /**
     * Keyed by field names of the stored identity data; each value is an input view whose tag is
     * its label TextView. The map goes to setEditTextInitState together with the list of required
     * keys.
     */
    Map<String, View> hashMap;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root takes no layout params from the
        // container.
        return inflater.inflate(R.layout.fragment_identity_info_step2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before any of the field uses below.
        ButterKnife.bind(this, view);
        // The spinners show string arrays. The house and marital positions are turned into codes
        // by Status, so the order of those arrays has to match the order Status expects.
        ArrayAdapter houseAdapter = new ArrayAdapter<String>(activity, R.layout.white_collar_spinner_item, getResources().getStringArray(R.array.house_status));
        ArrayAdapter maritalAdapter = new ArrayAdapter<String>(activity, R.layout.white_collar_spinner_item, getResources().getStringArray(R.array.marital_status));
        ArrayAdapter cityAdapter = new ArrayAdapter<String>(activity, R.layout.white_collar_spinner_item, getResources().getStringArray(R.array.city));
        houseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maritalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        houseStatusSpinner.setAdapter(houseAdapter);
        maritalStatusSpinner.setAdapter(maritalAdapter);
        citySpinner.setAdapter(cityAdapter);

        // The skip button becomes visible only when the presenter reports the step as skippable.
        if (activity.getIdentityPresenter().isSkipAble()) {
            setSkipAble();
        }
        hashMap = new HashMap<>();
        hashMap.put("graduationTime", graduationDateEdit);
        graduationDateEdit.setTag(graduationDateText);
        hashMap.put("houseStatus", houseStatusSpinner);
        houseStatusSpinner.setTag(hourseStatusText);
        hashMap.put("graduationUniversity", graduationSchoolSpinner);
        graduationSchoolSpinner.setTag(graduationSchoolText);
        hashMap.put("marriageStatus", maritalStatusSpinner);
        maritalStatusSpinner.setTag(maritalStatusText);
        hashMap.put("livingCity", citySpinner);
        citySpinner.setTag(liveCityText);
        hashMap.put("livingAddress", addressEdit);
        addressEdit.setTag(liveLocationText);
    }

    @OnTextChanged(R.id.graduation_date_value)
    void onDateTextChanged(CharSequence s, int start, int before, int count){
        // Each edit of the date text goes to the presenter, together with the edit box, for
        // checking.
        activity.getIdentityPresenter().checkInputDate(graduationDateEdit, s);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is registered before the calls below, so the results of those calls can
        // reach it.
        activity.getIdentityPresenter().setIdentityViewInterface(this);
        // The popup and its adapters have to exist before queryProvinces answers, because
        // notifyProvinceList writes into provinceAdapter.
        initSchoolPop();
        activity.getIdentityPresenter().initStep2View();

        activity.getIdentityPresenter().queryProvinces();
    }


    /**
     * Builds the school picker as a bottom popup with provinces on the left and their universities
     * on the right. A province tap loads that province's universities, a university tap records
     * the choice, and OK copies the chosen name into the school field.
     */
    private void initSchoolPop() {
        View contentView = View.inflate(activity, R.layout.pop_university, null);
        Button okBtn = (Button) contentView.findViewById(R.id.ok);
        provinceList = (ListView) contentView.findViewById(R.id.left_list);
        universityList = (ListView) contentView.findViewById(R.id.right_list);
        provinceAdapter = new CommonAdapter<ProvinceInfo>(activity, R.layout.pop_list_item_left) {
            @Override
            public void convert(ViewHolder helper, ProvinceInfo data, int position) {
                TextView textView = helper.getView(R.id.text);
                textView.setText(data.getName());
                // Each refresh redraws every row, and only the row at the stored position gets the
                // selected background.
                if (position == provinceSelectedPosition) {
                    textView.setBackgroundResource(R.drawable.check_or_not_selected);
                } else {
                    textView.setBackgroundColor(Color.WHITE);
                }
            }
        };
        universityAdapter = new CommonAdapter<UniversityInfo>(activity, R.layout.pop_list_item_right) {
            @Override
            public void convert(ViewHolder helper, UniversityInfo data, int position) {
                TextView textView = helper.getView(R.id.text);
                textView.setText(data.getName());
                if (position == universityPosition) {
                    textView.setBackgroundResource(R.drawable.check_or_not_selected2);
                } else {
                    textView.setBackgroundColor(Color.WHITE);
                }
            }
        };
        provinceList.setAdapter(provinceAdapter);
        universityList.setAdapter(universityAdapter);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the popup also restores the window alpha through the dismiss
                // listener.
                if (!TextUtils.isEmpty(universityName)) {
                    universityListPop.dismiss();
                    graduationSchoolSpinner.setText(universityName);
                }
            }
        });

        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A province tap stores the province id and clears the school choice. It then asks
                // the presenter for that province's universities and highlights the tapped row.
                ProvinceInfo provinceInfo = provinceAdapter.getItem(position);
                province = provinceInfo.getId();
                // A university of the province left behind no longer counts.
                university = 0;
                universityName = null;
                setUniversitySelected(-1);
                activity.getIdentityPresenter().queryUniversityByClick(String.valueOf(provinceInfo.getId()));
                setProvinceSelected(position);
            }
        });
        universityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the id and the name are stored now, but the school field shows the name
                // only after OK is pressed.
                university = universityAdapter.getItem(position).getId();
                universityName = universityAdapter.getItem(position).getName();
                setUniversitySelected(position);
            }
        });

        // The popup spans the full width and is as tall as its content. The transparent background
        // drawable, together with outside-touchable, lets a tap outside the popup dismiss it.
        universityListPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        universityListPop.setOutsideTouchable(true);
        universityListPop.setTouchable(true);
        universityListPop.setFocusable(true);
        universityListPop.setAnimationStyle(R.style.popwin_anim_style);
        universityListPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        universityListPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sets the activity window's alpha: 0.5 dims the screen behind the open popup and 1 restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.next_step)
    void nextStep() {
        // Saving is left to the presenter, which reads the entered values through this fragment's
        // getters.
        activity.getIdentityPresenter().step2Save();
    }

    @OnClick(R.id.graduation_school_value)
    void showSchoolList(View v) {
        // The keyboard is hidden first so it cannot cover the popup, which opens at the bottom of
        // the activity's container view.
        hideKeyboard(v);
        universityListPop.showAtLocation(activity.findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
    }

    @Override
    public String getGraduationDate() {
        // Leading and trailing spaces are trimmed, so a date of only spaces comes back empty.
        return graduationDateEdit.getEditableText().toString().trim();
    }

    @Override
    public void onShowToUserFirst() {
        // The province list is asked for again when the step is first shown to the user.
        activity.getIdentityPresenter().queryProvinces();
    }

    @OnClick(R.id.skip_step)
    void onSkip(){
        // Skipping finishes the whole activity rather than moving on to step three.
        activity.finish();
    }

    @Override
    public String university() {
        return String.valueOf(university);
    }

    @Override
    public String universityName() {
        return universityName;
    }

    /**
     * Storing the position and then refreshing makes convert redraw every row, so the old
     * highlight is cleared.
     */
    public void setProvinceSelected(int pos) {
        provinceSelectedPosition = pos;
        provinceAdapter.notifyDataSetChanged();
    }

    public void setUniversitySelected(int pos) {
        universityPosition = pos;
        universityAdapter.notifyDataSetChanged();
    }

    @Override
    @Status.HouseStatus
    public String houseStatus() {
        // The selected position is turned into a status code by Status, so it depends on the order
        // of the house_status array.
        int position = houseStatusSpinner.getSelectedItemPosition();
        return Status.getHouseStatusByPosition(position);
    }

    @Override
    @Status.MarriageStatus
    public String getMarriageStatus() {
        int pos = maritalStatusSpinner.getSelectedItemPosition();
        return Status.getMarriageStatusByPosition(pos);
    }

    @Override
    public String city() {
        // The cast holds because the adapter was built from a string array.
        return (String) citySpinner.getSelectedItem();
    }

    @Override
    public String universityProvince() {
        return String.valueOf(province);
    }

    @Override
    public String address() {
        return addressEdit.getText().toString().trim();
    }

    @Override
    public void notifySchoolList(List<UniversityInfo> universityInfos) {
        universityAdapter.notifyDataSetChanged(universityInfos);
    }

    @Override
    public void notifyProvinceList(List<ProvinceInfo> provinceInfos) {
        provinceAdapter.notifyDataSetChanged(provinceInfos);
        // After a reload, the province id is taken from the highlighted row unless that row is
        // position 0, in which case province keeps its current value. For example, with position 2
        // highlighted, province becomes the id of the third item in the new list.
        if (provinceSelectedPosition != 0) {
            province = provinceAdapter.getItem(provinceSelectedPosition).getId();
        }
    }

    @Override
    public void initViewByData(IdentityInfo identityInfo, List<String> require) {

        // Fills every input from the saved data. setSelection is passed true so the spinners
        // animate to the stored positions.
        graduationDateEdit.setText(identityInfo.getGraduationTime());
        houseStatusSpinner.setSelection(Status.getPositionByHouseStatus(identityInfo.getHouseStatus()), true);
        maritalStatusSpinner.setSelection(Status.getPositionByMarriageStatus(identityInfo.getMarriageStatus()), true);
        // The saved city is selected; one not in the list leaves the first entry.
        citySpinner.setSelection(Math.max(0, Arrays.asList(getResources().getStringArray(R.array.city)).indexOf(identityInfo.getLivingCity())), true);
        // A university or province not stored yet (empty) keeps the current one.
        if (!StringUtils.isEmpty(identityInfo.getGraduationUniversity())) {
            // The stored university and province are numeric strings parsed into the int fields.
            university = Integer.valueOf(identityInfo.getGraduationUniversity());
        }
        if (!StringUtils.isEmpty(identityInfo.getGraduationUniversityProvince())) {
            province = Integer.valueOf(identityInfo.getGraduationUniversityProvince());
        }
        addressEdit.setText(identityInfo.getLivingAddress());

        // Runs after all values are filled, using the map of input views and labels built in
        // onViewCreated.
        setEditTextInitState(require, hashMap);
        if (!StringUtils.isEmpty(identityInfo.getGraduationUniversity())) {
            // Only the university id is stored, so the presenter is asked to look the school up by
            // province and id; updateSchoolName is the callback that sets its name.
            activity.getIdentityPresenter().queryUniversitySchoolId(identityInfo.getGraduationUniversityProvince(), Integer.valueOf(identityInfo.getGraduationUniversity()));
        }
    }

    @Override
    public void updateSchoolName(String name) {
        // Setting the name here also lets the OK button accept the popup without a new tap on a
        // school.
        universityName = name;
        graduationSchoolSpinner.setText(name);
    }

    @Override
    public void changeScene() {
        // Step three replaces this fragment, using its class name as the fragment tag.
        Fragment f = Fragment.instantiate(activity, IdentityInfoFragmentWithStep3.class.getName(), null);
        activity.replaceFragment(f, IdentityInfoFragmentWithStep3.class.getName());
    }

    @Override
    public void showToast(int msgRes) {
        activity.showToast(msgRes);
    }

    @Override
    public void setSkipAble() {
        skipBtn.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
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
        // Ends the analytics page timing started in onResume, under the same page name.
        TCAgent.onPageEnd(getActivity(), "身份信息填写第二步");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "身份信息填写第二步");
    }
}
