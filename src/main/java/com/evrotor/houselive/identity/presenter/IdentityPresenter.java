/*
 * Presenter for a three-step identity form: it loads the user's record, validates each step's
 * input from the attached view, and saves or updates it on the server through dataProvider. Two
 * records are kept. info holds the record last read from the server, and null means none exists
 * yet. identityBackup is a working copy that the step saves fill in. Callers must call
 * setIdentityViewInterface first and let queryIdentityInfo finish before any stepNSave call,
 * because both fields are then used without null checks. The view is cast to the step interface
 * that matches each method, so it must implement that interface.
 */
package com.evrotor.houselive.identity.presenter;

import android.text.TextUtils;
import android.widget.EditText;

import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.UserResponseInfo;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.commons.BaseFragmentViewInterface;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.identity.model.IdentityDataProvider;
import com.evrotor.houselive.identity.model.IdentityDataProviderImp;
import com.evrotor.houselive.identity.model.IdentityInfo;
import com.evrotor.houselive.identity.model.ProvinceInfo;
import com.evrotor.houselive.identity.model.UniversityInfo;
import com.evrotor.houselive.identity.view.IdentityInfoFragmentWithStep1;
import com.evrotor.houselive.identity.view.Step1ViewInterface;
import com.evrotor.houselive.identity.view.Step2ViewInterface;
import com.evrotor.houselive.identity.view.Step3ViewInterface;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdentityPresenter {
    /**
     * Attached screen, set only through setIdentityViewInterface; it stays null until then, and
     * every method that reports to the user dereferences it.
     */
    private BaseFragmentViewInterface view;
    /**
     * Server record; its nullness decides between saveIdentityInfo and updateIdentityInfo in
     * step1Save and tryUploadInputData, and it supplies the id sent with updates.
     */
    private IdentityInfo info;
    /**
     * Re-entry flag for checkInputDate; true means the next call is the echo of its own setText
     * and must be skipped.
     */
    private boolean isChanging = false;
    private String addString = "-";

    private int textLength;
    private IdentityDataProvider dataProvider;
    /**
     * Working copy that collects every step's validated fields. It is created empty on load
     * failure or for a new user, otherwise it is info.clone() taken after the dates are formatted.
     */
    private IdentityInfo identityBackup;

    /**
     * Only stored and returned by the accessors below; no logic here reads it.
     */
    private boolean skipAble = false;

    public IdentityPresenter() {
        dataProvider = new IdentityDataProviderImp();
    }

    /**
     * Field names returned by queryFixFieldList for "IDENTITY_INFO"; it stays null unless
     * WhiteCollarActivity.fixUploadedInfo is set and that query succeeds, and is passed as-is to
     * the step 2 and 3 views.
     */
    List<String> fixlist = null;

    /**
     * Initial load. The loading state set here is cleared by showOnLoadFail or showOnBindData in
     * the callbacks.
     */
    public void queryIdentityInfo() {
        view.showOnLoading(false);
        dataProvider.queryIdentityInfo(new RestCallBack<IdentityInfo>(){

            @Override
            protected void onFail(RetrofitError error) {
                view.showOnLoadFail(true);
                // An empty working copy is created even on failure so the later step saves have an
                // object to write into.
                identityBackup = new IdentityInfo();
            }

            @Override
            public void success(IdentityInfo identityInfo, Response response) {
                view.showOnBindData(true);
                // A null body means no record exists. An existing working copy is kept rather than
                // replaced, so earlier input survives a reload.
                if (identityInfo == null) {
                    //这是一个新用户
                    if(identityBackup == null) {
                        identityBackup = new IdentityInfo();
                    }
                }else{
                    info = identityInfo;
                    // Dates arrive as millisecond strings. Null or "0" become "" (unset), and
                    // anything else is formatted with DATE_FORMAT_DATE, so "0" shows an empty date
                    // field.
                    if(info.getGraduationTime() == null || info.getGraduationTime().equals("0")){
                        info.setGraduationTime("");
                    }else{
                        info.setGraduationTime(TimeUtils.getTime(Long.valueOf(identityInfo.getGraduationTime()),TimeUtils.DATE_FORMAT_DATE));
                    }
                    if(info.getEmploymentTime() == null || info.getEmploymentTime().equals("0")){
                        info.setEmploymentTime("");
                    }else{
                        info.setEmploymentTime(TimeUtils.getTime(Long.valueOf(identityInfo.getEmploymentTime()),TimeUtils.DATE_FORMAT_DATE));
                    }
                    // The copy is taken after formatting, so the working copy holds date text
                    // rather than milliseconds.
                    identityBackup = info.clone();
                    // With the flag set, the view gets info together with the fix field list. If
                    // that query fails it falls back to info alone, so the screen is still filled.
                    if(WhiteCollarActivity.fixUploadedInfo) {
                        BaseApp.getApp().restApiService.queryFixFieldList("IDENTITY_INFO", new RestCallBack<List<String>>() {
                            @Override
                            public void success(List<String> strings, Response response) {
                                fixlist = strings;
                                ((Step1ViewInterface) view).initViewByData(info,strings);
                            }

                            @Override
                            protected void onFail(RetrofitError error) {
                                ((Step1ViewInterface) view).initViewByData(info);
                            }
                        });
                    }else {
                        ((Step1ViewInterface) view).initViewByData(info);
                    }
                }

            }
        });
    }

    /**
     * Loads provinces, then chains queryUniversity for the first province in the list. The loading
     * state shown here is cleared only by that chained call's callbacks or by this failure branch.
     */
    public void queryProvinces(){
        view.showOnLoading(false);
        dataProvider.queryProvinces(new Callback<List<ProvinceInfo>>() {
            @Override
            public void success(List<ProvinceInfo> provinceInfos, Response response) {
                ((Step2ViewInterface)view).notifyProvinceList(provinceInfos);
                queryUniversity(String.valueOf(provinceInfos.get(0).getId()));
            }

            @Override
            public void failure(RetrofitError error) {
                view.showOnBindData(true);
                view.showToast(R.string.connect_server_error);
            }
        });
    }

    /**
     * Used only for the chained initial load; it clears the loading state on both outcomes, which
     * is what queryUniversityByClick does not do.
     */
    void queryUniversity(String provinceId){
        dataProvider.queryUniversities(provinceId,new Callback<List<UniversityInfo>>() {
            @Override
            public void success(List<UniversityInfo> universityInfos, Response response) {
                view.showOnBindData(true);
                ((Step2ViewInterface)view).notifySchoolList(universityInfos);
            }

            @Override
            public void failure(RetrofitError error) {
                view.showOnBindData(true);
                view.showToast(R.string.connect_server_error);
            }
        });
    }

    /**
     * Province change by the user: no loading state is touched, and on failure the view is told of
     * a null school list after the error toast.
     */
    public void queryUniversityByClick(String provinceId){
        dataProvider.queryUniversities(provinceId,new Callback<List<UniversityInfo>>() {
            @Override
            public void success(List<UniversityInfo> universityInfos, Response response) {
                ((Step2ViewInterface)view).notifySchoolList(universityInfos);
            }

            @Override
            public void failure(RetrofitError error) {
                view.showToast(R.string.connect_server_error);
                ((Step2ViewInterface)view).notifySchoolList(null);
            }
        });
    }

    /**
     * Resolves a school id to its name by refetching the province's universities and scanning for
     * an equal id. Each match calls updateSchoolName, so with duplicates the last one wins.
     * Failure is silent.
     */
    public void queryUniversitySchoolId(String provinceId,final int schoolId){
        dataProvider.queryUniversities(provinceId,new Callback<List<UniversityInfo>>() {
            @Override
            public void success(List<UniversityInfo> universityInfos, Response response) {
                if(null != universityInfos){
                    for(UniversityInfo universityInfo : universityInfos){
                        if(universityInfo.getId() == schoolId){
                            ((Step2ViewInterface)view).updateSchoolName(universityInfo.getName());
                        }
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with its toast, so only one
     * message shows per attempt: name, ID number, mobile, service code, QQ, email, income, credit.
     */
    public void step1Save() {
        final Step1ViewInterface step1ViewInterface = (Step1ViewInterface) view;

        String realName = step1ViewInterface.getRealName();
        if(StringUtils.isEmpty(realName)){
            step1ViewInterface.showToast(R.string.please_input_real_name);
            return;
        }else{
            // A non-empty name must also pass RegexUtil.isFullChinese, which gives the separate
            // just_chinese message.
            if(!RegexUtil.isFullChinese(realName)){
                step1ViewInterface.showToast(R.string.just_chinese);
                return;
            }
        }

        String identityNumber = step1ViewInterface.getIdentityNumber();
        if(StringUtils.isEmpty(identityNumber) || !RegexUtil.isChineseIdentityCode(identityNumber)) {
            step1ViewInterface.showToast(R.string.please_input_right_number);
            return;
        }

        String telNumber = step1ViewInterface.getPhoneNumber();
        // Empty and malformed mobile numbers share one message.
        if(TextUtils.isEmpty(telNumber) ){
            step1ViewInterface.showToast(R.string.input_tel_phone_number);
            return;
        }
        if(!RegexUtil.isMobileNo(telNumber)){
            step1ViewInterface.showToast(R.string.input_tel_phone_number);
            return;
        }

        String serviceCode = step1ViewInterface.getServiceCode();
        // The service code is checked by RegexUtil.isNumberOrString with bounds 1 and 30.
        if(TextUtils.isEmpty(serviceCode) || !RegexUtil.isNumberOrString(serviceCode,1,30)) {
            step1ViewInterface.showToast(R.string.please_input_service_code);
            return;
        }

        String qq = step1ViewInterface.getQQNumber();
        // QQ length must be 5 to 15 inclusive: "1234" is rejected and "12345" passes. The content
        // itself is not checked.
        if(qq.length() < 5 || qq.length() > 15){
            step1ViewInterface.showToast(R.string.please_input_qq_number);
            return;
        }

        String email = step1ViewInterface.getEmail();
        if(TextUtils.isEmpty(email) || !RegexUtil.isEmail(email)){
            step1ViewInterface.showToast(R.string.input_right_email);
            return;
        }

        String income = step1ViewInterface.getIncome();
        if(TextUtils.isEmpty(income) || !RegexUtil.isMoneyNumber(income)){
            step1ViewInterface.showToast(R.string.input_right_income);
            return;
        }

        String credit = step1ViewInterface.getCreditAmount();
        if(TextUtils.isEmpty(credit) || !RegexUtil.isMoneyNumber(credit)){
            step1ViewInterface.showToast(R.string.input_right_credit);
            return;
        }

        // The working copy is changed only after every check has passed, so a rejected attempt
        // leaves it as it was. Income and credit are parsed as doubles after isMoneyNumber has
        // accepted them.
        identityBackup.setRealName(realName);
        identityBackup.setIdcardNo(identityNumber);
        identityBackup.setPhone(telNumber);
        identityBackup.setOperatorPwd(serviceCode);
        identityBackup.setQq(qq);
        identityBackup.setEmail(email);
        identityBackup.setMonthSalary(Double.valueOf(income));
        identityBackup.setCreditAmount(Double.valueOf(credit));

        view.showProgressDialog();
        // No server record yet: save the whole working copy, then query it back so info gets the
        // stored record and its id. Steps 2 and 3 then take the update path.
        if(info == null){
            dataProvider.saveIdentityInfo(identityBackup, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    view.dismissProgressDialog();
                    view.showToast(R.string.modify_loan_info_fail);
                }

                @Override
                public void success(Void aVoid, Response response) {
                    // The progress dialog stays up through this second request and is dismissed in
                    // both of its callbacks.
                    dataProvider.queryIdentityInfo(new RestCallBack<IdentityInfo>() {
                        @Override
                        protected void onFail(RetrofitError error) {
                            view.dismissProgressDialog();
                            view.showToast(R.string.modify_loan_info_fail);
                        }

                        @Override
                        public void success(IdentityInfo identityInfo, Response response) {
                            view.dismissProgressDialog();
                            if (identityInfo != null) {
                                info = identityInfo;
                                // Same millisecond-to-date conversion as the first load, so steps
                                // two and three show dates.
                                info.setGraduationTime("0".equals(info.getGraduationTime()) ? "" : TimeUtils.getTime(Long.valueOf(info.getGraduationTime()), TimeUtils.DATE_FORMAT_DATE));
                                // changeScene runs only once info is set; a null body leaves info
                                // null and shows the failure toast.
                                info.setEmploymentTime("0".equals(info.getEmploymentTime()) ? "" : TimeUtils.getTime(Long.valueOf(info.getEmploymentTime()), TimeUtils.DATE_FORMAT_DATE));
                                view.changeScene();
                            } else {
                                view.showToast(R.string.modify_loan_info_fail);
                            }
                        }
                    });

                }
            });
        }else{
            // An existing record is updated with only the step 1 fields in a fresh object.
            // tryUploadInputData adds the id, and false suppresses its toasts.
            IdentityInfo tmp = new IdentityInfo();
            tmp.setRealName(realName);
            tmp.setIdcardNo(identityNumber);
            tmp.setPhone(telNumber);
            tmp.setOperatorPwd(serviceCode);
            tmp.setQq(qq);
            tmp.setEmail(email);
            tmp.setMonthSalary(Double.valueOf(income));
            tmp.setCreditAmount(Double.valueOf(credit));
            tryUploadInputData(view,tmp,false);
        }
    }

    /**
     * Does nothing until info is loaded; fixlist may still be null here.
     */
    public void initStep2View() {
        if(info != null) {
            ((Step2ViewInterface)view).initViewByData(info,fixlist);
        }
    }

    public void initStep3View() {
        if(info != null) {
            Step3ViewInterface viewInterface = (Step3ViewInterface) view;
            viewInterface.initViewByData(info,fixlist);
        }
    }

    /**
     * Only the graduation date, university name and address are required. The other step 2 values
     * are passed through unchecked.
     */
    public void step2Save() {
        Step2ViewInterface viewInterface = (Step2ViewInterface) view;

        String graduateDate = viewInterface.getGraduationDate();
        if(TextUtils.isEmpty(graduateDate)){
            view.showToast(R.string.input_right_graduate);
            return;
        }

        // Presence is judged by the displayed university name, but the value stored is
        // university(), a separate getter.
        if(StringUtils.isEmpty(viewInterface.universityName())){
            view.showToast(R.string.input_right_graduate_university);
            return;
        }
        String graduateSchool = viewInterface.university();
        String houseStatus = viewInterface.houseStatus();
        String marriageStatus = viewInterface.getMarriageStatus();
        String city = viewInterface.city();
        String address = viewInterface.address();
        if(TextUtils.isEmpty(address)){
            view.showToast(R.string.input_right_address);
            return;
        }
        String univerProvince = viewInterface.universityProvince();

        // As in step 1, the working copy is written only after validation passes.
        identityBackup.setGraduationTime(graduateDate);
        identityBackup.setGraduationUniversity(graduateSchool);
        identityBackup.setGraduationUniversityProvince(univerProvince);
        identityBackup.setHouseStatus(houseStatus);
        identityBackup.setMarriageStatus(marriageStatus);
        identityBackup.setLivingCity(city);
        identityBackup.setLivingAddress(address);

        viewInterface.showProgressDialog();

        // Sends the step 2 fields plus salary and credit taken from the working copy, which
        // step1Save fills. Without a step 1 save they are whatever the loaded record held.
        IdentityInfo tmp = new IdentityInfo();
        tmp.setGraduationTime(graduateDate);
        tmp.setGraduationUniversity(graduateSchool);
        tmp.setGraduationUniversityProvince(univerProvince);
        tmp.setHouseStatus(houseStatus);
        tmp.setMarriageStatus(marriageStatus);
        tmp.setLivingCity(city);
        tmp.setLivingAddress(address);
        tmp.setMonthSalary(identityBackup.getMonthSalary());
        tmp.setCreditAmount(identityBackup.getCreditAmount());
        tryUploadInputData(viewInterface,tmp,false);
    }


    /**
     * Checks company name, address, telephone (RegexUtil.isTelNumber, which also runs on empty
     * input), department, position and entry date, stopping at the first failure.
     */
    public void step3Save() {
        Step3ViewInterface viewInterface = (Step3ViewInterface) view;

        String companyName = viewInterface.getCompanyFullyName();
        if(TextUtils.isEmpty(companyName)){
            view.showToast(R.string.input_company_name);
            return;
        }

        String companyAddress = viewInterface.getCompanyAddress();
        if(TextUtils.isEmpty(companyAddress)){
            view.showToast(R.string.input_companyAddress);
            return;
        }

        String companyTel = viewInterface.getCompanyTel();
        if(!RegexUtil.isTelNumber(companyTel)){
            view.showToast(R.string.input_companyTel);
            return;
        }

        String department = viewInterface.getDepartment();
        if(TextUtils.isEmpty(department)){
            view.showToast(R.string.input_department);
            return;
        }

        String jobState = viewInterface.getJobStation();
        if(TextUtils.isEmpty(jobState)){
            view.showToast(R.string.input_jobState);
            return;
        }

        String entryDate = viewInterface.getEntryDate();
        // Fewer than 10 characters means an incomplete date, for example "2014-03" (7 characters)
        // is rejected before any time conversion.
        if(TextUtils.isEmpty(entryDate) || entryDate.length()<10){
            view.showToast(R.string.input_entryDate);
            return;
        }
        // The entry date must not be later than the current time, with both converted by
        // TimeUtils.
        if(TimeUtils.getTimeInLong(entryDate)>TimeUtils.getCurrentTimeInLong()){
            view.showToast(R.string.input_entryDate_morethan_now);
            return;
        }

        identityBackup.setCompanyFullName(companyName);
        identityBackup.setCompanyAddress(companyAddress);
        identityBackup.setCompanyTelephone(companyTel);
        identityBackup.setDepartment(department);
        identityBackup.setPosition(jobState);
        identityBackup.setEmploymentTime(entryDate);


        viewInterface.showProgressDialog();
        // Unlike steps 1 and 2, step 3 sends the whole working copy, so fields from all steps go
        // in one request, and true turns on the result toasts.
        tryUploadInputData(viewInterface,identityBackup,true);

    }
    /**
     * Saves when no server record exists, where toasts always show. Otherwise it copies info's id
     * into identityInfo and updates, with toasts only if showSaveSucc. Both paths dismiss the
     * dialog and call changeScene only on success. The view parameter shadows the field.
     */
    private void tryUploadInputData(final BaseFragmentViewInterface view,IdentityInfo identityInfo,final boolean showSaveSucc) {
        if(this.info == null){
            dataProvider.saveIdentityInfo(identityInfo, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    view.dismissProgressDialog();
                    view.showToast(R.string.connect_server_error);
                }

                @Override
                public void success(Void aVoid, Response response) {
                    view.dismissProgressDialog();
                    view.showToast(R.string.identity_save_success);
                    view.changeScene();
                }
            });
        }else{
            // The id comes from info, which makes this an update of the existing record rather
            // than a new one.
            identityInfo.setId(info.getId());
            dataProvider.updateIdentityInfo(identityInfo, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    view.dismissProgressDialog();
                    if(showSaveSucc){view.showToast(R.string.connect_server_error);}
                }

                @Override
                public void success(Void aVoid, Response response) {
                    view.dismissProgressDialog();
                    if(showSaveSucc){view.showToast(R.string.identity_save_success);}
                    view.changeScene();
                }
            });
        }
    }

    /**
     * Must be called before any other method. The instance's type decides which step methods may
     * be used.
     */
    public void setIdentityViewInterface(BaseFragmentViewInterface identityViewInterface) {
        this.view = identityViewInterface;
    }

    /**
     * Normalises typed date text with StringUtils.inputDateFormat and writes it back. When this is
     * driven by a text-change listener on dateText, setText fires it again; the flag makes that
     * nested call return and reset, so each edit is formatted once.
     */
    public void checkInputDate(EditText dateText, CharSequence s) {
        if(isChanging) {
            isChanging = false;
            return;
        }
        isChanging = true;
        String format = StringUtils.inputDateFormat(s.toString());
        //这里对2014-03-09-304234进行了转化。保证为：2014-03-09的形式
        if(format.length()>10)
            format = format.substring(0, 10);
        dateText.setText(format);
        // The cursor is placed after the rewritten text; otherwise setText would move it.
        dateText.setSelection(format.length());
    }

    public boolean isSkipAble() {
        return skipAble;
    }

    public void setSkipAble(boolean skipAble) {
        this.skipAble = skipAble;
    }

    /**
     * Fetches the user profile. If it reports verified, it hands the profile to the view, which
     * must then be an IdentityInfoFragmentWithStep1. Failure and unverified users change nothing.
     */
    public void checkUserVertify() {
        BaseApp.getApp().getService().queryUserInfo(new RestCallBack<UserResponseInfo>(){

            @Override
            protected void onFail(RetrofitError error) {
                //查询失败，直接忽略
            }

            @Override
            public void success(UserResponseInfo userResponseInfo, Response response) {
                if(userResponseInfo!=null&&userResponseInfo.isHasVerified()) {
                    ((IdentityInfoFragmentWithStep1) view).setVerifiedUserInfo(userResponseInfo);
                }
            }
        });
    }
}
