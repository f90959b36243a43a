/*
 * One labour-contract photo page. It fills a grid, passing 10 as maxCount, and a tap on a slot
 * starts the camera for that slot. Each photo that is picked is uploaded, and commitInfo sends the
 * collected image list as a work-evidence record. Existing contracts arrive through
 * setWrokEvidence before the view is created. In fix mode, a flagged page drops them and turns its
 * label red. The image list, the camera start, uploading and the fix flag come from
 * UploadImageBaseFragment, whose hooks getCurrentImageView and onUploadImageSuccess are overridden
 * here.
 */
package com.evrotor.houselive.input_information.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.model.WorkEvidenceInfo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LaborContractFragment extends UploadImageBaseFragment<SingleFragmentActivity> implements PicViewInterface, InputCommitInterface {

    @Bind(R.id.sb_photo_parent)
    GridLayout imageUploadLayout;

    @Bind(R.id.work_contract_key)
    TextView contractText;


    /**
     * Kept from setWrokEvidence so a commit sends the loaded record with only its contracts
     * replaced. It stays null until then.
     */
    WorkEvidenceInfo workEvidenceInfo;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_job_cert, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if(isFixImages()){
            contractText.setTextColor(Color.RED);
            // A flagged page starts with no images, so commitInfo refuses until the user adds at
            // least one new photo.
            getImageItemList().clear();
        }
        // In fix mode, a page that is not flagged only shows its images, with no add button.
        if(WhiteCollarActivity.fixUploadedInfo&&!isFixImages()){
            addPicIntoGrid(imageUploadLayout, 10, onClickListener, false);
        }else {
            addPicIntoGrid(imageUploadLayout, 10, onClickListener);
        }
    }

    @Override
    public void onImagePicked(Bitmap result, int requestCode) {
        tryUploadImage(requestCode, result);
    }

    @Override
    public boolean commitInfo() {
        final boolean proceed;
        // An empty list shows a toast and returns false without sending any request.
        if (getImageItemList().size() <= 0) {
            activity.showToast(R.string.upload_image_notyeat);
            proceed = false;
        } else {
            if (workEvidenceInfo == null) {
                workEvidenceInfo = new WorkEvidenceInfo();
            }

            workEvidenceInfo.setContracts(getImageItemList());

            activity.showProgressDialog();
            // proceed is set to true as soon as the request starts, before any reply. A failure
            // only dismisses the dialog and shows no message, while success closes the activity.
            BaseApp.getApp().getService().commitWorkEvidence(workEvidenceInfo, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    activity.dismissProgressDialog();
                }

                @Override
                public void success(Void aVoid, Response response) {
                    activity.dismissProgressDialog();
                    activity.showToast(R.string.upload_image_commit_success);
                    activity.finish();
                }
            });

            proceed = true;
        }

        return proceed;
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each slot's tag must hold an Integer request code; any other tag type makes this
            // cast throw.
            startCamara((Integer) v.getTag());
        }
    };

    public void setWrokEvidence(WorkEvidenceInfo wrokEvidenceInfo) {
        // Returns early in fix mode, so the flag must be set before this call for a flagged page
        // to stay empty.
        if (isFixImages()) return;
        if (wrokEvidenceInfo != null && wrokEvidenceInfo.getContracts() != null) {
            this.workEvidenceInfo = wrokEvidenceInfo;
            // addAll appends to the list, so a second call would add the same images twice.
            getImageItemList().addAll(wrokEvidenceInfo.getContracts());
        }
    }

    @Override
    public ImageView getCurrentImageView(int requestCode) {
        // Matches the slot whose tag equals the boxed request code, the same value startCamara was
        // given.
        return (ImageView) imageUploadLayout.findViewWithTag(requestCode);
    }

    @Override
    public void onUploadImageSuccess() {
        // Calls addPicIntoGrid again after each upload, always in the three-argument form.
        addPicIntoGrid(imageUploadLayout, 10, onClickListener);
    }
}
