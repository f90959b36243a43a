/*
 * Binds the bill photo grid and the income bill label of a WageBillFragment to their layout ids,
 * failing with the quoted field name when a view is missing. Unbind clears both fields so the
 * fragment stops holding the views.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class WageBillFragment$$ViewBinder<T extends WageBillFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sb_photo_parent, "field 'imageUploadLayout'");
        target.imageUploadLayout = finder.castView(view, R.id.sb_photo_parent, "field 'imageUploadLayout'");
        view = finder.findRequiredView(source, R.id.income_bill_key, "field 'incomeBillText'");
        target.incomeBillText = finder.castView(view, R.id.income_bill_key, "field 'incomeBillText'");
    }

    @Override public void unbind(T target) {
        target.imageUploadLayout = null;
        target.incomeBillText = null;
    }
}
