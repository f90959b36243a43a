/*
 * Fills the ten view fields of SocialSecurityFragment from a layout and clears them again. bind
 * looks up each id in source with findRequiredView, labelled with the field name, then casts the
 * view to the field's declared type with castView. unbind sets every field back to null, so the
 * fragment keeps no views once its layout is gone. The fragment reaches bind through
 * ButterKnife.bind(this, view) in onViewCreated, so its handlers can only use these fields after
 * that call.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrotor.houselive.R;

public class SocialSecurityFragment$$ViewBinder<T extends SocialSecurityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail at that line, and the quoted string names the field
   * in the error. Each lookup and its cast use the same id, so changing an id means editing both
   * lines.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_fund_parent, "field 'socialFundGroup'");
    target.socialFundGroup = finder.castView(view, R.id.social_fund_parent, "field 'socialFundGroup'");
    view = finder.findRequiredView(source, R.id.sb_input_layout, "field 'sbInputLayout'");
    target.sbInputLayout = finder.castView(view, R.id.sb_input_layout, "field 'sbInputLayout'");
    view = finder.findRequiredView(source, R.id.sb_photo_pwd_parent, "field 'sbPhotoCodeGroup'");
    target.sbPhotoCodeGroup = finder.castView(view, R.id.sb_photo_pwd_parent, "field 'sbPhotoCodeGroup'");
    view = finder.findRequiredView(source, R.id.sb_photo_parent, "field 'sbImageUploadLayout'");
    target.sbImageUploadLayout = finder.castView(view, R.id.sb_photo_parent, "field 'sbImageUploadLayout'");
    view = finder.findRequiredView(source, R.id.sb_pwd_edit, "field 'sbPassWordEdit'");
    target.sbPassWordEdit = finder.castView(view, R.id.sb_pwd_edit, "field 'sbPassWordEdit'");
    view = finder.findRequiredView(source, R.id.socialfund_key, "field 'socialText'");
    target.socialText = finder.castView(view, R.id.socialfund_key, "field 'socialText'");
    view = finder.findRequiredView(source, R.id.fund_photo_pwd_parent, "field 'fundPhotoPwdParent'");
    target.fundPhotoPwdParent = finder.castView(view, R.id.fund_photo_pwd_parent, "field 'fundPhotoPwdParent'");
    view = finder.findRequiredView(source, R.id.fund_photo_parent, "field 'fundPhotoParent'");
    target.fundPhotoParent = finder.castView(view, R.id.fund_photo_parent, "field 'fundPhotoParent'");
    view = finder.findRequiredView(source, R.id.fund_pwd_edit, "field 'fundPwdEdit'");
    target.fundPwdEdit = finder.castView(view, R.id.fund_pwd_edit, "field 'fundPwdEdit'");
    view = finder.findRequiredView(source, R.id.fund_input_layout, "field 'fundInputLayout'");
    target.fundInputLayout = finder.castView(view, R.id.fund_input_layout, "field 'fundInputLayout'");
  }

  /**
   * Clears exactly the fields that bind sets, so a field added to one method must be added to the
   * other as well.
   */
  @Override public void unbind(T target) {
    target.socialFundGroup = null;
    target.sbInputLayout = null;
    target.sbPhotoCodeGroup = null;
    target.sbImageUploadLayout = null;
    target.sbPassWordEdit = null;
    target.socialText = null;
    target.fundPhotoPwdParent = null;
    target.fundPhotoParent = null;
    target.fundPwdEdit = null;
    target.fundInputLayout = null;
  }
}
