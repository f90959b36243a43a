/*
 * Shows one loan application looked up by its apply number, and rebuilds the page whenever the
 * status changes. The number arrives as an Intent extra from launch, and initComponents and
 * onResume pass it to the presenter. Results come back through setUpPageDependOnState, which fills
 * the summary fields, toggles sections by status string, and then asks the presenter for the
 * repayment list or the submitted supplement data. Those answers arrive in onPayListLoaded and
 * onQuerySubmitSupplymentCompleted. The click handlers read currentInfo, the overdue flags and the
 * button tags written by these callbacks to start the supplement, down-payment, repayment or
 * agreement screens.
 */
package com.evrotor.houselive.loan_query.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.apphook.commons.Constants;
import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.compoents.ZlbUrlCreator;
import com.evrotor.houselive.loan_query.model.LoanItemInfo;
import com.evrotor.houselive.loan_query.model.LoanState;
import com.evrotor.houselive.loan_query.model.PayListItemInfo;
import com.evrotor.houselive.loan_query.model.SupplymentsInfo;
import com.evrotor.houselive.loan_query.presenter.LoanItemQueryPresenter;

import java.util.List;

/**
 * The repayment calls and int2Money come from RepaymentLakalaActivity; the interface supplies the
 * callbacks the presenter reports to.
 */
