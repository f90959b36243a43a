/*
 * Puts two repaying orders on the test server, one on time and one overdue, then checks the
 * repayment list, the plan of each order and the start of a repayment. Orders and instalments are
 * made through the server before any screen opens, and the list's rows are read from the adapter
 * wrapped inside the ListView's header adapter. Tapping the on-time row leads to
 * RepayDetailActivity, whose next-instalment button opens a confirm dialog and then a
 * WebViewActivity with the payment url.
 */
package com.evrotor.houselive;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.repay.view.RepayDetailActivity;
import com.evrotor.houselive.repay.view.RepayListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repayment list, the repayment plan and a repayment. */
public class RepayTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listBothLoansThenRepayTheNextInstalment() throws Exception {
        signedIn(PHONE);
        LoanTest.storeMaterials(server, PHONE);
        server.putMaterial(PHONE, "payee_info", new com.google.gson.JsonObject());
        // The first order is marked all repaid before the second is placed, then moved back to
        // repaying while the second is set overdue.
        String onTime = placeOrder(PHONE);
        server.setOrderStatus(onTime, "ALL_REPAYED");
        String overdue = placeOrder(PHONE);
        server.setOrderStatus(onTime, "LOAN_REPAY");
        server.setOrderStatus(overdue, "LOAN_REPAY_OVERDUE");
        // Each order gets two instalments of 3000; the last argument marks which one the detail
        // page treats as current, and next is the id the payment url must carry.
        server.addInstalment(onTime, 3000, 1700000000000L, "NORMAL", "REPAYMENT_SUCC", false);
        long next = server.addInstalment(onTime, 3000, 1702592000000L, "NORMAL", "WAIT_REPAYMENT", true);
        server.addInstalment(overdue, 3000, 1700000000000L, "OVERDUE", "WAIT_REPAYMENT", true);
        server.addInstalment(overdue, 3000, 1702592000000L, "NORMAL", "WAIT_REPAYMENT", false);

        RepayListActivity list = Robolectric.buildActivity(RepayListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter() != null);
        // The ListView wraps the loans adapter for its header, so counts and rows are read from
        // the wrapped adapter.
        ListAdapter loans = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        assertEquals(2, loans.getCount());
        // The overdue loan is listed first, with nothing paid over its two periods.
        View overdueRow = loans.getView(0, null, rows);
        assertEquals("0.0元", text(overdueRow, R.id.repaylist_item_payedAmount));
        assertEquals("2期", text(overdueRow, R.id.repaylist_item_periods));
        View onTimeRow = loans.getView(1, null, rows);
        assertEquals("3000.0元", text(onTimeRow, R.id.repaylist_item_payedAmount));
        assertEquals("3000.0元", text(onTimeRow, R.id.repaylist_item_remainAmount));
        rows.performItemClick(onTimeRow, 1, 0);

        RepayDetailActivity detail = follow(list, RepayDetailActivity.class);
        waitUntil(() -> detail.findViewById(R.id.repay_container).getVisibility() == View.VISIBLE);
        assertEquals(onTime, text(detail.getWindow().getDecorView(), R.id.apply_number));
        // One of the two instalments is left; the first button reads as repaid and is disabled
        // while the second one stays enabled.
        assertEquals("剩余1期", text(detail.getWindow().getDecorView(), R.id.left_times_key));
        assertEquals("已还款", text(detail.getWindow().getDecorView(), R.id.repayBtn));
        assertFalse(detail.findViewById(R.id.repayBtn).isEnabled());
        assertTrue(detail.findViewById(R.id.repayBtn_twice).isEnabled());
        click(detail, R.id.repayBtn_twice);
        // The confirm dialog's title shows the instalment amount with two decimals.
        assertEquals("本期需支付3000.00元", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        confirmDialog();
        WebViewActivity pay = follow(detail, WebViewActivity.class);
        String url = shadowOf((android.webkit.WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
        // The url names the order, the current instalment's id and the signed-in token.
        assertTrue(url.contains("/trade/repayment?orderNo=" + onTime + "&instalmentId=" + next + "&t=" + token));

        // The overdue order is opened by its number in "repay_number"; only its first instalment
        // shows the overdue mark.
        RepayDetailActivity late = Robolectric.buildActivity(RepayDetailActivity.class,
                new android.content.Intent().putExtra("repay_number", overdue)).setup().get();
        waitUntil(() -> late.findViewById(R.id.repay_container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, late.findViewById(R.id.overdue).getVisibility());
        assertEquals(View.GONE, late.findViewById(R.id.overdue_twice).getVisibility());
    }
}
