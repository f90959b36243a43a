/*
 * Hooks a host uses to fill a page's image grid and to hand a picked bitmap to the page.
 */
package com.evrotor.houselive.input_information.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridLayout;

public interface PicViewInterface {

    void addPicIntoGrid(GridLayout grid, int maxCount, View.OnClickListener listener);

    /**
     * requestCode identifies which image slot the bitmap belongs to.
     */
    void onImagePicked(Bitmap result, int requestCode);
}