public class LoanQueryActivity extends RepaymentLakalaActivity implements LoanQueryViewInterface {
  /**
   * Extra key written by launch and read back in initComponents and onResume; all three must use
   * this same key.
   */
  private static final String APPLY_NUMBER = "apply_number";

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.detail_info) View detailGroup;
  @Bind(R.id.apply_number) TextView applyNumberTex;
  @Bind(R.id.apply_state) TextView applyStateTex;
  @Bind(R.id.apply_type) TextView applyTypeTex;
  @Bind(R.id.rental_amount) TextView amountTex;
  @Bind(R.id.first_pay_value) TextView firstPayTex;
  @Bind(R.id.first_month_rental) TextView firstMonthRentalTex;
  @Bind(R.id.deposit) TextView depositTex;
  @Bind(R.id.service_fee) TextView serviceFeeTex;
  @Bind(R.id.month_pay_value) TextView estimateMonthPayTex;
  @Bind(R.id.repay_times) TextView shouldPayTimesTex;
  @Bind(R.id.get_time_value) TextView getMoneyDateTex;
  @Bind(R.id.loan_agreement_btn) TextView goLoanAgreementTex;
  @Bind(R.id.repay_amount_1) TextView firstRepayMoneyTex;
  @Bind(R.id.once_end_time) TextView firstRepayMoneyDateTex;
  @Bind(R.id.overdue) TextView firstRepayOverdueTex;
  @Bind(R.id.repayBtn) Button firstRepayBtn;
  @Bind(R.id.repay_amount_2) TextView twiceRepayMoneyTex;
  @Bind(R.id.once_end_time2) TextView twiceRepayMoneyDateTex;
  @Bind(R.id.overdue_twice) TextView twiceRepayOverdueTex;
  @Bind(R.id.repayBtn_twice) Button twiceRepayBtn;
  @Bind(R.id.fail_reason) TextView failReasonTex;
  @Bind(R.id.fail_extra1) TextView failExtra1Tex;
  @Bind(R.id.fail_extra2) TextView failExtra2Tex;
  @Bind(R.id.pay_first_value) TextView tipsFirstPayTex;
  @Bind(R.id.wait_tips) TextView waitTipsTex;
  @Bind(R.id.sure_pay) Button applyBottomBtn;
  @Bind(R.id.repay_container) View repayContainer;
  @Bind(R.id.fail_container) LinearLayout failReasonContainer;
  @Bind(R.id.tips_first_pay_container) View tipsFirstPayContainer;
  @Bind(R.id.get_time) View moneyDateGroup;
  @Bind(R.id.continue_pay_tip_text) TextView continuePayTipTextView;
  /**
   * Set just after the down-payment web page is opened, so that returning to this screen reloads
   * the loan once and shows the status the payment produced.
   */
  private boolean needReloadOnResume = false;

  /**
   * The apply number is the only input this screen receives; it travels in the Intent under
   * APPLY_NUMBER.
   */
  public static void launch(Activity from, String applyNumber) {
    Intent i = new Intent(from, LoanQueryActivity.class);
    i.putExtra(APPLY_NUMBER, applyNumber);
    from.startActivity(i);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only inflates the layout; the view fields stay null until initTitleBar binds them.
    setContentView(R.layout.activity_loan_query);
  }

  /**
   * Ordinary resumes skip the reload. The flag is cleared before querying, so later resumes do not
   * query again until onBottomButton sets it anew.
   */
  @Override protected void onResume() {
    super.onResume();
    if (needReloadOnResume) {
      needReloadOnResume = false;
      String orderNo = getCurrentIntent().getStringExtra(APPLY_NUMBER);
      presenter.queryLoanItem(orderNo);
    }
  }

  /**
   * Starts the first load with the apply number from the launching Intent; the result arrives
   * later through setUpPageDependOnState.
   */
  @Override protected void initComponents() {
    String orderNo = getCurrentIntent().getStringExtra(APPLY_NUMBER);
    presenter.queryLoanItem(orderNo);
  }

  @Override protected void initTitleBar() {
    // Binding happens here, so the view fields and the five click handlers work only after this
    // line; any code that touches them must run after initTitleBar.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    // getSupportActionBar returns the toolbar that setSupportActionBar just installed, which is
    // why it can be dereferenced directly.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    setTitle(R.string.loan_query);
  }

  /**
   * Replaces only the status of the last loaded loan and re-renders with its other values.
   * currentInfo must already hold a loaded item, or setStatus fails on null. The menu handler uses
   * this to preview each status.
   */
  @Override public void setUpPageDependOnState(@LoanState.State String state) {
    currentInfo.setStatus(state);
    setUpPageDependOnState(currentInfo);
  }

  /**
   * Fills the two installment rows from the presenter's list; a null list, or any size other than
   * exactly two, leaves the repay section as it was.
   */
  @Override public void onPayListLoaded(String orderNo, List<PayListItemInfo> payList) {
    if (payList != null && payList.size() == 2) {
      repayContainer.setVisibility(View.VISIBLE);
      // Shown again below only while an item is still trading.
      continuePayTipTextView.setVisibility(View.GONE);
      PayListItemInfo firstItem = payList.get(0);
      PayListItemInfo secondItem = payList.get(1);
      firstRepayMoneyTex.setText(int2Money(firstItem.getNeedRepaymentAmount()));
      firstRepayMoneyDateTex.setText(
          TimeUtils.getTime(firstItem.getNeedRepaymentTime(), TimeUtils.DATE_FORMAT_DATE));

      // The flag set here sends onRepayBtn1 to the overdue repayment call; this method only ever
      // sets it to true.
      if (firstItem.getStatus().equalsIgnoreCase("OVERDUE")) {
        isFirstOverDue = true;
        firstRepayOverdueTex.setVisibility(View.VISIBLE);
      } else {
        firstRepayOverdueTex.setVisibility(View.GONE);
      }
      // The button starts disabled and is enabled only for WAIT_REPAYMENT or REPAYMENTING with the
      // repay flag set. For example, status OVERDUE, repayment status WAIT_REPAYMENT and flag true
      // give a visible overdue label and an enabled repay button, and a click goes to the overdue
      // repayment.
      firstRepayBtn.setEnabled(false);
      // REPAYMENT_SUCC and REPAYMENTING match in any letter case, while RELIEF, TRADING and
      // WAIT_REPAYMENT must match exactly; any other repayment status keeps the text from the
      // layout.
      if (firstItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENT_SUCC")
          || firstItem.getRepaymentStatus().equals("RELIEF")) {
        //已经完成
        firstRepayBtn.setText(R.string.repay_success);
      } else {
        // A trading item shows the continue-pay tip.
        if (firstItem.getRepaymentStatus().equals("TRADING")) {
          firstRepayBtn.setText(R.string.repay);
          continuePayTipTextView.setVisibility(View.VISIBLE);
        } else if (firstItem.getRepaymentStatus().equals("WAIT_REPAYMENT")
            || firstItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENTING")) {
          if(firstItem.isRepayFlag()){
            firstRepayBtn.setEnabled(true);
          }
          firstRepayBtn.setText(R.string.repay);
        }
      }
      // The item id is kept on the button for onRepayBtn1, which reads it with a cast to Long, so
      // the id must box to Long.
      firstRepayBtn.setTag(firstItem.getId());

      // The second row applies the same rules to the second list entry, with its own overdue flag
      // and button.
      twiceRepayMoneyTex.setText(int2Money(secondItem.getNeedRepaymentAmount()));
      twiceRepayMoneyDateTex.setText(
          TimeUtils.getTime(secondItem.getNeedRepaymentTime(), TimeUtils.DATE_FORMAT_DATE));
      if (secondItem.getStatus().equalsIgnoreCase("OVERDUE")) {
        isSecondOverDue = true;
        twiceRepayOverdueTex.setVisibility(View.VISIBLE);
      } else {
        twiceRepayOverdueTex.setVisibility(View.GONE);
      }
      twiceRepayBtn.setEnabled(false);
      if (secondItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENT_SUCC")
          || secondItem.getRepaymentStatus().equals("RELIEF")) {
        //已经完成
        twiceRepayBtn.setText(R.string.repay_success);
      } else {
        if (secondItem.getRepaymentStatus().equals("TRADING")) {
          // A TRADING status in either row shows the shared tip, so the tip stays hidden only when
          // neither item is trading.
          continuePayTipTextView.setVisibility(View.VISIBLE);
          twiceRepayBtn.setText(R.string.repay);
        } else if (secondItem.getRepaymentStatus().equals("WAIT_REPAYMENT")
            || secondItem.getRepaymentStatus().equalsIgnoreCase("REPAYMENTING")) {
          if(secondItem.isRepayFlag()){
            twiceRepayBtn.setEnabled(true);
          }
          twiceRepayBtn.setText(R.string.repay);
        }
      }

      // Read back by onRepayBtn2 with a cast to Long.
      twiceRepayBtn.setTag(secondItem.getId());
    }
  }

  /**
   * Reached for APPLYING loans after querySubmitSupplement. The button then offers a review of the
   * submitted supplements, and the stored info is what onBottomButton hands to the supplement
   * screen.
   */
  @Override public void onQuerySubmitSupplymentCompleted(SupplymentsInfo info) {
    applyBottomBtn.setVisibility(View.VISIBLE);
    applyBottomBtn.setText(R.string.review_supplement);
    supplymentsInfo = info;
  }

  LoanItemInfo currentInfo;

  /**
   * currentInfo follows the latest load, so the bottom button and repay handlers read the status
   * shown.
   */
  @Override public void setUpPageDependOnState(LoanItemInfo loanItemInfo) {
    currentInfo = loanItemInfo;
    // The status must be non-null, because the prefix branches call startsWith on it. A status
    // that matches none of the branches changes only the summary texts above and keeps the section
    // visibility of the previous render.
    String state = loanItemInfo.getStatus();
    applyNumberTex.setText(loanItemInfo.getOrderNo());
    applyTypeTex.setText(loanItemInfo.getDealafter_productType());
    amountTex.setText(int2Money(loanItemInfo.getActualApprovedAmount()));
    firstPayTex.setText(int2Money(loanItemInfo.getFirstPayAmount()));
    estimateMonthPayTex.setText(int2Money(loanItemInfo.getActualMonthRepaymentAmount()));
    // The period count is shown with a 期 suffix; for example, 12 gives 12期.
    shouldPayTimesTex.setText(loanItemInfo.getRepaymentPeriods() + "期");
    getMoneyDateTex.setText(loanItemInfo.getDealafter_loanTime());
    firstMonthRentalTex.setText(int2Money(loanItemInfo.getActualFirstMonthAmount()));
    depositTex.setText(int2Money(loanItemInfo.getActualDepositAmount()));
    serviceFeeTex.setText(int2Money(loanItemInfo.getActualServiceFeeAmount()));

    // The three repayment statuses differ only in the status label. Each one shows the loan date
    // and agreement link, hides the failure, first-pay and wait sections, and then requests the
    // installment list; repayContainer is shown when that list arrives.
    if ("LOAN_REPAY".equals(state)) {
      applyStateTex.setText(R.string.repaying);
      moneyDateGroup.setVisibility(View.VISIBLE);
      goLoanAgreementTex.setVisibility(View.VISIBLE);

      failReasonContainer.setVisibility(View.GONE);
      failReasonTex.setText(R.string.empty);
      failExtra1Tex.setVisibility(View.GONE);
      failExtra2Tex.setVisibility(View.GONE);

      tipsFirstPayContainer.setVisibility(View.GONE);

      applyBottomBtn.setVisibility(View.GONE);

      waitTipsTex.setVisibility(View.GONE);
      presenter.getPayListByOrderNo(loanItemInfo.getOrderNo());
    } else if ("LOAN_REPAY_OVERDUE".equals(state)) {
      applyStateTex.setText(R.string.overdue);
      moneyDateGroup.setVisibility(View.VISIBLE);
      goLoanAgreementTex.setVisibility(View.VISIBLE);

      failReasonContainer.setVisibility(View.GONE);
      failReasonTex.setText(R.string.empty);
      failExtra1Tex.setVisibility(View.GONE);
      failExtra2Tex.setVisibility(View.GONE);

      tipsFirstPayContainer.setVisibility(View.GONE);

      applyBottomBtn.setVisibility(View.GONE);

      waitTipsTex.setVisibility(View.GONE);
      presenter.getPayListByOrderNo(loanItemInfo.getOrderNo());
    } else if ("ALL_REPAYED".equals(state)) {
      applyStateTex.setText(R.string.repaying_complete);
      moneyDateGroup.setVisibility(View.VISIBLE);
      goLoanAgreementTex.setVisibility(View.VISIBLE);

      failReasonContainer.setVisibility(View.GONE);
      failReasonTex.setText(R.string.empty);
      failExtra1Tex.setVisibility(View.GONE);
      failExtra2Tex.setVisibility(View.GONE);

      tipsFirstPayContainer.setVisibility(View.GONE);

      applyBottomBtn.setVisibility(View.GONE);

      waitTipsTex.setVisibility(View.GONE);
      presenter.getPayListByOrderNo(loanItemInfo.getOrderNo());
    } else if ("APPLYING".equals(state)) {
      applyStateTex.setText(R.string.applying);
      moneyDateGroup.setVisibility(View.GONE);
      goLoanAgreementTex.setVisibility(View.GONE);
      repayContainer.setVisibility(View.GONE);

      failReasonContainer.setVisibility(View.GONE);
      failExtra1Tex.setVisibility(View.GONE);
      failExtra2Tex.setVisibility(View.GONE);

      tipsFirstPayContainer.setVisibility(View.GONE);

      applyBottomBtn.setVisibility(View.GONE);

      waitTipsTex.setVisibility(View.GONE);
      presenter.querySubmitSupplement(loanItemInfo.getOrderNo());
    } else if (state.startsWith("APPLY_FAIL")) {
      if (state.startsWith("APPLY_FAIL_NEED_MORE")) {
        //申请失败补充资料
        applyStateTex.setText(R.string.apply_fail);
        moneyDateGroup.setVisibility(View.GONE);
        goLoanAgreementTex.setVisibility(View.GONE);
        repayContainer.setVisibility(View.GONE);

        failReasonContainer.setVisibility(View.VISIBLE);
        failExtra1Tex.setVisibility(View.GONE);
        failExtra2Tex.setVisibility(View.GONE);

        tipsFirstPayContainer.setVisibility(View.GONE);

        waitTipsTex.setVisibility(View.GONE);
        failReasonContainer.setGravity(Gravity.CENTER);
        // The expired variant gets only the expired-reason text. Only the plain NEED_MORE status
        // shows the supplement button, which onBottomButton routes to SupplementActivity.
        if (state.equalsIgnoreCase("APPLY_FAIL_NEED_MORE_OVER_TIME")) {
          failReasonTex.setText(R.string.apply_fail_modify_overdue);
        } else {
          failReasonTex.setText(R.string.apply_fail_more);
          applyBottomBtn.setVisibility(View.VISIBLE);
          applyBottomBtn.setText(R.string.supplement);
        }
      } else if ("APPLY_FAIL_WAIT_MONTH".equals(state)) {
        applyStateTex.setText(R.string.apply_fail);
        moneyDateGroup.setVisibility(View.GONE);
        goLoanAgreementTex.setVisibility(View.GONE);
        repayContainer.setVisibility(View.GONE);

        failReasonContainer.setVisibility(View.VISIBLE);
        failReasonTex.setText(R.string.score_low);
        failExtra1Tex.setVisibility(View.VISIBLE);
        failExtra2Tex.setVisibility(View.VISIBLE);

        tipsFirstPayContainer.setVisibility(View.GONE);

        applyBottomBtn.setVisibility(View.GONE);

        waitTipsTex.setVisibility(View.GONE);
        failReasonContainer.setGravity(Gravity.LEFT);
      } else {
        applyStateTex.setText(R.string.apply_fail);
        moneyDateGroup.setVisibility(View.GONE);
        goLoanAgreementTex.setVisibility(View.GONE);
        repayContainer.setVisibility(View.GONE);

        failReasonContainer.setVisibility(View.VISIBLE);
        failReasonTex.setText(R.string.error_info);
        failExtra1Tex.setVisibility(View.GONE);
        failExtra2Tex.setVisibility(View.GONE);

        tipsFirstPayContainer.setVisibility(View.GONE);

        applyBottomBtn.setVisibility(View.GONE);

        waitTipsTex.setVisibility(View.GONE);
        failReasonContainer.setGravity(Gravity.LEFT);
        if (state.equalsIgnoreCase("APPLY_FAIL_MODIFY_INFO")) {
          failReasonTex.setText(R.string.error_info);
        } else {
          failReasonTex.setText(R.string.apply_fail_modify_overdue);
        }
      }
    } else if (state.startsWith("APPLY_SUCCESS")) {
      applyStateTex.setText(R.string.apply_success);
      moneyDateGroup.setVisibility(View.GONE);
      goLoanAgreementTex.setVisibility(View.GONE);
      repayContainer.setVisibility(View.GONE);

      failReasonContainer.setVisibility(View.GONE);
      failExtra1Tex.setVisibility(View.GONE);
      failExtra2Tex.setVisibility(View.GONE);
      // The first payment amount is written for every APPLY_SUCCESS variant. Its container is
      // hidden first and shown only in the wait-pay and repeat branches.
      tipsFirstPayTex.setText(int2Money(loanItemInfo.getFirstPayAmount()));

      waitTipsTex.setVisibility(View.VISIBLE);
      applyBottomBtn.setVisibility(View.GONE);
      tipsFirstPayContainer.setVisibility(View.GONE);
      if (state.equalsIgnoreCase("APPLY_SUCCESS_WAIT_PAY")) {
        waitTipsTex.setText(R.string.apply_success_pay_first);
        LinearLayout.LayoutParams layoutParam =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, not density-scaled units. The wait-pay variant uses a 5
        // pixel top margin, and the other variants use 10.
        layoutParam.setMargins(0, 5, 0, 5);
        layoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        waitTipsTex.setLayoutParams(layoutParam);

        tipsFirstPayContainer.setVisibility(View.VISIBLE);

        applyBottomBtn.setVisibility(View.VISIBLE);
        applyBottomBtn.setText(R.string.sure_pay);
      } else if (state.equalsIgnoreCase("APPLY_SUCCESS_PAY_OVER_TIME")) {
        waitTipsTex.setText(R.string.apply_success_pay_overdue);
        LinearLayout.LayoutParams layoutParam =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, 10, 0, 5);
        layoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        waitTipsTex.setLayoutParams(layoutParam);
      } else if (state.equalsIgnoreCase("APPLY_SUCCESS_PAYING")) {
        waitTipsTex.setText(R.string.apply_success_paying);
        applyBottomBtn.setVisibility(View.GONE);
      } else {
        tipsFirstPayContainer.setVisibility(View.VISIBLE);
        waitTipsTex.setText(R.string.apply_success_payfail_repeat);
        LinearLayout.LayoutParams layoutParam =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, 10, 0, 5);
        layoutParam.gravity = Gravity.CENTER_HORIZONTAL;
        waitTipsTex.setLayoutParams(layoutParam);

        applyBottomBtn.setVisibility(View.VISIBLE);
        applyBottomBtn.setText(R.string.sure_pay);
      }
    } else if ("WAIT_LOAN".equals(state)) {
      applyStateTex.setText(R.string.loan_waiting);
      moneyDateGroup.setVisibility(View.GONE);
      goLoanAgreementTex.setVisibility(View.GONE);
      repayContainer.setVisibility(View.GONE);

      failReasonContainer.setVisibility(View.GONE);
      failReasonTex.setText(R.string.empty);
      failExtra1Tex.setVisibility(View.GONE);
      failExtra2Tex.setVisibility(View.GONE);

      tipsFirstPayContainer.setVisibility(View.GONE);

      applyBottomBtn.setVisibility(View.GONE);

      waitTipsTex.setText(R.string.wait_tips);
      waitTipsTex.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Menu items the superclass does not handle are consumed here. Ids 0 to 13 each force one status
   * through setUpPageDependOnState(String) on the current loan, and any other id is still reported
   * as handled.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean flag = super.onOptionsItemSelected(item);
    if (!flag) {
      int id = item.getItemId();
      switch (id) {
        case 0:
          setUpPageDependOnState("LOAN_REPAY");
          break;
        case 1:
          setUpPageDependOnState("LOAN_REPAY_OVERDUE");
          break;
        case 2:
          setUpPageDependOnState("ALL_REPAYED");
          break;
        case 3:
          setUpPageDependOnState("APPLYING");
          break;
        case 4:
          setUpPageDependOnState("APPLY_SUCCESS_WAIT_PAY");
          break;
        case 5:
          setUpPageDependOnState("APPLY_FAIL_NEED_MORE");
          break;
        case 6:
          setUpPageDependOnState("APPLY_FAIL_WAIT_MONTH");
          break;
        case 7:
          setUpPageDependOnState("APPLY_FAIL_MODIFY_INFO");
          break;
        case 8:
          setUpPageDependOnState("WAIT_LOAN");
          break;
        case 9:
          setUpPageDependOnState("APPLY_FAIL_NEED_MORE_OVER_TIME");
          break;
        case 10:
          setUpPageDependOnState("APPLY_FAIL_MODIFY_INFO_OEVER_TIME");
          break;
        case 11:
          setUpPageDependOnState("APPLY_SUCCESS_PAY_OVER_TIME");
          break;
        case 12:
          setUpPageDependOnState("APPLY_SUCCESS_PAYING");
          break;
        case 13:
          setUpPageDependOnState("APPLY_SUCCESS_PAY_FAIL_REPEAT");
          break;
      }
      flag = true;
    }
    return flag;
  }

  /**
   * Toggles only between VISIBLE and GONE; a view left INVISIBLE becomes VISIBLE on the next tap.
   */
  @OnClick(R.id.detail) void controlDetail() {
    if (detailGroup.getVisibility() == View.VISIBLE) {
      detailGroup.setVisibility(View.GONE);
    } else {
      detailGroup.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Chooses the action by currentInfo's status, compared ignoring case, rather than by the button
   * label; statuses such as APPLY_FAIL_NEED_MORE_OVER_TIME match no branch and do nothing.
   */
  @OnClick(R.id.sure_pay) void onBottomButton() {
    // 补充资料
    if (currentInfo.getStatus().equalsIgnoreCase("APPLY_FAIL_NEED_MORE")) {
      SupplementActivity.launch(this, currentInfo.getOrderNo());
      // 首期支付-去支付
    } else if (currentInfo.getStatus().equalsIgnoreCase("APPLY_SUCCESS_WAIT_PAY")
        || currentInfo.getStatus().equalsIgnoreCase("APPLY_SUCCESS_PAYING")
        || currentInfo.getStatus().equalsIgnoreCase("APPLY_SUCCESS_PAY_FAIL_REPEAT")) {
      WebViewActivity.launch(this,
          ZlbUrlCreator.createDownpaymentUrl(this, currentInfo.getOrderNo()), "支付");
      // The flag is set after the launch, so onResume reloads the status once the user comes back
      // from the payment page.
      needReloadOnResume = true;
    }
    // 查看补充资料
    else if (currentInfo.getStatus().equalsIgnoreCase("APPLYING")) {
      // Passes the info from onQuerySubmitSupplymentCompleted so the supplement screen opens with
      // existing entries.
      SupplementActivity.launch(this, currentInfo.getOrderNo(), supplymentsInfo);
    }
  }

  /**
   * Only onPayListLoaded can enable this button, so at click time its tag holds the item id and
   * the amount text holds int2Money's output for that item; that text is passed on as is.
   */
  @OnClick(R.id.repayBtn) void onRepayBtn1() {
    if (isFirstOverDue) {
      repaymentWithLakalaOverdue(firstRepayMoneyTex.getText().toString(), currentInfo.getOrderNo(),
          (Long) firstRepayBtn.getTag());
    } else {
      repaymentWithLakala(firstRepayMoneyTex.getText().toString(), currentInfo.getOrderNo(),
          (Long) firstRepayBtn.getTag());
    }
  }

  /**
   * Mirrors onRepayBtn1 for the second row, choosing the call by isSecondOverDue.
   */
  @OnClick(R.id.repayBtn_twice) void onRepayBtn2() {
    if (isSecondOverDue) {
      repaymentWithLakalaOverdue(twiceRepayMoneyTex.getText().toString(), currentInfo.getOrderNo(),
          (Long) twiceRepayBtn.getTag());
    } else {
      repaymentWithLakala(twiceRepayMoneyTex.getText().toString(), currentInfo.getOrderNo(),
          (Long) twiceRepayBtn.getTag());
    }
  }

  /**
   * Builds the agreement address from the constant prefix, then the order number, then a t query
   * parameter carrying the stored access token, and opens it in the web view.
   */
  @OnClick(R.id.loan_agreement_btn) void onLoanProtocol() {
    String token = DataSerializeHelper.getAccessToken(BaseApp.getApp());
    WebViewActivity.launch(this,
        Constants.loanProtocolWithUser + currentInfo.getOrderNo() + "?t=" + token, "借款协议");
  }

  /**
   * Created during field initialisation with this activity as its view, so it exists before
   * onCreate and is the presenter every query in this class uses.
   */
  LoanItemQueryPresenter presenter = new LoanItemQueryPresenter(this);
  /**
   * Null until onQuerySubmitSupplymentCompleted runs; the APPLYING branch of onBottomButton passes
   * it on as is.
   */
  private SupplymentsInfo supplymentsInfo;

  /**
   * Written only by onPayListLoaded and read by the repay handlers to choose between the overdue
   * and the normal repayment call.
   */
  boolean isFirstOverDue = false;
  boolean isSecondOverDue = false;
}
