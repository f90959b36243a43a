/*
 * Drives a monthly-rent loan application screen through the view interface and the model
 * controller. initialization() asks the server for the apply status, turns it into an enabled or
 * disabled view with tip text, and then loads the loan info, which also records its id. apply()
 * turns the entered monthly rent into an amount, checks the real-input state, and then modifies or
 * saves the loan; on success it ends in checkStatus(). apply() relies on mstatus and loanInfoId,
 * which only initialization() and queryLoanInfo() set, so initialization() should complete first.
 * applyAmount() waits until typing has paused before it requests preview loan info.
 */
package com.evrotor.houselive.house_service.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.house_service.model.ApplyStateInfo;
import com.evrotor.houselive.house_service.model.LoanInfo;
import com.evrotor.houselive.house_service.model.MonthRentControllerImp;
import com.evrotor.houselive.house_service.model.MonthRentMoudleController;
import com.evrotor.houselive.house_service.model.RealInputState;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarViewInterface;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WhiteCollarPresenter {
    private WhiteCollarViewInterface viewInterface;
    /**
     * Bound to the main looper, so delayed preview refreshes run on the UI thread, and
     * applyAmount() can cancel pending ones through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Debounce delay in milliseconds before a typed rent is sent for preview.
     */
    private static final int DURATION = 1500;
    /**
     * Set true only for the NORMAL, INCOMPLETED, INFO_ERROR and ERROR_INFO_COMPLETED statuses;
     * read by isApplyBtnEnable().
     */
    private boolean isButtonEnable;
    private MonthRentMoudleController moudleController;
    /**
     * Last real-input state from apply(); null until a check succeeds, in which case checkStatus()
     * only shows a toast.
     */
    private RealInputState state;
    private boolean isRentAmountFixAble = false;
    /**
     * Last apply status from initialization(); apply() uses it to choose between modifying and
     * saving.
     */
    private String mstatus = null;
    /**
     * Stays -1 until queryLoanInfo() gets a non-null LoanInfo, so an INFO_ERROR modify sent before
     * that uses -1 as the id.
     */
    private long loanInfoId = -1;

    public WhiteCollarPresenter(WhiteCollarViewInterface whiteCollarViewInterface) {
        this.viewInterface = whiteCollarViewInterface;
        moudleController = new MonthRentControllerImp();
    }


    public void initialization() {
        // The button starts disabled so nothing can be applied before the status arrives; on
        // failure or a null reply it stays disabled.
        isButtonEnable = false;
        viewInterface.refreshViewStateUnable(null);
        viewInterface.showProgressDialog();
        moudleController.checkLoanStatus(new RestCallBack<ApplyStateInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                viewInterface.dismissProgressDialog();
                viewInterface.showToast(R.string.connect_server_error);
            }

            @Override
            public void success(ApplyStateInfo loanInfo, Response response) {
                viewInterface.dismissProgressDialog();
                // A null reply, or a status matching none of the branches, leaves the view
                // disabled and loads no loan info.
                if (loanInfo != null) {
                    String tips = null;
                    String status = loanInfo.getApplyStatus();
                    mstatus = status;
                    if ("NORMAL".equals(status)) {
                        //可以发起申请
                        isRentAmountFixAble = true;
                        viewInterface.refreshViewStateEnable(tips);
                        isButtonEnable = true;
                        queryLoanInfo();
                    } else if ("INCOMPLETED".equals(status)) {
                        //申请信息不完整，请继续填写
                        tips = "申请信息不完整,请继续填写";
                        isRentAmountFixAble = true;
                        viewInterface.refreshViewStateEnable(tips);
                        isButtonEnable = true;
                        queryLoanInfo();
                    } else if ("AUDIT".equals(status)) {
                        //审核中
                        tips = "申请信息正在审核中";
                        viewInterface.refreshViewStateUnable(tips);
                        queryLoanInfo();
                    } else if ("REJECTED".equals(status)) {
                        //一个月只能申请一次
                        tips = "一个月只能申请一次哦";
                        viewInterface.refreshViewStateUnable(tips);
                        queryLoanInfo();
                    } else if ("INFO_ERROR".equals(status)) {
                        //申请信息有误，需要重新填写后再次申请
                        tips = "信息有误，需要重新填写后再次申请";
                        // Both error statuses set this static activity flag; only INFO_ERROR first
                        // asks which fields need fixing.
                        WhiteCollarActivity.fixUploadedInfo = true;
                        isButtonEnable = true;
                        viewInterface.refreshViewStateEnable(tips);
                        queryLoanInfoIsNeedFix();
                    } else if ("ERROR_INFO_COMPLETED".equals(status)) {
                        //错误信息已纠正，重新提交
                        tips = "错误信息已修改,重新提交";
                        WhiteCollarActivity.fixUploadedInfo = true;
                        viewInterface.refreshViewStateEnable(tips);
                        isButtonEnable = true;
                        queryLoanInfo();
                    } else if ("REPAY".equals(status)) {
                        tips = "申请件已审核成功，还款未结束，无法发起新的申请哦~";
                        viewInterface.refreshViewStateUnable(tips);
                        queryLoanInfo();
                    }
                }
            }
        });
    }

    /**
     * Whether the fix-list request fails or succeeds, it goes on to queryLoanInfo(); only a
     * non-empty list marks the amount as needing a fix.
     */
    private void queryLoanInfoIsNeedFix() {
        moudleController.queryNeddFixList(new RestCallBack<List<String>>() {
            @Override
            protected void onFail(RetrofitError error) {
                queryLoanInfo();
            }

            @Override
            public void success(List<String> strings, Response response) {
                if (strings != null && strings.size() > 0) {
                    viewInterface.applyAmountNeedFix();
                }
                queryLoanInfo();
            }
        });
    }

    /**
     * Opens its own progress dialog; refreshShowInfo() is called even with a null LoanInfo, while
     * loanInfoId only changes for non-null info.
     */
    void queryLoanInfo() {
        viewInterface.showProgressDialog();
        moudleController.queryLoanInfo(new RestCallBack<LoanInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                viewInterface.dismissProgressDialog();
                viewInterface.onQueryLoanInfoFail();
            }

            @Override
            public void success(LoanInfo loanInfo, Response response) {
                viewInterface.dismissProgressDialog();
                viewInterface.refreshShowInfo(loanInfo);
                if (loanInfo != null) {
                    loanInfoId = loanInfo.getId();
                }
            }
        });
    }

    /**
     * Opens no dialog of its own; it closes the one apply() opened. The amounts are compared
     * exactly as doubles, so a stored 10000.0 against an entered 2500 × 4 = 10000.0 skips the
     * modify and goes straight to checkStatus().
     */
    void queryLoanInfoForApply(final double amount) {
        moudleController.queryLoanInfo(new RestCallBack<LoanInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                //query loan info fail
                viewInterface.dismissProgressDialog();
                viewInterface.showToast(R.string.loan_query_fail);
            }

            @Override
            public void success(LoanInfo loanInfo, Response response) {
                if (loanInfo == null) {
                    viewInterface.dismissProgressDialog();
                    viewInterface.showToast(R.string.loan_query_fail);
                } else if (loanInfo.getApplyAmount() != amount) {
                    modifyLoanInfo(loanInfo.getId(), amount);
                } else {
                    //the amount is the same, check if input real
                    viewInterface.dismissProgressDialog();
                    checkStatus();
                }
            }
        });
    }

    public void apply() {
        String monthRental = viewInterface.getMonthRental();
        if (TextUtils.isEmpty(monthRental)) {
            viewInterface.showToast(R.string.loan_amount_null);
        } else {
            // The applied amount is four months of rent, e.g. "2500" gives 10000.0. Input that is
            // not a number, such as a lone ".", is refused like an empty one.
            double tempAmount;
            try {
                tempAmount = Double.parseDouble(monthRental) * 4;
            } catch (NumberFormatException e) {
                viewInterface.showToast(R.string.loan_amount_null);
                return;
            }
            final double amount = tempAmount;
            // The dialog stays open across the chained requests; each branch dismisses it when it
            // finishes or fails.
            viewInterface.showProgressDialog();
            moudleController.checkRealInputStatus(new RestCallBack<RealInputState>() {
                @Override
                protected void onFail(RetrofitError error) {
                    viewInterface.dismissProgressDialog();
                    viewInterface.showToast(R.string.file_input_check_fail);
                }

                @Override
                public void success(RealInputState realInputState, Response response) {
                    if (realInputState == null) {
                        viewInterface.dismissProgressDialog();
                        viewInterface.showToast(R.string.file_input_check_fail);
                    } else {
                        // Kept so checkStatus() and saveLoanInfo() can use it after the later
                        // requests return.
                        state = realInputState;
                        if (realInputState.isLoanApplyInfoStatus()) {
                            //loan 已经存在，请求详情
                            queryLoanInfoForApply(amount);
                        } else {
                            // With no loan info on record but an INFO_ERROR status, the loan found
                            // by initialization() is updated through loanInfoId instead of being
                            // created again.
                            if ("INFO_ERROR".equals(mstatus)) {
                                modifyLoanInfo(loanInfoId, amount);
                            } else {
                                saveLoanInfo(amount);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * On success the held state is marked as having loan info before checkStatus(), so the state
     * passed on reflects the new loan.
     */
    void saveLoanInfo(final double amount) {
        moudleController.saveLoanInfo(amount, new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                viewInterface.dismissProgressDialog();
                viewInterface.showToast(R.string.connect_server_error);
            }

            @Override
            public void success(Void aVoid, Response response) {
                if (state != null) {
                    state.setLoanApplyInfoStatus(true);
                }
                viewInterface.dismissProgressDialog();
                checkStatus();
            }
        });
    }

    void modifyLoanInfo(long id, double amount) {
        moudleController.modifyLoanInfo(id, amount, new RestCallBack<Void>() {
            @Override
            protected void onFail(RetrofitError error) {
                viewInterface.dismissProgressDialog();
                viewInterface.showToast(R.string.modify_loan_info_fail);
            }

            @Override
            public void success(Void aVoid, Response response) {
                viewInterface.dismissProgressDialog();
                checkStatus();
            }
        });
    }

    /**
     * A null state means no real-input check has succeeded yet; otherwise the view is sent to file
     * input with the state whether or not it is complete.
     */
    void checkStatus() {
        if (state == null) {
            viewInterface.showToast(R.string.file_input_check_fail);
        } else if (!state.isComplete()) {
            viewInterface.goToFileInput(state);
        } else {
            viewInterface.goToFileInput(state);
        }
    }


    /**
     * All three must hold: a non-empty rent, an enabling status and the agreement box checked.
     */
    public boolean isApplyBtnEnable() {
        String monthRental = viewInterface.getMonthRental();
        return !StringUtils.isEmpty(monthRental) && isButtonEnable && viewInterface.isCheckedAgreement();
    }

    /**
     * Each call cancels any pending refresh, so typing "2", "25" and "250" within 1.5 s sends only
     * "250", that is "1000.0". Clearing the field resets the shown info to an empty LoanInfo and
     * cancels the pending refresh so that it cannot overwrite the reset.
     */
    public void applyAmount(final String monthRent) {
        if (TextUtils.isEmpty(monthRent)) {
            viewInterface.refreshShowInfo(new LoanInfo());
            handler.removeCallbacksAndMessages(null);
        } else {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new RefreshRunnable(monthRent), DURATION);
        }
    }

    /**
     * True only after a NORMAL or INCOMPLETED status.
     */
    public boolean isRentAmountFixAble() {
        return isRentAmountFixAble;
    }

    /**
     * Holds the text as it was when posted, not as it is when the runnable runs.
     */
    class RefreshRunnable implements Runnable {
        private String monthRent;

        public RefreshRunnable(String monthRent) {
            this.monthRent = monthRent;
        }

        public void run() {
            // Same four-months rule as apply(); input that is no number yet, or a failed request,
            // is ignored and the previous info stays shown.
            double tempAmount;
            try {
                tempAmount = Double.parseDouble(monthRent) * 4;
            } catch (NumberFormatException e) {
                return;
            }
            // The amount is sent as the text of a double, for example "10000.0" for a rent of
            // "2500".
            moudleController.applyAmount(String.valueOf(tempAmount), new RestCallBack<LoanInfo>() {
                @Override
                protected void onFail(RetrofitError error) {
                }

                @Override
                public void success(LoanInfo loanInfo, Response response) {
                    if (loanInfo != null) {
                        viewInterface.refreshShowInfo(loanInfo);
                    }
                }
            });
        }
    }

}
