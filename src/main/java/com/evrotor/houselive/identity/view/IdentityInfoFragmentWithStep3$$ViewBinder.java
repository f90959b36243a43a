/*
 * Connects the step-three identity fragment to its inflated layout. bind looks up each required
 * view by resource id and casts it into the matching fragment field. It also attaches listeners
 * that forward text changes and clicks to the fragment's own methods, and the target is final so
 * those listeners can call back into it later. unbind clears every field that bind sets, while the
 * listeners stay on the views. bind needs the layout to be inflated first, because
 * findRequiredView fails when an id is missing.
 */
package com.evrotor.houselive.identity.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class IdentityInfoFragmentWithStep3$$ViewBinder<T extends com.evrotor.houselive.identity.view.IdentityInfoFragmentWithStep3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup. The description passed with each id
    // names the field or method, so an error about a missing view says which member needed it.
    View view;
    view = finder.findRequiredView(source, R.id.unit_all_name_value, "field 'companyNameEdit'");
    target.companyNameEdit = finder.castView(view, R.id.unit_all_name_value, "field 'companyNameEdit'");
    view = finder.findRequiredView(source, R.id.unit_detail_value, "field 'companyAddressEdit'");
    target.companyAddressEdit = finder.castView(view, R.id.unit_detail_value, "field 'companyAddressEdit'");
    view = finder.findRequiredView(source, R.id.unit_number_value, "field 'companyTelEdit'");
    target.companyTelEdit = finder.castView(view, R.id.unit_number_value, "field 'companyTelEdit'");
    view = finder.findRequiredView(source, R.id.department_value, "field 'departmentEdit'");
    target.departmentEdit = finder.castView(view, R.id.department_value, "field 'departmentEdit'");
    view = finder.findRequiredView(source, R.id.job_name_value, "field 'jobStationEdit'");
    target.jobStationEdit = finder.castView(view, R.id.job_name_value, "field 'jobStationEdit'");
    // The entry-date view is both stored in a field and given a text watcher, so its lookup
    // description names both.
    view = finder.findRequiredView(source, R.id.entry_time_value, "field 'entryDateEdit' and method 'onDateTextChanged'");
    target.entryDateEdit = finder.castView(view, R.id.entry_time_value, "field 'entryDateEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(
          CharSequence s, int start, int before, int count) {
        target.onDateTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The label TextViews bound from here on are later attached by the fragment as tags on their
    // edit fields.
    view = finder.findRequiredView(source, R.id.compony_name_key, "field 'companyNameText'");
    target.companyNameText = finder.castView(view, R.id.compony_name_key, "field 'companyNameText'");
    view = finder.findRequiredView(source, R.id.compony_address_key, "field 'companyAddressText'");
    target.companyAddressText = finder.castView(view, R.id.compony_address_key, "field 'companyAddressText'");
    view = finder.findRequiredView(source, R.id.componey_phone_key, "field 'companyTelText'");
    target.companyTelText = finder.castView(view, R.id.componey_phone_key, "field 'companyTelText'");
    view = finder.findRequiredView(source, R.id.componey_department_key, "field 'companyDeparmentText'");
    target.companyDeparmentText = finder.castView(view, R.id.componey_department_key, "field 'companyDeparmentText'");
    view = finder.findRequiredView(source, R.id.componey_join_key, "field 'companyJoinText'");
    target.companyJoinText = finder.castView(view, R.id.componey_join_key, "field 'companyJoinText'");
    view = finder.findRequiredView(source, R.id.componey_title_key, "field 'companyTitleText'");
    target.companyTitleText = finder.castView(view, R.id.componey_title_key, "field 'companyTitleText'");
    view = finder.findRequiredView(source, R.id.skip_step, "field 'skipBtn' and method 'onSkip'");
    target.skipBtn = finder.castView(view, R.id.skip_step, "field 'skipBtn'");
    // The debouncing listener ignores a click that follows the previous one too closely, so a
    // quick double tap on skip runs onSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
    // The next-step button is looked up only to attach its listener. No field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.next_step, "method 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  /**
   * Only the thirteen fields set in bind are nulled; the listeners attached there remain on their
   * views.
   */
  @Override public void unbind(T target) {
    target.companyNameEdit = null;
    target.companyAddressEdit = null;
    target.companyTelEdit = null;
    target.departmentEdit = null;
    target.jobStationEdit = null;
    target.entryDateEdit = null;
    target.companyNameText = null;
    target.companyAddressText = null;
    target.companyTelText = null;
    target.companyDeparmentText = null;
    target.companyJoinText = null;
    target.companyTitleText = null;
    target.skipBtn = null;
  }
}
