/*
 * Work-certificate page of the upload pager: it shows a grid of photo slots, takes camera pictures
 * for them, uploads each one, and submits the collected image list. The host fragment pushes fix
 * flags and stored evidence in before the view is made, and onViewCreated then draws the grid in
 * normal, fix or view-only form. Tapping a slot starts the camera with that slot's tag as the
 * request code. The code comes back through onImagePicked to tryUploadImage, and it is also the
 * tag that getCurrentImageView searches for.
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

public class WorkFragment extends UploadImageBaseFragment<SingleFragmentActivity> implements PicViewInterface, InputCommitInterface {

    WorkEvidenceInfo workEvidenceInfo = null;

    @Bind(R.id.sb_photo_parent)
    GridLayout imageUploadLayout;
    @Bind(R.id.work_evidence_key)
    TextView evidenceText;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_certifi, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // When images must be fixed, earlier images are dropped and the label turns red so the
        // user re-uploads; photos uploaded here (tmpImageMap) stay when the view is made again.
        if(isFixImages()) {
            evidenceText.setTextColor(Color.RED);
            if (tmpImageMap == null)
                getImageItemList().clear();
        }
        // In fix mode, a tab not marked for fixing only shows its images, with no add button.
        if(WhiteCollarActivity.fixUploadedInfo && !isFixImages()) {
            addPicIntoGrid(imageUploadLayout, 2, onClickListener, false);
        }else {
            addPicIntoGrid(imageUploadLayout, 2, onClickListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding before the super call clears the view fields, so this fragment, which the host
        // keeps across view rebuilds, holds no stale views.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /**
     * Each slot's tag must be an Integer; the cast unboxes it into the camera request code, and a
     * missing tag fails here.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startCamara((int) v.getTag());
        }
    };

    @Override
    public void onImagePicked(Bitmap bitmap, int requestCode) {
        tryUploadImage(requestCode, bitmap);
    }

    @Override
    public boolean commitInfo() {
        // With no images, it shows a toast and returns false without sending anything. Otherwise
        // it returns true as soon as the request is sent, before the server answers.
        if (getImageItemList().size() <= 0) {
            activity.showToast(R.string.upload_image_notyeat);
        }else {
            // With no loaded evidence (a failed query or fix mode), a fresh object carries only
            // the work images; otherwise the loaded object goes back with its other fields.
            if (workEvidenceInfo == null) {
                workEvidenceInfo = new WorkEvidenceInfo();
            }
            workEvidenceInfo.setWorkEvidences(getImageItemList());

            activity.showProgressDialog();
            BaseApp.getApp().getService().commitWorkEvidence(workEvidenceInfo, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    activity.dismissProgressDialog();
                }

                @Override
                public void success(Void aVoid, Response response) {
                    activity.dismissProgressDialog();
                    activity.showToast(R.string.upload_image_commit_success);
                    // On success the host activity closes. On failure only the dialog is
                    // dismissed, so the user can press save again.
                    activity.finish();
                }
            });
            return true;
        }
        return false;
    }

    public void setWrokEvidence(WorkEvidenceInfo workEvidenceInfo) {
        // A page marked for fixing ignores stored evidence so old photos never appear; this only
        // works if setFixImages was called first.
        if(!isFixImages() && workEvidenceInfo != null && workEvidenceInfo.getWorkEvidences() != null) {
            this.workEvidenceInfo = workEvidenceInfo;
            getImageItemList().addAll(workEvidenceInfo.getWorkEvidences());
        }
    }

    @Override
    public ImageView getCurrentImageView(int requestCode) {
        return (ImageView) imageUploadLayout.findViewWithTag(requestCode);
    }

    @Override
    public void onUploadImageSuccess() {
        // Redraws the grid after each successful upload, always in the editable form used outside
        // view-only fix mode.
        addPicIntoGrid(imageUploadLayout, 2, onClickListener);
    }
}
