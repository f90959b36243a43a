/*
 * Screen for uploading photos of a rental contract. Once the view is created it fetches any
 * contract already saved and fills the image grid; when the fix flag is set, it first asks the
 * server whether the contract is marked for correction. Each grid cell's Integer tag travels as
 * the camera request code and comes back in onActivityResult, so the picked bitmap is uploaded for
 * the matching cell, and every successful upload redraws the grid. Saving sends the collected
 * image list and closes the activity on success.
 */
package com.evrotor.houselive.input_information.view;

import android.content.Intent;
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
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.model.RentalCertInfo;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RentalCertFragment extends UploadImageBaseFragment<SingleFragmentActivity> implements PicViewInterface, InputCommitInterface {

    @Bind(R.id.sb_photo_parent)
    GridLayout imageUploadLayout;
    @Bind(R.id.rent_contract_key)
    TextView rentContractText;

    /**
     * One listener is shared by every grid cell; the clicked cell's tag must be an Integer, and it
     * becomes the request code that later identifies the cell.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startCamara((int) view.getTag());
        }
    };

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rental_certifi, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the query, because the query's callbacks fill
        // imageUploadLayout and recolor rentContractText.
        ButterKnife.bind(this, view);
        queryContractInfo();
    }


    @OnClick(R.id.saveBtn)
    void onCommitRentContract() {
        commitInfo();
    }

    @Override
    public void onImagePicked(Bitmap smallBitmap, int tag) {
        tryUploadImage(tag, smallBitmap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive with no intent, or with no extras, leave the grid unchanged.
        if (data == null)
            return;
        if (data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            // The request code is the tag of the cell that opened the camera; for example, tag 3
            // sends the bitmap to the cell that getCurrentImageView(3) finds.
            onImagePicked(photo, requestCode);
        }
    }

    @Override
    public boolean commitInfo() {
        if (getImageItemList().size() <= 0) {
            activity.showToast(R.string.upload_image_notyeat);
            return false;
        }
        RentalCertInfo rentalCertInfo = new RentalCertInfo();
        // The whole current image list is sent, including any images that queryContractInfo
        // loaded.
        rentalCertInfo.setRents(getImageItemList());
        activity.showProgressDialog();
        BaseApp.getApp().getService().commitRentContract(rentalCertInfo, new RestCallBack<Void>() {

            @Override
            protected void onFail(RetrofitError error) {
                // On failure the dialog is dismissed and the error shown, but the screen stays open
                // with its images for another try.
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

    @Override
    public ImageView getCurrentImageView(int tag) {
        // Cells are matched by the same Integer tag used as the camera request code, so tags need
        // to be unique within the grid.
        return (ImageView) imageUploadLayout.findViewWithTag(tag);
    }

    @Override
    public void onUploadImageSuccess() {
        // Each successful upload redraws the grid through addPicIntoGrid with the same shared
        // listener.
        addPicIntoGrid(imageUploadLayout, 10, onClickListener);
    }

    private void queryContractInfo() {
        // The grid ends up in one of three ways: the fetch fails and the grid is drawn without
        // saved images; the fix flag is off and saved images are loaded; or the flag is on and a
        // second query decides the mode.
        BaseApp.getApp().getService().queryRentContract(new RestCallBack<RentalCertInfo>() {

            @Override
            protected void onFail(RetrofitError error) {
                addPicIntoGrid(imageUploadLayout, 10, onClickListener);
            }

            @Override
            public void success(final RentalCertInfo rentalCertInfo, Response response) {
              if(WhiteCollarActivity.fixUploadedInfo){
                  BaseApp.getApp().restApiService.queryFixFieldList("RENTAL_CONTRACT", new RestCallBack<List<String>>() {
                      @Override
                      public void success(List<String> strings, Response response) {
                          // A non-empty list means the contract is marked for correction, so the
                          // label turns red and the saved images are dropped so that new ones are
                          // uploaded.
                          if(strings != null && strings.size() > 0){
                              rentContractText.setTextColor(Color.RED);
                              getImageItemList().clear();

                              addPicIntoGrid(imageUploadLayout, 10, onClickListener);
                          }else{
                              if (rentalCertInfo != null && rentalCertInfo.getRents().size() > 0){
                                  getImageItemList().addAll(rentalCertInfo.getRents());
                              }
                              // A contract that needs no fix is only shown, with no add button.
                              addPicIntoGrid(imageUploadLayout, 10, onClickListener, false);
                          }
                      }
                      @Override
                      protected void onFail(RetrofitError error) {
                          // If the fix list cannot be fetched, the saved images are kept and the
                          // grid stays editable.
                          if (rentalCertInfo != null && rentalCertInfo.getRents().size() > 0){
                              getImageItemList().addAll(rentalCertInfo.getRents());
                          }
                          addPicIntoGrid(imageUploadLayout, 10, onClickListener);
                      }
                  });
              }
              else{
                  if (rentalCertInfo != null && rentalCertInfo.getRents().size() > 0){
                      getImageItemList().addAll(rentalCertInfo.getRents());
                  }
                  addPicIntoGrid(imageUploadLayout, 10, onClickListener);
              }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with onPageStart in onResume under the same page name, so the analytics agent
        // records each period the screen is visible.
        TCAgent.onPageEnd(getActivity(), "资料上传-租房合同");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "资料上传-租房合同");
    }
}
