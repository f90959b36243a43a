/*
 * Binds the "mine" page views: the name label is stored in a field, and seven views get click
 * handlers that call the fragment's methods. Each handler is a debouncing listener, so taps in
 * quick succession trigger only one call. Every view is required, so the lookup throws when an id
 * is missing from the layout. unbind only clears nameText, the one field this binder stores.
 */
package com.evrotor.houselive.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The name label is both stored and clickable, so a single lookup serves the field and the
    // handler.
    view = finder.findRequiredView(source, R.id.mine_name_lb, "field 'nameText' and method 'onUserNameClick'");
    target.nameText = finder.castView(view, R.id.mine_name_lb, "field 'nameText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserNameClick();
      }
    });
    // Views bound only for clicks are looked up for their listener and never stored.
    view = finder.findRequiredView(source, R.id.mine_apply_btnlayout, "method 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.apply();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_dealinfo_btnlayout, "method 'dealInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dealInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_repay_btnlayout, "method 'repay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.repay();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_hongbao_btnlayout, "method 'hongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hongbao();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_bankcards, "method 'bankcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bankcard();
      }
    });
    view = finder.findRequiredView(source, R.id.connect_us_btn, "method 'connectUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.connectUs();
      }
    });
  }

  /**
   * Only the stored field is cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.nameText = null;
  }
}
