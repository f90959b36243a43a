/*
 * Connects the views of the contact fragment's layout to its fields and listeners. bind looks up
 * each required view by id in the given source and casts it into the matching field of the target.
 * For some views it also attaches a text watcher or a debounced click listener that calls back
 * into the target. bind has to run after the layout exists and before the target touches any of
 * these fields, and unbind clears the same fields afterwards. The three phone fields report every
 * edit, the three picker buttons and the next-step button report clicks, and the remaining views
 * are only stored.
 */
package com.evrotor.houselive.contact.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class ContactFragment$$ViewBinder<T extends com.evrotor.houselive.contact.view.ContactFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is missing
   * from source, and castView fails when the view is not of the field's type. A layout change that
   * drops or retypes one of these ids therefore surfaces here, not as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relation_value, "field 'familyRelationShipSpinner'");
    target.familyRelationShipSpinner = finder.castView(view, R.id.relation_value, "field 'familyRelationShipSpinner'");
    view = finder.findRequiredView(source, R.id.relation_value2, "field 'workRelationShipSpinner'");
    target.workRelationShipSpinner = finder.castView(view, R.id.relation_value2, "field 'workRelationShipSpinner'");
    view = finder.findRequiredView(source, R.id.relation_value3, "field 'otherRelationShipSpinner'");
    target.otherRelationShipSpinner = finder.castView(view, R.id.relation_value3, "field 'otherRelationShipSpinner'");
    // This view both fills a field and drives a method, so the lookup description names both while
    // the cast names only the field.
    view = finder.findRequiredView(source, R.id.phone_number_value, "field 'familyPhoneEdit' and method 'onFamilyMemberMobileTextChanged'");
    target.familyPhoneEdit = finder.castView(view, R.id.phone_number_value, "field 'familyPhoneEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFamilyMemberMobileTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.people_name_value, "field 'familyNameEdit'");
    target.familyNameEdit = finder.castView(view, R.id.people_name_value, "field 'familyNameEdit'");
    // Same wiring as the family phone field, here for the colleague number and
    // onCollegeMobileTextChanged.
    view = finder.findRequiredView(source, R.id.phone_number_value2, "field 'colleaguePhoneEdit' and method 'onCollegeMobileTextChanged'");
    target.colleaguePhoneEdit = finder.castView(view, R.id.phone_number_value2, "field 'colleaguePhoneEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCollegeMobileTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.people_name_value2, "field 'colleagueNameEdit'");
    target.colleagueNameEdit = finder.castView(view, R.id.people_name_value2, "field 'colleagueNameEdit'");
    // Same wiring again, for the third slot's number and onOtherMobileTextChanged.
    view = finder.findRequiredView(source, R.id.phone_number_value3, "field 'otherPhoneEdit' and method 'onOtherMobileTextChanged'");
    target.otherPhoneEdit = finder.castView(view, R.id.phone_number_value3, "field 'otherPhoneEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onOtherMobileTextChanged();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.people_name_value3, "field 'otherNameEdit'");
    target.otherNameEdit = finder.castView(view, R.id.people_name_value3, "field 'otherNameEdit'");
    view = finder.findRequiredView(source, R.id.go_contact, "field 'goContract' and method 'selectFamily'");
    target.goContract = finder.castView(view, R.id.go_contact, "field 'goContract'");
    // The debounced listener keeps a rapid double tap from calling selectFamily twice; the clicked
    // view is not passed on because the target method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectFamily();
      }
    });
    view = finder.findRequiredView(source, R.id.go_contact2, "field 'goContract2' and method 'selectColleague'");
    target.goContract2 = finder.castView(view, R.id.go_contact2, "field 'goContract2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectColleague();
      }
    });
    view = finder.findRequiredView(source, R.id.go_contact3, "field 'goContract3' and method 'selectOther'");
    target.goContract3 = finder.castView(view, R.id.go_contact3, "field 'goContract3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectOther();
      }
    });
    // The nine label views from here on get no listeners; the fragment reaches them later through
    // the tags it sets on the inputs.
    view = finder.findRequiredView(source, R.id.linealRelationType_key, "field 'linealRelationTypeText'");
    target.linealRelationTypeText = finder.castView(view, R.id.linealRelationType_key, "field 'linealRelationTypeText'");
    view = finder.findRequiredView(source, R.id.linealPhone_key, "field 'linealPhoneText'");
    target.linealPhoneText = finder.castView(view, R.id.linealPhone_key, "field 'linealPhoneText'");
    view = finder.findRequiredView(source, R.id.linealName_key, "field 'linealNameText'");
    target.linealNameText = finder.castView(view, R.id.linealName_key, "field 'linealNameText'");
    view = finder.findRequiredView(source, R.id.workRelationType_key, "field 'workRelationTypeText'");
    target.workRelationTypeText = finder.castView(view, R.id.workRelationType_key, "field 'workRelationTypeText'");
    view = finder.findRequiredView(source, R.id.workPhone_key, "field 'workPhoneText'");
    target.workPhoneText = finder.castView(view, R.id.workPhone_key, "field 'workPhoneText'");
    view = finder.findRequiredView(source, R.id.workName_key, "field 'workNameText'");
    target.workNameText = finder.castView(view, R.id.workName_key, "field 'workNameText'");
    view = finder.findRequiredView(source, R.id.otherRelationType_key, "field 'otherRelationTypeText'");
    target.otherRelationTypeText = finder.castView(view, R.id.otherRelationType_key, "field 'otherRelationTypeText'");
    view = finder.findRequiredView(source, R.id.otherPhone_key, "field 'otherPhoneText'");
    target.otherPhoneText = finder.castView(view, R.id.otherPhone_key, "field 'otherPhoneText'");
    view = finder.findRequiredView(source, R.id.otherName_key, "field 'otherNameText'");
    target.otherNameText = finder.castView(view, R.id.otherName_key, "field 'otherNameText'");
    // The next-step button is looked up only to attach the click handler and is stored in no
    // field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.next_step, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, so the target stops holding the old view hierarchy;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.familyRelationShipSpinner = null;
    target.workRelationShipSpinner = null;
    target.otherRelationShipSpinner = null;
    target.familyPhoneEdit = null;
    target.familyNameEdit = null;
    target.colleaguePhoneEdit = null;
    target.colleagueNameEdit = null;
    target.otherPhoneEdit = null;
    target.otherNameEdit = null;
    target.goContract = null;
    target.goContract2 = null;
    target.goContract3 = null;
    target.linealRelationTypeText = null;
    target.linealPhoneText = null;
    target.linealNameText = null;
    target.workRelationTypeText = null;
    target.workPhoneText = null;
    target.workNameText = null;
    target.otherRelationTypeText = null;
    target.otherPhoneText = null;
    target.otherNameText = null;
  }
}
