/*
 * Binds ChestCardFragment's photo grid to imageUploadLayout and its label to chestText from the
 * given source. Through findRequiredView it throws if either id is missing, and through castView
 * it throws if a view is the wrong type. unbind nulls both fields so the fragment keeps no view
 * references once its view is gone.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class ChestCardFragment$$ViewBinder<T extends com.evrotor.houselive.input_information.view.ChestCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    target.imageUploadLayout = (GridLayout) finder.castView(view, R.id.sb_photo_parent, "field 'imageUploadLayout'");
    view = (View) finder.findRequiredView(source, R.id.work_chest_key, "field 'chestText'");
    target.chestText = (TextView) finder.castView(view, R.id.work_chest_key, "field 'chestText'");
  }

  @Override public void unbind(T target) {
    target.imageUploadLayout = null;
    target.chestText = null;
  }
}
