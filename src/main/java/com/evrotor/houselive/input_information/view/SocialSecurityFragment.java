/*
 * Collects social-insurance or housing-fund evidence, each given as photos in a grid or as a
 * password, and submits the selected kind through the app service. The two kinds keep separate
 * WorkEvidenceInfo objects but share one image list from the base class. Each switch of kind
 * clears that list and refills it from that kind's object, and a successful upload copies the list
 * back. setFixPassword should run before setWrokEvidence, which branches on fixpwd, and both
 * should run before onViewCreated, which reads welfareType and fixedWelfareType to pick the
 * initial radios and grid mode. The static WhiteCollarActivity.fixUploadedInfo flag turns on fix
 * mode, which limits what can be edited and committed.
 */
package com.evrotor.houselive.input_information.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.model.WorkEvidenceInfo;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SocialSecurityFragment extends UploadImageBaseFragment<SingleFragmentActivity> implements SocialSecurityViewInterface,InputCommitInterface{

    @Bind(R.id.social_fund_parent)
    RadioGroup socialFundGroup;


    @Bind(R.id.sb_input_layout)
    LinearLayout sbInputLayout;
    @Bind(R.id.sb_photo_pwd_parent)
    RadioGroup sbPhotoCodeGroup;
    @Bind(R.id.sb_photo_parent)
    GridLayout sbImageUploadLayout;
    @Bind(R.id.sb_pwd_edit)
    EditText sbPassWordEdit;
    @Bind(R.id.socialfund_key)
    TextView socialText;

    @Bind(R.id.fund_photo_pwd_parent)
    RadioGroup fundPhotoPwdParent;
    @Bind(R.id.fund_photo_parent)
    GridLayout fundPhotoParent;
    @Bind(R.id.fund_pwd_edit)
    EditText fundPwdEdit;

    @Bind(R.id.fund_input_layout)
    LinearLayout fundInputLayout;

    /**
     * Selected kind. It stays null until setWrokEvidence or onViewCreated sets it, and
     * onViewCreated defaults it to the social-insurance type.
     */
    String welfareType=null;
    /**
     * Kind recorded by setWrokEvidence in fix mode. Null lifts the kind restriction in commitInfo
     * and in the grid checks of onViewCreated.
     */
    String fixedWelfareType=null;

    /**
     * setWrokEvidence can replace this object, so the other methods read the field each time they
     * need it.
     */
    WorkEvidenceInfo SOCIALworkEvidenceInfo = new WorkEvidenceInfo("SOCIAL_INSURANCE");

    WorkEvidenceInfo HOUSINGworkEvidenceInfo = new WorkEvidenceInfo("HOUSING_FUND");
    /**
     * Set only through setFixPassword. In fix mode it lets the password box be enabled and lets
     * commitInfo proceed.
     */
    private boolean fixpwd;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root view.
        return inflater.inflate(R.layout.fragment_se_bao, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // picture type tags: "2" social insurance, "3" housing fund
        sbImageUploadLayout.setTag("2");
        fundPhotoParent.setTag("3");

        // Both sections start hidden, and the check calls below reveal one of them through the
        // listeners.
        sbInputLayout.setVisibility(View.GONE);
        fundInputLayout.setVisibility(View.GONE);
        // The listeners are attached before any check call, so the initial selection runs the same
        // handlers as a user tap.
        socialFundGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.social_radio == i) {
                    onSocialSecuritySelected();
                } else if (i == R.id.fund_radio) {
                    onAccumulationFundSelected();
                }
            }
        });


        sbPhotoCodeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.sb_photo_radio == i) {
                    onSBPhotoSelected();
                } else if (R.id.sb_password_radio == i) {
                    onSBPasswordSelected();
                }
            }
        });

        fundPhotoPwdParent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (R.id.fund_photo_radio == i) {
                    onFundPhotoSelected();
                } else if (R.id.fund_password_radio == i) {
                    onFundPasswordSelected();
                }
            }
        });

        if(welfareType==null){
            welfareType=SOCIALworkEvidenceInfo.getWelfareType();
        }

        // On a fresh view nothing is checked, so this check fires the listener, which shows the
        // section and loads its images. That handler already checks the inner photo radio, so the
        // second check here fires nothing new.
        if(welfareType.equals(SOCIALworkEvidenceInfo.getWelfareType())){
            socialFundGroup.check(R.id.social_radio);
            sbPhotoCodeGroup.check(R.id.sb_photo_radio);
        }else{
            socialFundGroup.check(R.id.fund_radio);
            fundPhotoPwdParent.check(R.id.fund_photo_radio);
        }


        if(isFixImages()){
            socialText.setTextColor(Color.RED);
        }

        // Loads the social images into the shared list just before the social grid is built.
        // initFundExtraLayout does the same for the fund grid further down.
        initSBExtraLayout();
        // In fix mode, unless social images are the recorded fix target, the social grid is built
        // with the false overload and only when social is selected. Outside fix mode, or when
        // social images are being fixed, the plain overload is used.
        if(WhiteCollarActivity.fixUploadedInfo&&(fixedWelfareType==null||!isFixImages()||!fixedWelfareType.equals(SOCIALworkEvidenceInfo.getWelfareType()))) {
            if(welfareType.equals(SOCIALworkEvidenceInfo.getWelfareType())){
                addPicIntoGrid(sbImageUploadLayout, 3, onClickListener,false);
            }
        }else{
            addPicIntoGrid(sbImageUploadLayout,3,onClickListener);
        }

        initFundExtraLayout();
        // Same rule for the fund grid, except that it is built whichever kind is selected.
        if(WhiteCollarActivity.fixUploadedInfo&&(fixedWelfareType==null||!isFixImages()||!fixedWelfareType.equals(HOUSINGworkEvidenceInfo.getWelfareType()))) {
            addPicIntoGrid(fundPhotoParent, 3, onClickListener,false);
        }else{
            addPicIntoGrid(fundPhotoParent,3,onClickListener);
        }

        // After the two init calls the shared list holds housing images, so it is reset here to
        // the selected kind's images.
        getImageItemList().clear();
        if (getCurWokEvidence().getWelfares() != null && getCurWokEvidence().getWelfares().size() > 0) {
            getImageItemList().addAll(getCurWokEvidence().getWelfares());
        }
    }


    /**
     * The box is enabled outside fix mode. In fix mode it is enabled only when the recorded kind
     * is housing fund and fixpwd is set, because && binds tighter than ||. Example: fix mode with
     * HOUSING_FUND recorded and fixpwd false leaves the box disabled.
     */
    private void onFundPasswordSelected() {
        fundPhotoParent.setVisibility(View.GONE);
        fundPwdEdit.setVisibility(View.VISIBLE);
        if(!WhiteCollarActivity.fixUploadedInfo||(fixedWelfareType!=null&&fixedWelfareType.equals(HOUSINGworkEvidenceInfo.getWelfareType()))&&fixpwd) {
            fundPwdEdit.setEnabled(true);
        }else{
            fundPwdEdit.setEnabled(false);
        }
    }


    private void onFundPhotoSelected() {
        fundPhotoParent.setVisibility(View.VISIBLE);
        fundPwdEdit.setVisibility(View.GONE);
    }

    @Override
    public void onSocialSecuritySelected() {
        welfareType="SOCIAL_INSURANCE";
        sbInputLayout.setVisibility(View.VISIBLE);
        fundInputLayout.setVisibility(View.GONE);
        initSBExtraLayout();
        sbPhotoCodeGroup.check(R.id.sb_photo_radio);
    }

    /**
     * Clears the shared list and refills it from the social object's welfares. A non-empty stored
     * password is copied into the box, and an empty one leaves the box's text as it is.
     */
    void initSBExtraLayout() {
        getImageItemList().clear();
        WorkEvidenceInfo curInfo = SOCIALworkEvidenceInfo;
        if (curInfo.getWelfares() != null && curInfo.getWelfares().size() > 0) {
            getImageItemList().addAll(curInfo.getWelfares());
        }
        if (!StringUtils.isEmpty(curInfo.getWelfarePwd())) {
            sbPassWordEdit.setText(curInfo.getWelfarePwd());
        }
    }

    /**
     * Housing-fund counterpart of initSBExtraLayout, filling fundPwdEdit instead.
     */
    void initFundExtraLayout() {
        getImageItemList().clear();
        WorkEvidenceInfo curInfo = HOUSINGworkEvidenceInfo;
        if (curInfo.getWelfares() != null && curInfo.getWelfares().size() > 0) {
            getImageItemList().addAll(curInfo.getWelfares());
        }
        if (!StringUtils.isEmpty(curInfo.getWelfarePwd())) {
            fundPwdEdit.setText(curInfo.getWelfarePwd());
        }
    }

    @Override
    public void onAccumulationFundSelected() {
        welfareType="HOUSING_FUND";
        sbInputLayout.setVisibility(View.GONE);
        fundInputLayout.setVisibility(View.VISIBLE);
        initFundExtraLayout();
        fundPhotoPwdParent.check(R.id.fund_photo_radio);
    }

    /**
     * Shared by every grid. The clicked view's tag must be a numeric string, which is parsed and
     * passed to startCamara as the picture type.
     */
    private final View.OnClickListener onClickListener=new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            startCamara(Integer.valueOf(view.getTag().toString()));
        }
    };


    public void onSBPhotoSelected() {
        sbImageUploadLayout.setVisibility(View.VISIBLE);
        sbPassWordEdit.setVisibility(View.GONE);
    }


    public void onSBPasswordSelected() {
        sbImageUploadLayout.setVisibility(View.GONE);
        sbPassWordEdit.setVisibility(View.VISIBLE);
        // The same enabling rule as onFundPasswordSelected, with the social type as the recorded
        // kind.
        if(!WhiteCollarActivity.fixUploadedInfo||(fixedWelfareType!=null&&fixedWelfareType.equals(SOCIALworkEvidenceInfo.getWelfareType()))&&fixpwd) {
            sbPassWordEdit.setEnabled(true);
        }else{
            sbPassWordEdit.setEnabled(false);
        }
    }

    @Override
    public void onImagePicked(Bitmap bitmap, int picType) {
        // Note that the picture type comes first here, the reverse of this method's own
        // parameters.
        tryUploadImage(picType,bitmap);
    }

    @Override
    public boolean commitInfo() {


        boolean result=false;

        // && binds before ||. Outside fix mode this always proceeds. In fix mode it proceeds only
        // when fixpwd or fixImages is set and the recorded kind is null or equals the selected
        // kind.
        if(!WhiteCollarActivity.fixUploadedInfo||(fixpwd||fixImages)&&(fixedWelfareType==null||fixedWelfareType.equals(welfareType))) {
            EditText pwdEdt=sbPassWordEdit;
            if(welfareType.equals(HOUSINGworkEvidenceInfo.getWelfareType())){
                pwdEdt=fundPwdEdit;
            }
            // A non-empty password must pass RegexUtil.isNumberOrString with bounds 4 and 10.
            // Without images, the password alone must pass that check.
            if (pwdEdt.getText().length() > 0 && !RegexUtil.isNumberOrString(pwdEdt.getText().toString(), 4, 10)) {
                activity.showToast(R.string.upload_workevidence_wrongpwd);
            } else if (getImageItemList().size() <= 0 && !RegexUtil.isNumberOrString(pwdEdt.getText().toString(), 4, 10)) {
                activity.showToast(R.string.upload_workevidence_nopwd);
            } else {
                WorkEvidenceInfo curInfo=getCurWokEvidence();
                // Only non-empty values overwrite the object, so an empty box keeps a previously
                // stored password.
                if (!StringUtils.isEmpty(pwdEdt.getText().toString())) {
                    curInfo.setWelfarePwd(pwdEdt.getText().toString());
                }
                if (getImageItemList().size() > 0) {
                    // A copy is stored so that later clearing of the shared list cannot empty the
                    // submitted welfares.
                    curInfo.setWelfares(new ArrayList<>(getImageItemList()));
                }
                activity.showProgressDialog();
                BaseApp.getApp().getService().commitWorkEvidence(curInfo, new RestCallBack<Void>() {
                    @Override
                    protected void onFail(RetrofitError error) {
                        // On failure only the dialog closes, and the screen stays open for another
                        // attempt.
                        activity.dismissProgressDialog();
                    }

                    @Override
                    public void success(Void aVoid, Response response) {
                        activity.dismissProgressDialog();
                        activity.showToast(R.string.upload_image_commit_success);
                        activity.finish();
                    }
                });
                result=true;
            }
        }else{
            activity.showToast(R.string.canot_fix_current);
        }
        return result;
    }

    public void setWrokEvidence(WorkEvidenceInfo workEvidenceInfo) {
        // In fix mode only the kind is recorded, and the argument must not be null. Otherwise,
        // null input or input with null welfares is ignored. A null kind defaults to social
        // insurance and is written back onto the argument. The argument then replaces the social
        // object on a case-insensitive match, and the housing object for any other kind.
        if(fixImages||fixpwd) {
            fixedWelfareType = workEvidenceInfo.getWelfareType();
        }else {
            if (workEvidenceInfo != null && workEvidenceInfo.getWelfares() != null) {
                welfareType = workEvidenceInfo.getWelfareType();
                if(welfareType==null) {
                    welfareType = SOCIALworkEvidenceInfo.getWelfareType();
                    workEvidenceInfo.setWelfareType(welfareType);
                }
                if(welfareType.equalsIgnoreCase(SOCIALworkEvidenceInfo.getWelfareType())){
                    SOCIALworkEvidenceInfo=workEvidenceInfo;
                }else{
                    HOUSINGworkEvidenceInfo=workEvidenceInfo;
                }

            }
        }
    }

    /**
     * Returns the housing object only when welfareType equals its type exactly. Anything else,
     * including a null welfareType, gives the social object.
     */
    private WorkEvidenceInfo getCurWokEvidence() {
        WorkEvidenceInfo curInfo = SOCIALworkEvidenceInfo;
        if (HOUSINGworkEvidenceInfo.getWelfareType().equals(welfareType)) {
            curInfo = HOUSINGworkEvidenceInfo;
        }
        return curInfo;
    }

    @Override
    public ImageView getCurrentImageView(int picType) {
               // Searches the selected kind's grid for the view tagged with the picture type as a
               // string. Here social is matched case-insensitively, unlike in getCurWokEvidence.
               return welfareType.equalsIgnoreCase(SOCIALworkEvidenceInfo.getWelfareType())? (ImageView) sbImageUploadLayout.findViewWithTag("" + picType): (ImageView) fundPhotoParent.findViewWithTag("" + picType);
    }

    /**
     * Rebuilds the current grid and stores a copy of the shared image list on the current evidence
     * object, since switching kinds clears the shared list.
     */
    @Override
    public void onUploadImageSuccess() {
        if (welfareType.equals(SOCIALworkEvidenceInfo.getWelfareType())) {
            addPicIntoGrid(sbImageUploadLayout, 3, onClickListener);
            SOCIALworkEvidenceInfo.setWelfares(new ArrayList<>(getImageItemList()));
        } else {
            addPicIntoGrid(fundPhotoParent, 3, onClickListener);
            HOUSINGworkEvidenceInfo.setWelfares(new ArrayList<>(getImageItemList()));
        }
    }

    /**
     * setWrokEvidence and the password handlers read fixpwd, so this should be set before them.
     */
    public void setFixPassword(boolean fixpwd) {
        this.fixpwd=fixpwd;
    }
}
