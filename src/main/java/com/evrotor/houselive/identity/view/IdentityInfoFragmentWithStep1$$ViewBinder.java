/*
 * Connects step one's inputs, labels and buttons to the fragment's fields and click handlers. bind
 * runs once per created view: it looks up each id in the inflated layout, casts the view to the
 * field's type and stores it, then attaches click listeners to the next and skip buttons. unbind
 * later clears the stored view fields so the fragment no longer holds views from a destroyed
 * layout. Any id added to the fragment with Bind or OnClick needs a matching lookup here and in
 * the layout.
 */
package com.evrotor.houselive.identity.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

/**
 * Binds the step-one fields, labels and buttons; every id must be in fragment_identity_info_step1.
 */
public class IdentityInfoFragmentWithStep1$$ViewBinder<T extends IdentityInfoFragmentWithStep1> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and target is the fragment whose
   * package-visible fields are filled in.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.real_name_value, "field 'realNameEdit'");
    // castView casts to the declared field type (EditText here), so a layout view of another type
    // makes binding fail at this point instead of later when the field is used.
    target.realNameEdit = finder.castView(view, R.id.real_name_value, "field 'realNameEdit'");
    view = finder.findRequiredView(source, R.id.identity_number_value, "field 'identityNumberEdit'");
    target.identityNumberEdit = finder.castView(view, R.id.identity_number_value, "field 'identityNumberEdit'");
    view = finder.findRequiredView(source, R.id.phone_number_value, "field 'phoneNumberEdit'");
    target.phoneNumberEdit = finder.castView(view, R.id.phone_number_value, "field 'phoneNumberEdit'");
    view = finder.findRequiredView(source, R.id.service_code_value, "field 'serviceCodeEdit'");
    target.serviceCodeEdit = finder.castView(view, R.id.service_code_value, "field 'serviceCodeEdit'");
    view = finder.findRequiredView(source, R.id.qq_number_value, "field 'qqNumberEdit'");
    target.qqNumberEdit = finder.castView(view, R.id.qq_number_value, "field 'qqNumberEdit'");
    view = finder.findRequiredView(source, R.id.email_value, "field 'emailEdit'");
    target.emailEdit = finder.castView(view, R.id.email_value, "field 'emailEdit'");
    view = finder.findRequiredView(source, R.id.income_value, "field 'incomeEdit'");
    target.incomeEdit = finder.castView(view, R.id.income_value, "field 'incomeEdit'");
    view = finder.findRequiredView(source, R.id.credit_value, "field 'creditEdit'");
    target.creditEdit = finder.castView(view, R.id.credit_value, "field 'creditEdit'");
    // Label views come second; the fragment later stores each label in its input's tag.
    view = finder.findRequiredView(source, R.id.real_name_key, "field 'realNameText'");
    target.realNameText = finder.castView(view, R.id.real_name_key, "field 'realNameText'");
    view = finder.findRequiredView(source, R.id.identity_number_key, "field 'identityNumberText'");
    target.identityNumberText = finder.castView(view, R.id.identity_number_key, "field 'identityNumberText'");
    view = finder.findRequiredView(source, R.id.phone_number_key, "field 'phoneNumberText'");
    target.phoneNumberText = finder.castView(view, R.id.phone_number_key, "field 'phoneNumberText'");
    view = finder.findRequiredView(source, R.id.service_code_key, "field 'serviceCodeText'");
    target.serviceCodeText = finder.castView(view, R.id.service_code_key, "field 'serviceCodeText'");
    view = finder.findRequiredView(source, R.id.qq_number_key, "field 'qqNumberText'");
    target.qqNumberText = finder.castView(view, R.id.qq_number_key, "field 'qqNumberText'");
    view = finder.findRequiredView(source, R.id.email_key, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email_key, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.income_key, "field 'incomeText'");
    target.incomeText = finder.castView(view, R.id.income_key, "field 'incomeText'");
    view = finder.findRequiredView(source, R.id.credit_key, "field 'creditText'");
    target.creditText = finder.castView(view, R.id.credit_key, "field 'creditText'");
    // The skip button is kept as a field so the fragment can make it visible when skipping is
    // allowed.
    view = finder.findRequiredView(source, R.id.skip_step, "field 'skipBtn'");
    target.skipBtn = finder.castView(view, R.id.skip_step, "field 'skipBtn'");
    // The next button is never stored as a field; it is only looked up to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.next_step, "method 'nextStep'");
    // ButterKnife's debouncing listener ignores further clicks until a re-enable step it posts to
    // the main thread has run, so a fast double tap calls nextStep only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nextStep();
      }
    });
    // Same view as skipBtn, looked up a second time to attach the onSkip handler.
    view = finder.findRequiredView(source, R.id.skip_step, "method 'onSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which are released along
   * with the fragment's view.
   */
  @Override public void unbind(T target) {
    // Each field set in bind is set back to null here, in the same order.
    target.realNameEdit = null;
    target.identityNumberEdit = null;
    target.phoneNumberEdit = null;
    target.serviceCodeEdit = null;
    target.qqNumberEdit = null;
    target.emailEdit = null;
    target.incomeEdit = null;
    target.creditEdit = null;
    target.realNameText = null;
    target.identityNumberText = null;
    target.phoneNumberText = null;
    target.serviceCodeText = null;
    target.qqNumberText = null;
    target.emailText = null;
    target.incomeText = null;
    target.creditText = null;
    target.skipBtn = null;
  }
}
