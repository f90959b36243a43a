/*
 * This is a base screen that pays an instalment through a web page, in one of two ways. The
 * fixed-amount flow confirms the amount in an alert, then opens the repayment URL for the order
 * and instalment. The overdue flow asks the user to type an amount, validates it, and opens a URL
 * that carries that amount. Subclasses call these methods with the order number and instalment id.
 * Neither flow returns a result to this class.
 */
package com.evrotor.houselive.loan_query.view;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.compoents.ZlbUrlCreator;

public abstract class RepaymentLakalaActivity extends BaseActivity {
    /**
     * An amount as the screens show it, with two decimals and the yuan sign, e.g. 1200 gives
     * "1200.00元".
     */
    protected String int2Money(double money) {
        return String.format(Locale.CHINA, "%.2f元", money);
    }

    /**
     * money appears only in the alert title. The URL is built from orderNo and instalmentId alone.
     */
    protected void repaymentWithLakala(final String money, final String orderNo, final long instalmentId) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("本期需支付" + money)
                .setConfirmText("好")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The alert is closed before the payment page is launched.
                        sDialog.cancel();
                        WebViewActivity.launch(RepaymentLakalaActivity.this, ZlbUrlCreator.createRepaymentUrl(RepaymentLakalaActivity.this, orderNo, instalmentId), "支付");
                    }
                });
        sweetAlertDialog.show();
    }

    protected void repaymentWithLakalaOverdue(final String money, final String orderNo, final long instalmentId) {
        // The dialog is final so the two button listeners can dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("输入还款金额");
        dialog.setContentView(R.layout.dialog_repay_input);
        final EditText editText = (EditText) dialog.findViewById(R.id.dialog_repay_input_text);
        Button confirmBtn = (Button) dialog.findViewById(R.id.dialog_repay_confirm_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputval = editText.getText().toString();
                // Because || short-circuits, Double.valueOf only parses text the regex has already
                // accepted. Amounts such as "0" or "0.00" still get the toast because they are not
                // above zero.
                if (!RegexUtil.isMoneyNumber(inputval) || Double.valueOf(inputval) <= 0) {
                    showToast("请输入正确的支付金额");
                } else {
                    dialog.dismiss();
                    // The amount sent is parsed again from the field's current text, and the
                    // payment page opens only after the dialog is dismissed.
                    WebViewActivity.launch(RepaymentLakalaActivity.this, ZlbUrlCreator.createRepaymentUrlWithAmount(RepaymentLakalaActivity.this, orderNo, instalmentId, Double.valueOf(editText.getText().toString())), "支付");
                }
            }
        });
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_repay_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
