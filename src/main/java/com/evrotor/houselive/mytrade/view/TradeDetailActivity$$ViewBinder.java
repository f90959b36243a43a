/*
 * Binds the trade detail screen's views to the fields of a TradeDetailActivity and connects its
 * two buttons to that activity's methods. bind looks up each view in the source by resource id,
 * casts it to the field's declared type and stores it in the matching field. The continue and
 * cancel buttons also get click listeners that call continuePay and cancelOrder. unbind clears the
 * same thirteen fields, so any field read after unbind is null.
 */
package com.evrotor.houselive.mytrade.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

/**
 * The bound type is limited to TradeDetailActivity and its subclasses, whose package-private view
 * fields and click methods this class writes and calls from the same package.
 */
public class TradeDetailActivity$$ViewBinder<T extends TradeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are found in source; if a required view is missing,
   * findRequiredView raises an error that quotes the description string, which names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each click listener must be attached right after
    // its own lookup, before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.trade_detail_money_text, "field 'tradeDetailMoneyText'");
    target.tradeDetailMoneyText = finder.castView(view, R.id.trade_detail_money_text, "field 'tradeDetailMoneyText'");
    view = finder.findRequiredView(source, R.id.trade_detail_tradeno_text, "field 'tradeDetailTradenoText'");
    target.tradeDetailTradenoText = finder.castView(view, R.id.trade_detail_tradeno_text, "field 'tradeDetailTradenoText'");
    view = finder.findRequiredView(source, R.id.trade_detail_product_text, "field 'tradeDetailProductText'");
    target.tradeDetailProductText = finder.castView(view, R.id.trade_detail_product_text, "field 'tradeDetailProductText'");
    view = finder.findRequiredView(source, R.id.trade_detail_type_text, "field 'tradeDetailTypeText'");
    target.tradeDetailTypeText = finder.castView(view, R.id.trade_detail_type_text, "field 'tradeDetailTypeText'");
    view = finder.findRequiredView(source, R.id.trade_detail_operate_time_text, "field 'tradeDetailOperateTimeText'");
    target.tradeDetailOperateTimeText = finder.castView(view, R.id.trade_detail_operate_time_text, "field 'tradeDetailOperateTimeText'");
    // The description names both the field and the method because a missing button breaks the
    // field binding and the click handler.
    view = finder.findRequiredView(source, R.id.trade_detail_continue_btn, "field 'tradeDetailContinueBtn' and method 'continuePay'");
    target.tradeDetailContinueBtn = finder.castView(view, R.id.trade_detail_continue_btn, "field 'tradeDetailContinueBtn'");
    // The debouncing listener drops a click that arrives before an earlier click has been handled.
    // Without it, a double tap could open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.continuePay();
      }
    });
    view = finder.findRequiredView(source, R.id.trade_detail_cancel_btn, "field 'tradeDetailCancelBtn' and method 'cancelOrder'");
    target.tradeDetailCancelBtn = finder.castView(view, R.id.trade_detail_cancel_btn, "field 'tradeDetailCancelBtn'");
    // Same pattern as the continue button, pointing at cancelOrder; target is final so the
    // anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.trade_detail_mobile_text, "field 'tradeDetailMobileText'");
    target.tradeDetailMobileText = finder.castView(view, R.id.trade_detail_mobile_text, "field 'tradeDetailMobileText'");
    view = finder.findRequiredView(source, R.id.trade_detail_mobile_layout, "field 'tradeDetailMobileLayout'");
    target.tradeDetailMobileLayout = finder.castView(view, R.id.trade_detail_mobile_layout, "field 'tradeDetailMobileLayout'");
    view = finder.findRequiredView(source, R.id.trade_detail_amount_text, "field 'tradeDetailAmountText'");
    target.tradeDetailAmountText = finder.castView(view, R.id.trade_detail_amount_text, "field 'tradeDetailAmountText'");
    view = finder.findRequiredView(source, R.id.trade_detail_amount_layout, "field 'tradeDetailAmountLayout'");
    target.tradeDetailAmountLayout = finder.castView(view, R.id.trade_detail_amount_layout, "field 'tradeDetailAmountLayout'");
    view = finder.findRequiredView(source, R.id.trade_detail_status_text, "field 'tradeDetailStatusText'");
    target.tradeDetailStatusText = finder.castView(view, R.id.trade_detail_status_text, "field 'tradeDetailStatusText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Sets every field written in bind back to null so the activity no longer holds its views; the
   * click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tradeDetailMoneyText = null;
    target.tradeDetailTradenoText = null;
    target.tradeDetailProductText = null;
    target.tradeDetailTypeText = null;
    target.tradeDetailOperateTimeText = null;
    target.tradeDetailContinueBtn = null;
    target.tradeDetailCancelBtn = null;
    target.tradeDetailMobileText = null;
    target.tradeDetailMobileLayout = null;
    target.tradeDetailAmountText = null;
    target.tradeDetailAmountLayout = null;
    target.tradeDetailStatusText = null;
    target.toolbar = null;
  }
}
