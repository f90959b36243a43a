/*
 * Shows the three ID-card photos (front, back and hand-held), lets the user retake each one with
 * the camera, and commits all three together. The base class's image list holds the three sides at
 * positions 0, 1 and 2, matching the view tags set in onViewCreated. queryPersionCardImages
 * rebuilds this list from the server in that order. In fix mode the flagged sides are fetched
 * first, so that their label tags exist before the images are loaded.
 */
package com.evrotor.houselive.input_information.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.model.IdentifyInfoCommit;
import com.evrotor.houselive.input_information.model.ImageFormInfo;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IdentityImageUpload extends UploadImageBaseFragment<SingleFragmentActivity> {
    @Bind(R.id.personcard_front_imgview)
    ImageView frontImage;
    @Bind(R.id.personcard_back_imgview)
    ImageView backImage;
    @Bind(R.id.personcard_hold_imgview)
    ImageView holdImage;
    @Bind(R.id.identity_front_key)
    TextView frontText;
    @Bind(R.id.identity_back_key)
    TextView backText;
    @Bind(R.id.identity_hold_key)
    TextView holdText;

    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_identity_card, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Three blank placeholders make positions 0 to 2 exist before the server reply; onCommit
        // reads get(0), get(1) and get(2) and needs all three.
        getImageItemList().add(new ImageFormInfo());
        getImageItemList().add(new ImageFormInfo());
        getImageItemList().add(new ImageFormInfo());
        // These tags are the same numbers getCurrentImageView maps back to the views and that
        // index the sides in the image list.
        frontImage.setTag(0);
        backImage.setTag(1);
        holdImage.setTag(2);
        if(WhiteCollarActivity.fixUploadedInfo){
            // The image query runs only after this reply, because it skips preloading any side
            // whose label got a tag here. On failure the images load with no side flagged.
            BaseApp.getApp().restApiService.queryFixFieldList("ID_CARD",new RestCallBack<List<String>>() {
                @Override
                protected void onFail(RetrofitError error) {
                    queryPersionCardImages();
                }
                @Override
                public void success(List<String> strings, Response response) {
                    if(strings != null && strings.size() > 0){
                        // Fields that need correction are marked red and tagged, so their images are not preloaded
                        for(String key : strings){
                            if(key.equals("front")){
                                frontText.setTextColor(Color.RED);
                                frontText.setTag(key);
                            } else if(key.equals("back")){
                                backText.setTextColor(Color.RED);
                                backText.setTag(key);
                            } else {
                                holdText.setTextColor(Color.RED);
                                holdText.setTag(key);
                            }
                        }
                    }
                    queryPersionCardImages();
                }
            });
        } else {
            queryPersionCardImages();
        }
    }

    @OnClick(R.id.personcard_front_imgview)
    void onFrontImage(View view){
        startCamara(view);
    }
    @OnClick(R.id.personcard_back_imgview)
    void onBackImage(View view){
        startCamara(view);
    }
    @OnClick(R.id.personcard_hold_imgview)
    void onHoldImage(View view){
        startCamara(view);
    }
    @OnClick(R.id.persioncard_commit_btn)
    void onCommit(){
        // A side counts as supplied if it has a temporary storage id or a server id above 0. For
        // example, a preloaded front with id 42 passes, and so does a back with only a storage id;
        // one side with neither stops the commit with a toast.
        if((getImageItemList().get(0).getTmpStorageId() == null && getImageItemList().get(0).getId() <= 0)
                || (getImageItemList().get(1).getTmpStorageId() == null && getImageItemList().get(1).getId() <= 0)
                || (getImageItemList().get(2).getTmpStorageId() == null && getImageItemList().get(2).getId() <= 0)){
            activity.showToast(R.string.upload_image_notyeat);
            return ;
        }
        IdentifyInfoCommit identifyInfoCommit = new IdentifyInfoCommit();
        identifyInfoCommit.setFront(getImageItemList().get(0));
        identifyInfoCommit.setBack(getImageItemList().get(1));
        identifyInfoCommit.setHand(getImageItemList().get(2));

        // No progress dialog is shown here. Failure shows a generic error toast and the page stays
        // open; success closes it.
        BaseApp.getApp().getService().commitIdentifyImageInfo(identifyInfoCommit, new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                activity.showToast(R.string.http_error_unknown);
            }
            @Override
            public void success(Void aVoid, Response response) {
                activity.showToast(R.string.upload_image_commit_success);
                activity.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no intent or no extras are skipped, as are negative request codes.
        // Otherwise the image is read as a Bitmap from the data extra and passed on with its
        // request code.
        if(data == null || data.getExtras() == null || requestCode < 0){
            return ;
        }
        Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
        tryUploadImage(requestCode,imageBitmap);
    }

    /**
     * Rebuilds the image list in front, back, hand order from the server. A null reply leaves both
     * the list and the views as they were.
     */
    void queryPersionCardImages(){
        BaseApp.getApp().getService().queryIdentifyImageInfo(new RestCallBack<IdentifyInfoCommit>() {
            @Override
            protected void onFail(RetrofitError error) {
                activity.showToast(R.string.load_image_error);
            }
            @Override
            public void success(IdentifyInfoCommit identifyInfoCommit, Response response) {
                if(identifyInfoCommit == null){
                    return ;
                }
                // Each branch below adds exactly one entry, so after clearing the list again holds
                // three entries, replacing the placeholders from onViewCreated.
                getImageItemList().clear();
                ImageFormInfo frontImageInfo = identifyInfoCommit.getFront();
                ImageFormInfo backImageInfo = identifyInfoCommit.getBack();
                ImageFormInfo holdImageInfo = identifyInfoCommit.getHand();
                // A text tag set in fix mode means the side must be redone, and a side not uploaded
                // yet is null: either gets a blank entry and no preload.
                if(frontText.getTag() == null && frontImageInfo != null) {
                    getImageItemList().add(frontImageInfo);
                    Picasso.with(activity).load(createLoadImageUrl(String.valueOf(frontImageInfo.getId()), null)).into(frontImage);
                    // In fix mode a side that was loaded and not flagged is disabled, so a tap on
                    // it no longer opens the camera and only the flagged sides can be retaken.
                    if(WhiteCollarActivity.fixUploadedInfo){
                        frontImage.setEnabled(false);
                    }
                } else {
                    getImageItemList().add(new ImageFormInfo());
                }
                if(backText.getTag() == null && backImageInfo != null) {
                    getImageItemList().add(backImageInfo);
                    Picasso.with(activity).load(createLoadImageUrl(String.valueOf(backImageInfo.getId()), null)).into(backImage);
                    if(WhiteCollarActivity.fixUploadedInfo){
                        backImage.setEnabled(false);
                    }
                } else {
                    getImageItemList().add(new ImageFormInfo());
                }
                if(holdText.getTag()== null && holdImageInfo != null) {
                    getImageItemList().add(holdImageInfo);
                    Picasso.with(activity).load(createLoadImageUrl(String.valueOf(holdImageInfo.getId()), null)).into(holdImage);
                    if(WhiteCollarActivity.fixUploadedInfo){
                        holdImage.setEnabled(false);
                    }
                } else {
                    getImageItemList().add(new ImageFormInfo());
                }
            }
        });
    }

    @Override
    public void onUploadImageSuccess() {

    }

    @Override
    public ImageView getCurrentImageView(int tag) {
        ImageView img = null;
        if(tag == 0){
            img = frontImage;
        }else if(tag == 1){
            img = backImage;
        }else if(tag == 2){
            img = holdImage;
        }
        return img;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as the onPageStart call in onResume, so the analytics agent
        // pairs the end with its start.
        TCAgent.onPageEnd(getActivity(), "资料上传-身份证");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "资料上传-身份证");
    }
}
