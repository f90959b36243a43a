/*
 * Binds the step-two identity fragment's layout views to its fields and routes their clicks and
 * text changes to its methods, in the ButterKnife style. bind looks up each id through the Finder,
 * casts the view to the field's type and, where a method is named, adds a listener that calls that
 * method on the target. unbind clears the same view fields afterwards, so the fragment no longer
 * holds those views; the listeners stay attached to the views.
 */
package com.evrotor.houselive.identity.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class IdentityInfoFragmentWithStep2$$ViewBinder<T extends IdentityInfoFragmentWithStep2> implements ButterKnife.ViewBinder<T> {

    /**
     * The description string passed with each lookup names the field and method, and the Finder
     * puts it in the error it raises when a required id is absent from the inflated layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.graduation_school_value, "field 'graduationSchoolSpinner' and method 'showSchoolList'");
        target.graduationSchoolSpinner = (TextView) finder.castView(view, R.id.graduation_school_value, "field 'graduationSchoolSpinner'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap opens the school list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSchoolList(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.hourse_status_value, "field 'houseStatusSpinner'");
        target.houseStatusSpinner = (Spinner) finder.castView(view, R.id.hourse_status_value, "field 'houseStatusSpinner'");
        view = (View) finder.findRequiredView(source, R.id.marital_status_value, "field 'maritalStatusSpinner'");
        target.maritalStatusSpinner = (Spinner) finder.castView(view, R.id.marital_status_value, "field 'maritalStatusSpinner'");
        view = (View) finder.findRequiredView(source, R.id.live_city_value, "field 'citySpinner'");
        target.citySpinner = (Spinner) finder.castView(view, R.id.live_city_value, "field 'citySpinner'");
        view = (View) finder.findRequiredView(source, R.id.graduation_date_value, "field 'graduationDateEdit' and method 'onDateTextChanged'");
        target.graduationDateEdit = (EditText) finder.castView(view, R.id.graduation_date_value, "field 'graduationDateEdit'");
        ((TextView) view).addTextChangedListener(new android.text.TextWatcher() {
            @Override
             public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onDateTextChanged(p0, p1, p2, p3);
            }
            @Override
             public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }
            @Override
             public void afterTextChanged(android.text.Editable p0) {
            }
        });
        view = (View) finder.findRequiredView(source, R.id.live_location_value, "field 'addressEdit'");
        target.addressEdit = (EditText) finder.castView(view, R.id.live_location_value, "field 'addressEdit'");
        view = (View) finder.findRequiredView(source, R.id.graduation_school_key, "field 'graduationSchoolText'");
        target.graduationSchoolText = (TextView) finder.castView(view, R.id.graduation_school_key, "field 'graduationSchoolText'");
        view = (View) finder.findRequiredView(source, R.id.compony_name_key, "field 'graduationDateText'");
        target.graduationDateText = (TextView) finder.castView(view, R.id.compony_name_key, "field 'graduationDateText'");
        view = (View) finder.findRequiredView(source, R.id.hourse_status_key, "field 'hourseStatusText'");
        target.hourseStatusText = (TextView) finder.castView(view, R.id.hourse_status_key, "field 'hourseStatusText'");
        view = (View) finder.findRequiredView(source, R.id.marital_status_key, "field 'maritalStatusText'");
        target.maritalStatusText = (TextView) finder.castView(view, R.id.marital_status_key, "field 'maritalStatusText'");
        view = (View) finder.findRequiredView(source, R.id.live_city_key, "field 'liveCityText'");
        target.liveCityText = (TextView) finder.castView(view, R.id.live_city_key, "field 'liveCityText'");
        view = (View) finder.findRequiredView(source, R.id.live_location_key, "field 'liveLocationText'");
        target.liveLocationText = (TextView) finder.castView(view, R.id.live_location_key, "field 'liveLocationText'");
        // The skip button gets both a field and a click listener, because the fragment shows or
        // hides it and also handles its click.
        view = (View) finder.findRequiredView(source, R.id.skip_step, "field 'skipBtn' and method 'onSkip'");
        target.skipBtn = (Button) finder.castView(view, R.id.skip_step, "field 'skipBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkip();
            }
        });
        // The next-step button is bound only to a method, not to a field, so unbind below has
        // nothing of its own to clear.
        view = (View) finder.findRequiredView(source, R.id.next_step, "method 'nextStep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.graduationSchoolSpinner = null;
        target.houseStatusSpinner = null;
        target.maritalStatusSpinner = null;
        target.citySpinner = null;
        target.graduationDateEdit = null;
        target.addressEdit = null;
        target.graduationSchoolText = null;
        target.graduationDateText = null;
        target.hourseStatusText = null;
        target.maritalStatusText = null;
        target.liveCityText = null;
        target.liveLocationText = null;
        target.skipBtn = null;
    }
}
