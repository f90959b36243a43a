/*
 * Tests the loan application screens against the test server: the list of my applications and its
 * paging, the status screen for each order status with its texts, buttons and pages, repaying an
 * overdue instalment, and supplying extra photos. Each test signs a user in and places an order
 * through order(), then sets the order's status, instalments or requested supplements on the
 * server. It opens the activity with the order number as an extra and waits for the loaded view.
 * Web pages are checked through the address the started WebViewActivity loaded, which carries the
 * order number and the user's token.
 */
package com.evrotor.houselive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.loan_query.view.LoanQueryActivity;
import com.evrotor.houselive.loan_query.view.MyApplyListActivity;
import com.evrotor.houselive.loan_query.view.SupplementActivity;
import com.evrotor.houselive.repay.view.RepayListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My applications, application status, supplements. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplicationTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    /**
     * Prepares a user whose application can be submitted: signs them in, stores the materials
     * LoanTest stores plus an empty payee record, then places one order and returns its number.
     */
    private String order() throws Exception {
        signedIn(PHONE);
        LoanTest.storeMaterials(server, PHONE);
        server.putMaterial(PHONE, "payee_info", new com.google.gson.JsonObject());
        return placeOrder(PHONE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens the status screen for an order and waits until that number is shown, then settles so
     * later replies are handled too; callers read texts right after.
     */
    private static LoanQueryActivity query(String orderNo) {
        LoanQueryActivity query = Robolectric.buildActivity(LoanQueryActivity.class,
                new Intent().putExtra("apply_number", orderNo)).setup().get();
        waitUntil(() -> orderNo.equals(text(query, R.id.apply_number)));
        settle();
        return query;
    }

    /** Opens the web page the click started and returns its address. */
    private static String pageOpened(Activity from) {
        WebViewActivity page = follow(from, WebViewActivity.class);
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Two orders, the first marked fully repaid: the list shows the newest first in the applying
     * state and the older one as settled. An idle scroll on this single page gives the last-page
     * toast, and clicking the top row starts the status screen with that order's number.
     */
    @Test
    public void myApplicationsListBothOrdersAndOpenOne() throws Exception {
        String first = order();
        server.setOrderStatus(first, "ALL_REPAYED");
        String second = placeOrder(PHONE);
        MyApplyListActivity list = Robolectric.buildActivity(MyApplyListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.apply_listview);
        // The swipe layout adds its loading row as the list's footer.
        ListAdapter orders = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        waitUntil(() -> orders.getCount() == 2);
        View top = orders.getView(0, null, rows);
        assertEquals(second, ((TextView) top.findViewById(R.id.apply_list_item_number_value_text)).getText().toString());
        assertEquals("申请中", ((TextView) top.findViewById(R.id.apply_list_item_state)).getText().toString());
        assertEquals("已结清", ((TextView) orders.getView(1, null, rows).findViewById(R.id.apply_list_item_state)).getText().toString());
        // Calling the scroll listener directly with SCROLL_STATE_IDLE acts as reaching the end;
        // with both orders on one page there is nothing more to load.
        shadowOf(rows).getOnScrollListener().onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("已经是最后一页了", toast());
        rows.performItemClick(top, 0, 0);
        assertEquals(second, shadowOf(list).getNextStartedActivity().getStringExtra("apply_number"));
    }

    /**
     * Places 31 orders, marking each settled before placing the next; the first page shows 30, and
     * the 31st arrives only with the next page, after one failed attempt. The repayment list's
     * count, read without unwrapping its adapter, goes from 31 to 32 in the same way.
     */
    @Test
    public void failedNextPagesOfApplicationsAndRepaymentsAreAskedForAgain() throws Exception {
        String last = order();
        for (int i = 0; i < 30; i++) {
            server.setOrderStatus(last, "ALL_REPAYED");
            last = placeOrder(PHONE);
        }
        server.setOrderStatus(last, "ALL_REPAYED");
        MyApplyListActivity list = Robolectric.buildActivity(MyApplyListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.apply_listview);
        ListAdapter orders = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        waitUntil(() -> orders.getCount() == 30);
        nextPageAfterAFailure(rows, () -> orders.getCount() == 31);

        RepayListActivity repay = Robolectric.buildActivity(RepayListActivity.class).setup().get();
        ListView loans = (ListView) repay.findViewById(R.id.listView);
        waitUntil(() -> loans.getAdapter() != null && loans.getAdapter().getCount() == 31);
        nextPageAfterAFailure(loans, () -> loans.getAdapter().getCount() == 32);
    }

    /**
     * Walks one order through its statuses, opening a fresh status screen each time. An unplaced
     * number gives the failure toast. Applying hides the pay button, and needing more shows the
     * reason and opens supplements. Both wait-pay statuses show the down payment and open the
     * payment page with order and token, and overdue shows its mark, a disabled second repay
     * button and the loan agreement page.
     */
    @Test
    public void eachStatusShowsItsTextsAndButtons() throws Exception {
        String orderNo = order();
        // HL0 is not a number the server placed, so this query is expected to fail.
        Robolectric.buildActivity(LoanQueryActivity.class, new Intent().putExtra("apply_number", "HL0")).setup();
        waitUntil(() -> "请求失败，请稍后再试".equals(toast()));
        LoanQueryActivity applying = query(orderNo);
        assertEquals("申请中", text(applying, R.id.apply_state));
        assertEquals(View.GONE, applying.findViewById(R.id.sure_pay).getVisibility());

        server.setOrderStatus(orderNo, "APPLY_FAIL_NEED_MORE");
        LoanQueryActivity needMore = query(orderNo);
        assertEquals("资料不足，请补充资料后重新提交", text(needMore, R.id.fail_reason));
        click(needMore, R.id.sure_pay);
        follow(needMore, SupplementActivity.class);

        for (String status : new String[]{"APPLY_SUCCESS_WAIT_PAY", "APPLY_SUCCESS_PAY_FAIL_REPEAT"}) {
            server.setOrderStatus(orderNo, status);
            LoanQueryActivity pay = query(orderNo);
            assertEquals("申请成功", text(pay, R.id.apply_state));
            assertEquals("3000.00元", text(pay, R.id.pay_first_value));
            click(pay, R.id.sure_pay);
            assertTrue(pageOpened(pay).contains("/trade/downpayment?orderNo=" + orderNo + "&t=" + token));
        }

        server.setOrderStatus(orderNo, "LOAN_REPAY_OVERDUE");
        // Two instalments of 3000; the last flag is true for the first only, and the second repay
        // button is then expected to be disabled.
        server.addInstalment(orderNo, 3000, 1700000000000L, "OVERDUE", "WAIT_REPAYMENT", true);
        server.addInstalment(orderNo, 3000, 1702592000000L, "NORMAL", "WAIT_REPAYMENT", false);
        LoanQueryActivity overdue = query(orderNo);
        assertEquals("已逾期", text(overdue, R.id.apply_state));
        assertEquals(View.VISIBLE, overdue.findViewById(R.id.overdue).getVisibility());
        assertFalse(overdue.findViewById(R.id.repayBtn_twice).isEnabled());
        click(overdue, R.id.loan_agreement_btn);
        assertEquals("https://www.app-server.example/web/protocol/loan/" + orderNo + "?t=" + token, pageOpened(overdue));
    }

    /**
     * The repay dialog refuses non-numeric input with a toast and stays open. Typing 1500 then
     * opens the repayment page for the overdue instalment's id, with the amount written as a
     * double, 1500.0.
     */
    @Test
    public void anOverdueInstalmentIsPaidWithTheAmountTyped() throws Exception {
        String orderNo = order();
        server.setOrderStatus(orderNo, "LOAN_REPAY_OVERDUE");
        long id = server.addInstalment(orderNo, 3000, 1700000000000L, "OVERDUE", "WAIT_REPAYMENT", true);
        server.addInstalment(orderNo, 3000, 1702592000000L, "NORMAL", "WAIT_REPAYMENT", true);
        LoanQueryActivity query = query(orderNo);
        click(query, R.id.repayBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.dialog_repay_input_text);
        amount.setText("abc");
        dialog.findViewById(R.id.dialog_repay_confirm_btn).performClick();
        assertEquals("请输入正确的支付金额", toast());
        amount.setText("1500");
        dialog.findViewById(R.id.dialog_repay_confirm_btn).performClick();
        assertTrue(pageOpened(query).contains("/trade/repayment?orderNo=" + orderNo + "&instalmentId=" + id + "&amount=1500.0&t="));
    }

    /**
     * Adds one photo to a grid: clicking its last child starts the camera, whose intent then gets
     * an OK result with a 40 by 30 bitmap in the data extra. The looper is idled first because the
     * click debounce takes one click per looper turn, and settle lets the result be handled.
     */
    private static void shoot(Activity page, ViewGroup grid) {
        ShadowLooper.idleMainLooper();
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        settle();
    }

    /**
     * The server asks for house and family photos but not marriage, so only those two grids
     * appear. Submitting without photos is refused, and with both photos the screen finishes. Back
     * in applying status, the status screen offers to view the supplements, which opens a review
     * whose submit button is disabled.
     */
    @Test
    public void supplyHouseAndFamilyPhotosThenReviewThem() throws Exception {
        String orderNo = order();
        server.setOrderStatus(orderNo, "APPLY_FAIL_NEED_MORE");
        server.askSupplements(orderNo, true, false, true);
        placeOrder(PHONE);
        SupplementActivity supply = Robolectric.buildActivity(SupplementActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        // findViewById returns null until the requirements are loaded and the grids built, so the
        // wait checks that both are present.
        waitUntil(() -> supply.findViewById(R.id.house_layout) != null && supply.findViewById(R.id.family_layout) != null);
        assertEquals("请补充以下2种材料", text(supply, R.id.supplement_title_key));
        assertEquals(null, supply.findViewById(R.id.marriage_layout));
        click(supply, R.id.supplement);
        assertEquals("请先上传照片", toast());
        shoot(supply, (ViewGroup) supply.findViewById(R.id.house_layout));
        shoot(supply, (ViewGroup) supply.findViewById(R.id.family_layout));
        click(supply, R.id.supplement);
        waitUntil(supply::isFinishing);

        server.setOrderStatus(orderNo, "APPLYING");
        LoanQueryActivity query = query(orderNo);
        waitUntil(() -> query.findViewById(R.id.sure_pay).getVisibility() == View.VISIBLE);
        assertEquals("查看补充资料", text(query, R.id.sure_pay));
        click(query, R.id.sure_pay);
        SupplementActivity review = follow(query, SupplementActivity.class);
        settle();
        assertEquals("已补充以下材料", text(review, R.id.supplement_title_key));
        assertFalse(review.findViewById(R.id.supplement).isEnabled());
        // In review each grid holds just the stored photo, unlike the editable grid, whose last
        // child is the camera cell shoot clicks.
        assertEquals(1, ((ViewGroup) review.findViewById(R.id.house_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) review.findViewById(R.id.family_layout)).getChildCount());
    }
}
