/*
 * Connects RealStateActivity to its layout: bind looks up each required view by id, keeps seven of
 * them in the activity's fields and routes clicks on nine views to activity methods through
 * debouncing listeners. The identity, job, income and rental entries get only a click handler and
 * no field. unbind nulls the seven fields but leaves the click listeners on the views. bind must
 * have run before the activity reads any field.
 */
package com.evrotor.houselive.house_service.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class RealStateActivity$$ViewBinder<T extends RealStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail at once with a message naming the quoted field or
    // method, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.identity_info_btn, "field 'identityInfoBtn' and method 'identityInfoInput'");
    target.identityInfoBtn = finder.castView(view, R.id.identity_info_btn, "field 'identityInfoBtn'");
    // Each of these listeners ignores a repeated tap that arrives before the main thread has
    // handled the first, so a quick double tap gives one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.identityInfoInput();
        }
      });
    view = finder.findRequiredView(source, R.id.contact_info_btn, "field 'contactInfoBtn' and method 'contactInfoInput'");
    target.contactInfoBtn = finder.castView(view, R.id.contact_info_btn, "field 'contactInfoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.contactInfoInput();
        }
      });
    view = finder.findRequiredView(source, R.id.input_file_info_btn, "field 'inputFileBtn' and method 'inputFileUpload'");
    target.inputFileBtn = finder.castView(view, R.id.input_file_info_btn, "field 'inputFileBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.inputFileUpload();
        }
      });
    view = finder.findRequiredView(source, R.id.extendBtn, "field 'extendBtn' and method 'expandBtnClick'");
    target.extendBtn = finder.castView(view, R.id.extendBtn, "field 'extendBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.expandBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'commit'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit();
        }
      });
    view = finder.findRequiredView(source, R.id.file_input_container, "field 'fileInputContainer'");
    // Stored without castView because the field is declared as a plain View.
    target.fileInputContainer = view;
    // From here on the views are only click targets; the activity keeps no reference to them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.identity_input, "method 'jumpToIdentityUpload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToIdentityUpload();
        }
      });
    view = finder.findRequiredView(source, R.id.job_input, "method 'jumpToWorkCertificate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToWorkCertificate();
        }
      });
    view = finder.findRequiredView(source, R.id.income_input, "method 'jumpToIncomeCertificate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToIncomeCertificate();
        }
      });
    view = finder.findRequiredView(source, R.id.rental_input, "method 'jumpToRentalCertificate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpToRentalCertificate();
        }
      });
  }

  @Override public void unbind(T target) {
    // Mirrors the fields set in bind; a field added there must be cleared here too or it keeps
    // holding the old view.
    target.toolbar = null;
    target.identityInfoBtn = null;
    target.contactInfoBtn = null;
    target.inputFileBtn = null;
    target.extendBtn = null;
    target.commitBtn = null;
    target.fileInputContainer = null;
  }
}
