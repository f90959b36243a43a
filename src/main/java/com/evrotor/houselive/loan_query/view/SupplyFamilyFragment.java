/*
 * Shows a grid of ten upload slots for residence booklet photos and sends each picture taken for a
 * slot to the shared upload logic. A slot's click passes its integer tag to startCamara; the
 * result comes back in onActivityResult with the request code, which is handed to tryUploadImage
 * as the slot code. After a successful upload the grid is built again. When stored images are
 * given in advance through setResidenceBookList, the grid is built in supplement mode.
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

/**
 * Upload section for residence booklet images, laid out as a grid of 10 slots.
 */
public class SupplyFamilyFragment extends UploadImageBaseFragment<SupplementActivity> {

    /**
     * Bound in onViewCreated; using it before that fails because it is still null.
     */
    @Bind(R.id.family_layout)
    GridLayout imageUploadLayout;
    /**
     * One listener is shared by all slots; the cast requires each clicked view's tag to be an
     * Integer, which is the slot code sent to startCamara.
     */
    private final View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startCamara((int) view.getTag());
        }
    };
    @Override
    protected View onAddCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_supply_family,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // isSupplements is read here, so setResidenceBookList has to run before the view is
        // created if it is to change how the grid is built.
        if (isSupplements) {
            // Both branches build the same ten slots and differ only in the last argument.
            addPicIntoGrid(imageUploadLayout, 10, onClickListener, false);
        } else {
            addPicIntoGrid(imageUploadLayout, 10, onClickListener, true);
        }
    }

    @Override
    public ImageView getCurrentImageView(int typeCode) {
        // The int is boxed to an Integer and compared with equals, so it matches a view whose tag
        // is an Integer of the same value; if no view has that tag, the result is null.
        return (ImageView) imageUploadLayout.findViewWithTag(typeCode);
    }

    @Override
    public void onUploadImageSuccess() {
        // Uses the overload without the final flag to build the grid again after an upload.
        addPicIntoGrid(imageUploadLayout, 10, onClickListener);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result can arrive with no Intent, and then nothing is uploaded.
        if (data != null) {
            // Negative request codes are skipped, so only requests carrying a slot code lead to an
            // upload.
            if (data.getExtras() != null && requestCode >= 0) {
                // The picture is read as a Bitmap from the "data" extra; if that extra is missing,
                // a null bitmap is passed on.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                tryUploadImage(requestCode, bitmap);
            }
        }
    }
    /**
     * Sets the flag and appends the given images to the base class list; calling it twice adds the
     * same entries twice.
     */
    public void setResidenceBookList(List<ImageFormInfo> residenceBookList){
        isSupplements=true;
        getImageItemList().addAll(residenceBookList);
    }
}
