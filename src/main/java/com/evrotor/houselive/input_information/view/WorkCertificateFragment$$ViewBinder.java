/*
 * Looks up the pager, tab strip and save button in a WorkCertificateFragment's view, stores them
 * in the fragment's fields, and wires the save button to the fragment's commit handler; unbind
 * clears the same three fields.
 */
package com.evrotor.houselive.input_information.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class WorkCertificateFragment$$ViewBinder<T extends WorkCertificateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so a layout
        // without one of these ids stops binding instead of leaving a field null.
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");

        view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabLayout'");

        view = (View) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onCommitTriggered'");
        target.saveBtn = (Button) finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
        // The debouncing listener filters rapid repeated taps, so a quick double tap on save
        // reaches onCommitTriggered once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommitTriggered();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to views of a layout that is being
        // torn down.
        target.viewPager = null;
        target.tabLayout = null;
        target.saveBtn = null;
    }
}
