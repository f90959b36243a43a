/*
 * One online-bank-statement photo page. It fills a grid, passing 10 as maxCount, starts the camera
 * for a tapped slot and uploads each picked photo. commitInfo stores the image list as the ebank
 * flows of an IncomeInfo and submits it. The host calls setInComeInfo before the view exists.
 * onViewCreated then drops those images and turns the label red if the page is flagged for fixing.
 * The image list, uploading, the camera start and the fix flag come from UploadImageBaseFragment.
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
import com.evrotor.houselive.input_information.model.IncomeInfo;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineBankBillFragment extends UploadImageBaseFragment<SingleFragmentActivity> implements PicViewInterface, InputCommitInterface {

    @Bind(R.id.sb_photo_parent)
    GridLayout imageUploadLayout;

    /**
     * The same object the host gives the other income pages, so setting ebank flows here also
     * changes their copy.
     */
    IncomeInfo inComeInfo;

    @Bind(R.id.income_ebank_key)
    TextView incomEbankText;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_online_bill, null);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startCamara((Integer) v.getTag());
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if(isFixImages()){
            incomEbankText.setTextColor(Color.RED);
            // Unlike setInComeInfo, which ignores the flag, the clear here removes the images
            // loaded earlier, so a flagged page starts empty.
            getImageItemList().clear();
        }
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
        // An empty list shows a toast and returns false, and nothing is sent.
        if (getImageItemList().size() <= 0) {
            activity.showToast(R.string.upload_image_notyeat);
            proceed = false;
        } else {
            if (inComeInfo == null) {
                // Happens when the host loaded no record or it had no ebank flows. Only the flows
                // are then set on a new record.
                inComeInfo = new IncomeInfo();
            }

            inComeInfo.setEbankFlows(getImageItemList());

            activity.showProgressDialog();
            BaseApp.getApp().getService().commitIncome(inComeInfo, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {
                    activity.dismissProgressDialog();
                    activity.showToast(R.string.http_error_unknown);
                }

                @Override
                public void success(Void aVoid, Response response) {
                    activity.dismissProgressDialog();
                    activity.showToast(R.string.upload_image_commit_success);
                    activity.finish();
                }
            });

            // True means the request was started, not that it succeeded. Failure shows an error
            // toast, and success closes the activity.
            proceed = true;
        }

        return proceed;
    }

    @Override
    public ImageView getCurrentImageView(int requestCode) {
        return (ImageView) imageUploadLayout.findViewWithTag(requestCode);
    }

    @Override
    public void onUploadImageSuccess() {
        addPicIntoGrid(imageUploadLayout, 10, onClickListener);
    }

    public void setInComeInfo(IncomeInfo info) {
        // The record is kept only if it has ebank flows. For example, a record whose
        // getEbankFlows() is null leaves inComeInfo null, and commit builds a new one.
        if (info != null && info.getEbankFlows() != null) {
            this.inComeInfo = info;
            getImageItemList().addAll(info.getEbankFlows());
        }

    }

}
