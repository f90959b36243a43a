/*
 * Screen for uploading wage bill photos, built on the upload base. It fills a grid of up to ten
 * cells and starts the camera with a tapped cell's position as the request code. It uploads each
 * picked photo and submits the collected slots as the bill flows of an income record. In fix mode
 * it starts from an empty list with a red label. When fixing uploaded info outside fix mode, saved
 * photos are shown with no add button and no tap handling.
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

/**
 * 工资流水
 */
public class WageBillFragment extends UploadImageBaseFragment<SingleFragmentActivity> implements PicViewInterface,
        InputCommitInterface {

    @Bind(R.id.income_bill_key)
    TextView incomeBillText;

    @Bind(R.id.sb_photo_parent)
    GridLayout imageUploadLayout;

    IncomeInfo inComeInfo;


    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup root,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wage_bill, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (isFixImages()) {
            incomeBillText.setTextColor(Color.RED);
            // Clearing here discards anything setInComeInfo added, so in fix mode every photo must
            // be taken again.
            getImageItemList().clear();
        }

        if (WhiteCollarActivity.fixUploadedInfo) {
            if (!isFixImages())
                addPicIntoGrid(imageUploadLayout, 10, onClickListener, false);
            else
                addPicIntoGrid(imageUploadLayout, 10, onClickListener);
        } else {
            addPicIntoGrid(imageUploadLayout, 10, onClickListener);
        }
    }


    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The cast needs the grid to carry no tag, so each cell's tag is its Integer position,
            // which becomes the request code.
            startCamara((Integer) view.getTag());
        }
    };

    @Override
    public void onImagePicked(final Bitmap bitmap, int requestCode) {
        tryUploadImage(requestCode, bitmap);
    }

    @Override
    public boolean commitInfo() {
        // Returns false without a request when no slot exists. True only means the request was
        // sent; the activity finishes later, on success.
        if (getImageItemList().size() <= 0) {
            activity.showToast(R.string.upload_image_notyeat);
            return false;
        } else {
            if (inComeInfo == null)
                inComeInfo = new IncomeInfo();
            inComeInfo.setBillFlows(getImageItemList());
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
            return true;
        }

    }

    @Override
    public ImageView getCurrentImageView(int requestCode) {
        // requestCode is boxed to Integer, so this finds the cell whose tag equals it.
        return (ImageView) imageUploadLayout.findViewWithTag(requestCode);
    }

    @Override
    public void onUploadImageSuccess() {
        addPicIntoGrid(imageUploadLayout, 10, onClickListener);
    }

    /**
     * Ignored unless the record has bill flows; those are appended to the slot list. They are
     * drawn only if this runs before the view is created, since the grid is rebuilt only while
     * empty.
     */
    public void setInComeInfo(IncomeInfo inComeInfo) {
        if (inComeInfo != null && inComeInfo.getBillFlows() != null) {
            this.inComeInfo = inComeInfo;
            getImageItemList().addAll(inComeInfo.getBillFlows());
        }
    }

}
