/*
 * Finds the photo grid and evidence label in a WorkFragment's view and stores them in its fields;
 * unbind nulls both, so the fragment keeps no views after its layout is gone.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The element with this id must really be a GridLayout, or castView fails during binding.
        view = (View) finder.findRequiredView(source, R.id.sb_photo_parent, "field 'imageUploadLayout'");
        target.imageUploadLayout = (GridLayout) finder.castView(view, R.id.sb_photo_parent, "field 'imageUploadLayout'");

        view = (View) finder.findRequiredView(source, R.id.work_evidence_key, "field 'evidenceText'");
        target.evidenceText = (TextView) finder.castView(view, R.id.work_evidence_key, "field 'evidenceText'");
    }

    @Override
    public void unbind(T target) {
        target.imageUploadLayout = null;
        target.evidenceText = null;
    }
}
