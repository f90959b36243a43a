/*
 * Upload fragment for marriage license images, built on UploadImageBaseFragment. Each image slot
 * in the grid has an integer tag that is also used as the camera request code. A tap starts the
 * camera with that code, onActivityResult passes the returned bitmap and code to tryUploadImage,
 * and getCurrentImageView finds the slot by the same tag. Calling setMarrageList before the view
 * exists turns on isSupplements and preloads the images.
 */
package com.evrotor.houselive.loan_query.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrotor.houselive.R;
import com.evrotor.houselive.input_information.model.ImageFormInfo;
import com.evrotor.houselive.input_information.view.UploadImageBaseFragment;

import java.util.List;

public class SupplyMarrageFragment extends UploadImageBaseFragment<SupplementActivity> {
    @Bind(R.id.marriage_layout)
    GridLayout imageUploadLayout;
    private final View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startCamara((int) view.getTag());
        }
    };
    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied
        // here.
        View view =inflater.inflate(R.layout.fragment_supply_marrage,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Both branches pass a grid count of 4, where the house grid passes 10; the last flag is
        // always the opposite of isSupplements.
        if (isSupplements) {
            addPicIntoGrid(imageUploadLayout, 4, onClickListener, false);
        } else {
            addPicIntoGrid(imageUploadLayout, 4, onClickListener, true);
        }
    }
    @Override
    public ImageView getCurrentImageView(int typeCode) {
        return (ImageView) imageUploadLayout.findViewWithTag(typeCode);
    }

    @Override
    public void onUploadImageSuccess() {
        addPicIntoGrid(imageUploadLayout, 4, onClickListener);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Results without data or extras are ignored, and a negative request code is never
            // treated as a slot.
            if (data.getExtras() != null && requestCode >= 0) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                tryUploadImage(requestCode, bitmap);
            }
        }
    }
    public void setMarrageList(List<ImageFormInfo> marrageList){
        isSupplements=true;
        // Appends rather than replaces, so a second call adds to the images already held.
        getImageItemList().addAll(marrageList);
    }
}
