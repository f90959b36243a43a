/*
 * Connects RepayDetailActivity's annotated fields to views in its layout, and clears them again.
 * bind looks up each id with findRequiredView, which fails with the quoted field description when
 * the view is absent, then casts it to the field's type. The two repay buttons also get click
 * listeners that call onRepayBtn1 and onRepayBtn2. unbind nulls the same fields, so the activity
 * holds no views afterwards. The binder assigns the fields directly, so they must stay non-private
 * and in this package.
 */
package com.evrotor.houselive.repay.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

// Generated code from Butter Knife. Do not modify!
public class RepayDetailActivity$$ViewBinder<T extends com.evrotor.houselive.repay.view.RepayDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Requires the layout to be set on the source already; an id missing from it stops binding at
   * that lookup and leaves later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up and then casts it; a view of a different type fails in castView
    // with the same description.
    view = finder.findRequiredView(source, R.id.repay_type_key, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.repay_type_key, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.apply_number, "field 'applyNumber'");
    target.applyNumber = finder.castView(view, R.id.apply_number, "field 'applyNumber'");
    view = finder.findRequiredView(source, R.id.give_money_day, "field 'giveMoneyDay'");
    target.giveMoneyDay = finder.castView(view, R.id.give_money_day, "field 'giveMoneyDay'");
    view = finder.findRequiredView(source, R.id.give_money_value, "field 'giveMoneyValue'");
    target.giveMoneyValue = finder.castView(view, R.id.give_money_value, "field 'giveMoneyValue'");
    view = finder.findRequiredView(source, R.id.deposit_value, "field 'depositValue'");
    target.depositValue = finder.castView(view, R.id.deposit_value, "field 'depositValue'");
    view = finder.findRequiredView(source, R.id.should_pay_value, "field 'shouldPayValue'");
    target.shouldPayValue = finder.castView(view, R.id.should_pay_value, "field 'shouldPayValue'");
    view = finder.findRequiredView(source, R.id.left_times_key, "field 'leftTimesKey'");
    target.leftTimesKey = finder.castView(view, R.id.left_times_key, "field 'leftTimesKey'");
    view = finder.findRequiredView(source, R.id.repay_amount_1, "field 'firstRepayMoneyTex'");
    target.firstRepayMoneyTex = finder.castView(view, R.id.repay_amount_1, "field 'firstRepayMoneyTex'");
    view = finder.findRequiredView(source, R.id.once_end_time, "field 'firstRepayMoneyDateTex'");
    target.firstRepayMoneyDateTex = finder.castView(view, R.id.once_end_time, "field 'firstRepayMoneyDateTex'");
    view = finder.findRequiredView(source, R.id.overdue, "field 'firstRepayOverdueTex'");
    target.firstRepayOverdueTex = finder.castView(view, R.id.overdue, "field 'firstRepayOverdueTex'");
    // One lookup serves both the field and the click listener, so its description names both.
    view = finder.findRequiredView(source, R.id.repayBtn, "field 'firstRepayBtn' and method 'onRepayBtn1'");
    target.firstRepayBtn = finder.castView(view, R.id.repayBtn, "field 'firstRepayBtn'");
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the first has been
    // handled, so a quick double tap calls onRepayBtn1 once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRepayBtn1();
        }
      });
    view = finder.findRequiredView(source, R.id.repay_amount_2, "field 'twiceRepayMoneyTex'");
    target.twiceRepayMoneyTex = finder.castView(view, R.id.repay_amount_2, "field 'twiceRepayMoneyTex'");
    view = finder.findRequiredView(source, R.id.once_end_time2, "field 'twiceRepayMoneyDateTex'");
    target.twiceRepayMoneyDateTex = finder.castView(view, R.id.once_end_time2, "field 'twiceRepayMoneyDateTex'");
    view = finder.findRequiredView(source, R.id.overdue_twice, "field 'twiceRepayOverdueTex'");
    target.twiceRepayOverdueTex = finder.castView(view, R.id.overdue_twice, "field 'twiceRepayOverdueTex'");
    view = finder.findRequiredView(source, R.id.repayBtn_twice, "field 'twiceRepayBtn' and method 'onRepayBtn2'");
    target.twiceRepayBtn = finder.castView(view, R.id.repayBtn_twice, "field 'twiceRepayBtn'");
    // Uses the same debounced wiring for the second row's button, which calls onRepayBtn2.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRepayBtn2();
        }
      });
    // Stored without castView because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.repay_container, "field 'repayContainer'");
    target.repayContainer = view;
    view = finder.findRequiredView(source, R.id.continue_pay_tip_text, "field 'continuePayTipTextView'");
    target.continuePayTipTextView = finder.castView(view, R.id.continue_pay_tip_text, "field 'continuePayTipTextView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Must clear every field bound above; a field added to bind but not here would keep its view
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.typeText = null;
    target.applyNumber = null;
    target.giveMoneyDay = null;
    target.giveMoneyValue = null;
    target.depositValue = null;
    target.shouldPayValue = null;
    target.leftTimesKey = null;
    target.firstRepayMoneyTex = null;
    target.firstRepayMoneyDateTex = null;
    target.firstRepayOverdueTex = null;
    target.firstRepayBtn = null;
    target.twiceRepayMoneyTex = null;
    target.twiceRepayMoneyDateTex = null;
    target.twiceRepayOverdueTex = null;
    target.twiceRepayBtn = null;
    target.repayContainer = null;
    target.continuePayTipTextView = null;
    target.toolbar = null;
  }
}
