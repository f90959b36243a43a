/*
 * Connects LoanQueryActivity's view fields and click handlers to the views of an inflated layout,
 * and disconnects the fields again. bind looks up each id through the ButterKnife Finder, casts it
 * to the field's declared type, stores it on the target and attaches debounced click listeners
 * that forward to the activity's handler methods. unbind sets the same 33 fields back to null. The
 * activity's view code may read these fields only after bind has run. Every id here must exist in
 * the layout passed as source, or bind stops partway through.
 */
package com.evrotor.houselive.loan_query.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evrotor.houselive.R;

/**
 * The type parameter lets the same binder fill LoanQueryActivity or any subclass of it, because
 * every write goes through fields the subclass inherits.
 */
public class LoanQueryActivity$$ViewBinder<T extends LoanQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent, so a layout
   * lacking one of these ids stops binding at that id and leaves the later fields null; the quoted
   * description names the field or method in that error. The single local view is reused for every
   * id, so each listener must be attached right after its own lookup and before view is
   * reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView checks the found view against the field's declared type and reports a mismatch
    // using the same field description.
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // detailGroup is declared as a plain View, so the found view is stored without a cast; the
    // same holds for repayContainer, tipsFirstPayContainer and moneyDateGroup below.
    view = (View) finder.findRequiredView(source, R.id.detail_info, "field 'detailGroup'");
    target.detailGroup = view;
    view = (View) finder.findRequiredView(source, R.id.apply_number, "field 'applyNumberTex'");
    target.applyNumberTex = (TextView) finder.castView(view, R.id.apply_number, "field 'applyNumberTex'");
    view = (View) finder.findRequiredView(source, R.id.apply_state, "field 'applyStateTex'");
    target.applyStateTex = (TextView) finder.castView(view, R.id.apply_state, "field 'applyStateTex'");
    view = (View) finder.findRequiredView(source, R.id.apply_type, "field 'applyTypeTex'");
    target.applyTypeTex = (TextView) finder.castView(view, R.id.apply_type, "field 'applyTypeTex'");
    view = (View) finder.findRequiredView(source, R.id.rental_amount, "field 'amountTex'");
    target.amountTex = (TextView) finder.castView(view, R.id.rental_amount, "field 'amountTex'");
    view = (View) finder.findRequiredView(source, R.id.first_pay_value, "field 'firstPayTex'");
    target.firstPayTex = (TextView) finder.castView(view, R.id.first_pay_value, "field 'firstPayTex'");
    view = (View) finder.findRequiredView(source, R.id.first_month_rental, "field 'firstMonthRentalTex'");
    target.firstMonthRentalTex = (TextView) finder.castView(view, R.id.first_month_rental, "field 'firstMonthRentalTex'");
    view = (View) finder.findRequiredView(source, R.id.deposit, "field 'depositTex'");
    target.depositTex = (TextView) finder.castView(view, R.id.deposit, "field 'depositTex'");
    view = (View) finder.findRequiredView(source, R.id.service_fee, "field 'serviceFeeTex'");
    target.serviceFeeTex = (TextView) finder.castView(view, R.id.service_fee, "field 'serviceFeeTex'");
    view = (View) finder.findRequiredView(source, R.id.month_pay_value, "field 'estimateMonthPayTex'");
    target.estimateMonthPayTex = (TextView) finder.castView(view, R.id.month_pay_value, "field 'estimateMonthPayTex'");
    view = (View) finder.findRequiredView(source, R.id.repay_times, "field 'shouldPayTimesTex'");
    target.shouldPayTimesTex = (TextView) finder.castView(view, R.id.repay_times, "field 'shouldPayTimesTex'");
    view = (View) finder.findRequiredView(source, R.id.get_time_value, "field 'getMoneyDateTex'");
    target.getMoneyDateTex = (TextView) finder.castView(view, R.id.get_time_value, "field 'getMoneyDateTex'");
    view = (View) finder.findRequiredView(source, R.id.loan_agreement_btn, "field 'goLoanAgreementTex' and method 'onLoanProtocol'");
    target.goLoanAgreementTex = (TextView) finder.castView(view, R.id.loan_agreement_btn, "field 'goLoanAgreementTex'");
    // The listener captures target and calls onLoanProtocol. DebouncingOnClickListener drops
    // further clicks on any such listener until the re-enable it posts to the main thread has run,
    // so a quick double tap opens only one agreement page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoanProtocol();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.repay_amount_1, "field 'firstRepayMoneyTex'");
    target.firstRepayMoneyTex = (TextView) finder.castView(view, R.id.repay_amount_1, "field 'firstRepayMoneyTex'");
    view = (View) finder.findRequiredView(source, R.id.once_end_time, "field 'firstRepayMoneyDateTex'");
    target.firstRepayMoneyDateTex = (TextView) finder.castView(view, R.id.once_end_time, "field 'firstRepayMoneyDateTex'");
    view = (View) finder.findRequiredView(source, R.id.overdue, "field 'firstRepayOverdueTex'");
    target.firstRepayOverdueTex = (TextView) finder.castView(view, R.id.overdue, "field 'firstRepayOverdueTex'");
    // repayBtn is both stored as firstRepayBtn and wired to onRepayBtn1, which reads back the tag
    // that onPayListLoaded sets on this same button.
    view = (View) finder.findRequiredView(source, R.id.repayBtn, "field 'firstRepayBtn' and method 'onRepayBtn1'");
    target.firstRepayBtn = (Button) finder.castView(view, R.id.repayBtn, "field 'firstRepayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRepayBtn1();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.repay_amount_2, "field 'twiceRepayMoneyTex'");
    target.twiceRepayMoneyTex = (TextView) finder.castView(view, R.id.repay_amount_2, "field 'twiceRepayMoneyTex'");
    view = (View) finder.findRequiredView(source, R.id.once_end_time2, "field 'twiceRepayMoneyDateTex'");
    target.twiceRepayMoneyDateTex = (TextView) finder.castView(view, R.id.once_end_time2, "field 'twiceRepayMoneyDateTex'");
    view = (View) finder.findRequiredView(source, R.id.overdue_twice, "field 'twiceRepayOverdueTex'");
    target.twiceRepayOverdueTex = (TextView) finder.castView(view, R.id.overdue_twice, "field 'twiceRepayOverdueTex'");
    // The second installment is wired the same way: the button becomes twiceRepayBtn and its
    // clicks go to onRepayBtn2.
    view = (View) finder.findRequiredView(source, R.id.repayBtn_twice, "field 'twiceRepayBtn' and method 'onRepayBtn2'");
    target.twiceRepayBtn = (Button) finder.castView(view, R.id.repayBtn_twice, "field 'twiceRepayBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRepayBtn2();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fail_reason, "field 'failReasonTex'");
    target.failReasonTex = (TextView) finder.castView(view, R.id.fail_reason, "field 'failReasonTex'");
    view = (View) finder.findRequiredView(source, R.id.fail_extra1, "field 'failExtra1Tex'");
    target.failExtra1Tex = (TextView) finder.castView(view, R.id.fail_extra1, "field 'failExtra1Tex'");
    view = (View) finder.findRequiredView(source, R.id.fail_extra2, "field 'failExtra2Tex'");
    target.failExtra2Tex = (TextView) finder.castView(view, R.id.fail_extra2, "field 'failExtra2Tex'");
    view = (View) finder.findRequiredView(source, R.id.pay_first_value, "field 'tipsFirstPayTex'");
    target.tipsFirstPayTex = (TextView) finder.castView(view, R.id.pay_first_value, "field 'tipsFirstPayTex'");
    view = (View) finder.findRequiredView(source, R.id.wait_tips, "field 'waitTipsTex'");
    target.waitTipsTex = (TextView) finder.castView(view, R.id.wait_tips, "field 'waitTipsTex'");
    // sure_pay is the shared bottom button; its handler onBottomButton picks the action from the
    // current status, not from the button text.
    view = (View) finder.findRequiredView(source, R.id.sure_pay, "field 'applyBottomBtn' and method 'onBottomButton'");
    target.applyBottomBtn = (Button) finder.castView(view, R.id.sure_pay, "field 'applyBottomBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBottomButton();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.repay_container, "field 'repayContainer'");
    target.repayContainer = view;
    view = (View) finder.findRequiredView(source, R.id.fail_container, "field 'failReasonContainer'");
    // failReasonContainer is cast to LinearLayout because the activity calls setGravity on it when
    // it shows a failure reason.
    target.failReasonContainer = (LinearLayout) finder.castView(view, R.id.fail_container, "field 'failReasonContainer'");
    view = (View) finder.findRequiredView(source, R.id.tips_first_pay_container, "field 'tipsFirstPayContainer'");
    target.tipsFirstPayContainer = view;
    view = (View) finder.findRequiredView(source, R.id.get_time, "field 'moneyDateGroup'");
    target.moneyDateGroup = view;
    view = (View) finder.findRequiredView(source, R.id.continue_pay_tip_text, "field 'continuePayTipTextView'");
    target.continuePayTipTextView = (TextView) finder.castView(view, R.id.continue_pay_tip_text, "field 'continuePayTipTextView'");
    // The detail id gets no field, only a click listener, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.detail, "method 'controlDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.controlDetail();
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, so the activity drops its view references; the click
   * listeners set in bind stay attached to their views and still hold target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.detailGroup = null;
    target.applyNumberTex = null;
    target.applyStateTex = null;
    target.applyTypeTex = null;
    target.amountTex = null;
    target.firstPayTex = null;
    target.firstMonthRentalTex = null;
    target.depositTex = null;
    target.serviceFeeTex = null;
    target.estimateMonthPayTex = null;
    target.shouldPayTimesTex = null;
    target.getMoneyDateTex = null;
    target.goLoanAgreementTex = null;
    target.firstRepayMoneyTex = null;
    target.firstRepayMoneyDateTex = null;
    target.firstRepayOverdueTex = null;
    target.firstRepayBtn = null;
    target.twiceRepayMoneyTex = null;
    target.twiceRepayMoneyDateTex = null;
    target.twiceRepayOverdueTex = null;
    target.twiceRepayBtn = null;
    target.failReasonTex = null;
    target.failExtra1Tex = null;
    target.failExtra2Tex = null;
    target.tipsFirstPayTex = null;
    target.waitTipsTex = null;
    target.applyBottomBtn = null;
    target.repayContainer = null;
    target.failReasonContainer = null;
    target.tipsFirstPayContainer = null;
    target.moneyDateGroup = null;
    target.continuePayTipTextView = null;
  }
}
