/*
 * Lets the user photograph work-card images into a grid, upload each one, then commit the whole
 * list as work evidence. setWrokEvidence seeds the base class's image list from a loaded record,
 * and onViewCreated draws the grid in one of two modes. A tap on a cell opens the camera with that
 * cell's tag as request code, and the picked image goes to tryUploadImage. commitInfo posts the
 * list and closes the activity on success. The static WhiteCollarActivity.fixUploadedInfo flag and
 * isFixImages() decide whether old images are kept and how the grid is drawn.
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

public class ChestCardFragment extends UploadImageBaseFragment<SingleFragmentActivity> implements PicViewInterface, InputCommitInterface {
    @Bind(R.id.sb_photo_parent)
    GridLayout imageUploadLayout;
    @Bind(R.id.work_chest_key)
    TextView chestText;

    WorkEvidenceInfo workEvidenceInfo;

    /**
     * Each grid cell must carry an Integer tag, because the cast below unboxes it as the camera
     * request code. getCurrentImageView later finds the cell by that same number.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            startCamara((int) v.getTag());
        }
    };

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_card,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
        // In image-fix mode the label turns red and any images already in the list are dropped, so
        // the user must supply new ones; setWrokEvidence likewise skips loading in this mode.
        if(isFixImages()){
            chestText.setTextColor(Color.RED);
            getImageItemList().clear();
        }
        // When fixing other data, this page's images are only shown, with no add button.
        if(WhiteCollarActivity.fixUploadedInfo && !isFixImages()) {
            addPicIntoGrid(imageUploadLayout, 2, onClickListener,false);
        } else {
            addPicIntoGrid(imageUploadLayout,2,onClickListener);
        }
    }

    @Override
    public void onImagePicked(Bitmap imageBitmap, int requestCode) {
        // The request code is the tapped cell's tag, so the upload is tied back to that cell.
        tryUploadImage(requestCode,imageBitmap);
    }

    @Override
    public boolean commitInfo() {
        // An empty list stops the commit with a toast and a false return.
        if(getImageItemList().size() <= 0){
            activity.showToast(R.string.upload_image_notyeat);
            return false;
        }
        // With no loaded record a blank WorkEvidenceInfo is sent that carries only the work cards.
        // Otherwise the loaded record's other fields are sent back unchanged.
        if(workEvidenceInfo == null){
            workEvidenceInfo = new WorkEvidenceInfo();
        }
        // setWorkCards stores the fragment's own list by reference, not a copy.
        workEvidenceInfo.setWorkCards(getImageItemList());
        activity.showProgressDialog();
        BaseApp.getApp().getService().commitWorkEvidence(workEvidenceInfo, new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                // On failure only the progress dialog is dismissed; nothing here shows a message,
                // and the page stays open.
                activity.dismissProgressDialog();
            }
            @Override
            public void success(Void aVoid, Response response) {
                activity.dismissProgressDialog();
                activity.showToast(R.string.upload_image_commit_success);
                activity.finish();
            }
        });
        // True means only that the request was sent; the outcome arrives later in the callback.
        return true;
    }

    /**
     * Ignored in fix mode and when the record or its work-card list is null. Otherwise it keeps
     * the record for commitInfo and appends its cards to the image list, so calling it twice
     * appends the cards twice.
     */
    public void setWrokEvidence(WorkEvidenceInfo workEvidenceInfo) {
        if(isFixImages()){
            return ;
        }
        if(workEvidenceInfo == null || workEvidenceInfo.getWorkCards() == null){
            return ;
        }
        this.workEvidenceInfo = workEvidenceInfo;
        getImageItemList().addAll(workEvidenceInfo.getWorkCards());
    }

    @Override
    public ImageView getCurrentImageView(int requestCode) {
        // findViewWithTag compares tags with equals, so the boxed request code matches the Integer
        // tag on the cell; it returns null if no cell has that tag.
        return (ImageView) imageUploadLayout.findViewWithTag(requestCode);
    }

    @Override
    public void onUploadImageSuccess() {
        // After an upload the grid is always redrawn in the three-argument form, even if it was
        // first drawn with the false flag.
        addPicIntoGrid(imageUploadLayout,2,onClickListener);
    }
}
