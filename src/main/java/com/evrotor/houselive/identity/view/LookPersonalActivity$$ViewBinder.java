/*
 * Binds LookPersonalActivity to its layout. The number TextView goes into personNum, and the apply
 * button's clicks are forwarded to onApply with debouncing. unbind clears only personNum, because
 * no field holds the button.
 */
package com.evrotor.houselive.identity.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class LookPersonalActivity$$ViewBinder<T extends com.evrotor.houselive.identity.view.LookPersonalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lookatpersion_number_txt, "field 'personNum'");
    target.personNum = finder.castView(view, R.id.lookatpersion_number_txt, "field 'personNum'");
    // Looked up only for its listener. The activity also reaches onApply from the home arrow and
    // from the back press.
    view = finder.findRequiredView(source, R.id.lookperson_apply_btn, "method 'onApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApply();
      }
    });
  }

  @Override public void unbind(T target) {
    target.personNum = null;
  }
}
