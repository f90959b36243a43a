/*
 * Binds IdentityImageUpload's three photo ImageViews and three label TextViews. It routes clicks
 * on each photo, and on the commit button, to the fragment's handlers through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The photo views are both stored in
 * fields and given listeners. The labels are only stored, and the button only gets a listener.
 * unbind clears the six view fields but does not remove any click listener.
 */
package com.evrotor.houselive.input_information.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class IdentityImageUpload$$ViewBinder<T extends com.evrotor.houselive.input_information.view.IdentityImageUpload> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a missing id reports both. The same
    // view is then cast for the field and given its click listener.
    view = (View) finder.findRequiredView(source, R.id.personcard_front_imgview, "field 'frontImage' and method 'onFrontImage'");
    target.frontImage = (ImageView) finder.castView(view, R.id.personcard_front_imgview, "field 'frontImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFrontImage(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personcard_back_imgview, "field 'backImage' and method 'onBackImage'");
    target.backImage = (ImageView) finder.castView(view, R.id.personcard_back_imgview, "field 'backImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackImage(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personcard_hold_imgview, "field 'holdImage' and method 'onHoldImage'");
    target.holdImage = (ImageView) finder.castView(view, R.id.personcard_hold_imgview, "field 'holdImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHoldImage(p0);
      }
    });
    // The three labels get no listener; the fragment colours and tags them in fix mode.
    view = (View) finder.findRequiredView(source, R.id.identity_front_key, "field 'frontText'");
    target.frontText = (TextView) finder.castView(view, R.id.identity_front_key, "field 'frontText'");
    view = (View) finder.findRequiredView(source, R.id.identity_back_key, "field 'backText'");
    target.backText = (TextView) finder.castView(view, R.id.identity_back_key, "field 'backText'");
    view = (View) finder.findRequiredView(source, R.id.identity_hold_key, "field 'holdText'");
    target.holdText = (TextView) finder.castView(view, R.id.identity_hold_key, "field 'holdText'");
    // The commit button is looked up only to attach onCommit and is kept in no field, so unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.persioncard_commit_btn, "method 'onCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  /**
   * Only view fields are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.frontImage = null;
    target.backImage = null;
    target.holdImage = null;
    target.frontText = null;
    target.backText = null;
    target.holdText = null;
  }
}
