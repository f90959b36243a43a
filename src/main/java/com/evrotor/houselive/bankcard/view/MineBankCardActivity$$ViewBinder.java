/*
 * Binds MineBankCardActivity's four view fields from the layout and wires the edit button to
 * onEditButton. findRequiredView fails when an id is absent from the layout, and castView checks
 * each view against the field's type.
 */
package com.evrotor.houselive.bankcard.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.evrotor.houselive.R;

public class MineBankCardActivity$$ViewBinder<T extends MineBankCardActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.mine_bankcard_list, "field 'mineBankcardList'");
    target.mineBankcardList = finder.castView(view, R.id.mine_bankcard_list, "field 'mineBankcardList'");
    view = finder.findRequiredView(source, R.id.bank_emptyview, "field 'bankEmptyview'");
    target.bankEmptyview = finder.castView(view, R.id.bank_emptyview, "field 'bankEmptyview'");
    view = finder.findRequiredView(source, R.id.mine_bank_editBtn, "field 'mineBankEditBtn' and method 'onEditButton'");
    target.mineBankEditBtn = finder.castView(view, R.id.mine_bank_editBtn, "field 'mineBankEditBtn'");
    // The debouncing listener drops clicks that arrive right after a previous one, so a fast
    // double tap toggles edit mode only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditButton();
        }
      });
  }

  /**
   * Only the fields are cleared. The click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mineBankcardList = null;
    target.bankEmptyview = null;
    target.mineBankEditBtn = null;
  }
}
