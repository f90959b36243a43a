/*
 * Binds the lock screen's layout views into the activity's package-visible fields, and routes
 * clicks on the forget/reset text to the activity's onForgetReset. unbind clears those same fields
 * again. Each lookup uses findRequiredView, which throws when the id is missing from the inflated
 * layout, so the layout must contain all five ids.
 */
package com.evrotor.houselive.lockscreen.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class LockScreenActivity$$ViewBinder<T extends LockScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.lock_pattern, "field 'lockPatternView'");
    target.lockPatternView = finder.castView(view, R.id.lock_pattern, "field 'lockPatternView'");
    view = finder.findRequiredView(source, R.id.lockscreen_name_textview, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.lockscreen_name_textview, "field 'nameTextView'");
    // The description names both the field and the method because this one view gets its field and
    // its click handler from the same lookup.
    view = finder.findRequiredView(source, R.id.lockscreen_reset_forget_text, "field 'forgetText' and method 'onForgetReset'");
    target.forgetText = finder.castView(view, R.id.lockscreen_reset_forget_text, "field 'forgetText'");
    // The debouncing listener drops clicks that arrive in quick succession, so onForgetReset is
    // not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgetReset();
      }
    });
    view = finder.findRequiredView(source, R.id.lockscreen_tips_textview, "field 'tipsText'");
    target.tipsText = finder.castView(view, R.id.lockscreen_tips_textview, "field 'tipsText'");
  }

  /**
   * Only the field references are cleared here; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lockPatternView = null;
    target.nameTextView = null;
    target.forgetText = null;
    target.tipsText = null;
  }
}
