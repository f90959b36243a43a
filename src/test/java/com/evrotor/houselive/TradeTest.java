/*
 * Runs the recharge and trade screens against the test server and an in-process PayService. A
 * recharge is picked with a coupon and a signed card, a new card's identity is refused and then
 * accepted, and trades are filtered, cancelled and continued. Further tests page through more than
 * one page of trades and recharges and check that the recharge history shows both states. Every
 * payment here ends with the app showing the pay service's "not finished" message, read through
 * payResult.
 */
package com.evrotor.houselive;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrotor.houselive.home.view.HomeActivity;
import com.evrotor.houselive.mytrade.view.TradeDetailActivity;
import com.evrotor.houselive.mytrade.view.TradeListActivity;
import com.evrotor.houselive.recharge.view.RechargeActivity;
import com.evrotor.houselive.recharge.view.RechargeHistoryActivity;
import com.evrotor.houselive.recharge.view.SafePayActivity;
import com.yintong.secure.service.PayService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Trades, mobile recharge, paying through the LianLian pay SDK, the recharge history. */
public class TradeTest extends AppTestBase {
    /**
     * One number serves both as the signed-in user and as the number recharged.
     */
    private static final String PHONE = "13800138000";

    /** The device's part: the LianLian pay service the app binds to. */
    @Before
    public void payService() {
        // Runs before each test. When the app binds to the PayService component, Robolectric
        // connects it to the binder of a real PayService instance instead of failing the bind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PayService.class),
                Robolectric.setupService(PayService.class).onBind(null));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static ListAdapter rows(ListView list) {
        // A ListView with header or footer views wraps its adapter in HeaderViewListAdapter.
        // Unwrapping it means counts and getView cover data rows only, not a load-more footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Waits for the pay SDK's answer and returns what the app shows of it. */
    private static String payResult() {
        // A progress dialog shown while paying doesn't end the wait; only a SweetAlertDialog does.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    /** A recharge of 50 with a new trade for it, made by the app's calls. */
    private String recharge(String signNo) throws Exception {
        // Goes straight to the server instead of the UI, so tests can make many trades quickly.
        // rechargeCostId 50 names the 50 face value. The trade is paid with the signed card given
        // by signNo.
        String order = new JSONObject(post("/v1/pays/order/mobile_recharge",
                "{\"mobile\":\"" + PHONE + "\",\"rechargeCostId\":50}")).getString("orderNo");
        return new JSONObject(post("/v1/trades", "{\"orderNo\":\"" + order + "\",\"payChannel\":\"LIANLIAN\",\"signNo\":\""
                + signNo + "\"}")).getString("tradeNo");
    }

    @Test
    public void rechargeWithACouponAndASignedCardGetsTheUnpaidResult() {
        signedIn(PHONE);
        // The coupon's type matches mobile recharge, its status is UNUSED and it expires 86400000
        // ms (one day) from now, so it counts as usable during the test.
        server.issueCoupon(PHONE, "话费红包5元", "MOBILE_RECHARGE", 5, "UNUSED", System.currentTimeMillis() + 86400000L);
        server.signCard(PHONE, "6222020200112233445", "DEBIT");
        HomeActivity home = startApp();
        click(home, R.id.home_recharge_btn);
        RechargeActivity recharge = follow(home, RechargeActivity.class);
        GridView grid = (GridView) recharge.findViewById(R.id.recharge_girdlayout);
        // Six cells, one per face value; the grid loads asynchronously, hence the wait.
        waitUntil(() -> grid.getAdapter().getCount() == 6);
        Spinner coupons = (Spinner) recharge.findViewById(R.id.recharge_spiner);
        // Index 0 is the "don't use" choice.
        assertEquals("不使用", coupons.getAdapter().getItem(0).toString());
        // The spinner preselects the coupon rather than index 0.
        assertEquals("话费红包5元", coupons.getSelectedItem().toString());
        // 50 at 98% is 49.0, less the 5-yuan coupon, gives 44.0 for cell 1.
        assertEquals("实付44.0元", text(grid.getAdapter().getView(1, null, grid), R.id.recharge_grid_item_detail));
        // Nine digits is too short for a mobile number, so the warning must show.
        type(recharge, R.id.recharge_phone_edit, "138001380");
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.wrong_phone_text).getVisibility());
        type(recharge, R.id.recharge_phone_edit, PHONE);
        assertEquals(View.GONE, recharge.findViewById(R.id.wrong_phone_text).getVisibility());
        settle();
        // Position 1 picks the same 44.0 cell checked above.
        grid.performItemClick(null, 1, 1);

        SafePayActivity pay = follow(recharge, SafePayActivity.class);
        waitUntil(() -> pay.findViewById(R.id.recharge_bankcard_list) != null);
        ListView list = (ListView) pay.findViewById(R.id.recharge_bankcard_list);
        // The pay screen carries over the 44.0 of the chosen cell.
        assertEquals("44.0", text(pay.getWindow().getDecorView(), R.id.safepay_money_text));
        // Row 0 is the card signCard made; tapping it starts the payment with that card.
        list.performItemClick(null, 0, 0);
        assertEquals("支付未完成", payResult());
        String tradeNo = server.tradeNumbers(PHONE).get(0);
        // The pay service answers "not paid", so the only trade stays PROCESSING.
        assertEquals("PROCESSING", server.trade(tradeNo).get("tradeStatus").getAsString());
    }

    @Test
    public void payWithANewCardRefusesAnInvalidIdNumber() {
        signedIn(PHONE);
        // Imitates what the recharge screen hands over: face value 100 and 98.0 to pay (100 at
        // 98%, no coupon).
        Intent order = new Intent().putExtra("mobile", PHONE).putExtra("rechargeCostId", 100L)
                .putExtra("mobileRecharge", 100.0).putExtra("actualPayAmount", 98.0);
        SafePayActivity pay = Robolectric.buildActivity(SafePayActivity.class, order).setup().get();
        waitUntil(() -> pay.findViewById(R.id.add_bank_cardno_edt) != null);
        // The user has no signed card, so the screen opens the add-card form and says so.
        assertEquals("您还没有绑定银行卡", toast());
        type(pay, R.id.add_bank_cardno_edt, "6217000010002000300");
        type(pay, R.id.add_bank_holdname_edt, "张三");
        // This number differs from the one typed next only in its last character, so the refusal
        // that follows comes from the ID check and not from the card or the name.
        type(pay, R.id.add_bank_identityno_edt, "110105199003071238");
        click(pay, R.id.add_bank_next_btn);
        waitUntil(() -> "请输入正确的姓名和身份证号".equals(toast()));
        // By now the bank name has been filled in from the typed card number.
        assertEquals("建设银行", text(pay.getWindow().getDecorView(), R.id.add_bank_bankname_edt));
        type(pay, R.id.add_bank_identityno_edt, "110105199003071239");
        View cardNo = pay.findViewById(R.id.add_bank_cardno_edt);
        // Calls the card field's focus-lost listener directly, as leaving the field on a device
        // would.
        cardNo.getOnFocusChangeListener().onFocusChange(cardNo, false);
        click(pay, R.id.add_bank_next_btn);
        assertEquals("支付未完成", payResult());
        settle();
        // The refused attempt made no trade, so exactly one exists. Its amount is the intent's
        // actualPayAmount of 98.0.
        assertEquals(1, server.tradeNumbers(PHONE).size());
        assertEquals(98.0, server.trade(server.tradeNumbers(PHONE).get(0)).get("tradeAmount").getAsDouble(), 0);

        // A second pay screen, given only a card number, is destroyed while its request is out. No
        // assert follows: the test passes if the reply arriving after destroy breaks nothing.
        ActivityController<SafePayActivity> left = Robolectric.buildActivity(SafePayActivity.class, order).setup();
        waitUntil(() -> left.get().findViewById(R.id.add_bank_cardno_edt) != null);
        type(left.get(), R.id.add_bank_cardno_edt, "6217000010002000300");
        click(left.get(), R.id.add_bank_next_btn);
        left.pause().stop().destroy();
        settle();
    }

    @Test
    public void tradesFilterThenCancelOneAndContinueTheOther() throws Exception {
        signedIn(PHONE);
        String signNo = server.signCard(PHONE, "6222020200112233445", "DEBIT");
        String first = recharge(signNo);
        // Two trades on the same card: first is older, second newer.
        String second = recharge(signNo);
        TradeListActivity trades = Robolectric.buildActivity(TradeListActivity.class).setup().get();
        ListView list = (ListView) trades.findViewById(R.id.trade_listview);
        waitUntil(() -> rows(list).getCount() == 2);
        // Rows come newest first, so row 0 is second. Its 50 recharge at 98% is 49.0, shown
        // negative as money out.
        assertEquals("-49.0元", text(rows(list).getView(0, null, list), R.id.trade_list_item_money_text));
        assertEquals("话费充值", text(rows(list).getView(0, null, list), R.id.trade_list_item_detail_text));
        Spinner filter = (Spinner) trades.findViewById(R.id.trade_list_spinner);
        // Selection 1 matches neither trade, while selection 2 below matches both again.
        filter.setSelection(1);
        waitUntil(() -> rows(list).getCount() == 0);
        filter.setSelection(2);
        waitUntil(() -> rows(list).getCount() == 2);
        // Position 1 is the older trade, first, because rows come newest first.
        list.performItemClick(null, 1, 0);
        assertEquals(first, shadowOf(trades).getNextStartedActivity().getStringExtra("apply_number"));

        // Opens the detail directly with the same apply_number extra the list passed, instead of
        // following the started intent.
        TradeDetailActivity cancel = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra("apply_number", first)).setup().get();
        // Waits for the detail to show the trade as processing before cancelling it.
        waitUntil(() -> "处理中".equals(text(cancel.getWindow().getDecorView(), R.id.trade_detail_status_text)));
        click(cancel, R.id.trade_detail_cancel_btn);
        confirmDialog();
        // After the confirmed cancel the trade shows as failed, and a failed trade offers no
        // continue button.
        waitUntil(() -> "失败".equals(text(cancel.getWindow().getDecorView(), R.id.trade_detail_status_text)));
        assertEquals(View.GONE, cancel.findViewById(R.id.trade_detail_continue_btn).getVisibility());

        TradeDetailActivity resume = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra("apply_number", second)).setup().get();
        // The mobile section turning visible marks the loaded detail of the still-processing
        // second trade.
        waitUntil(() -> resume.findViewById(R.id.trade_detail_mobile_layout).getVisibility() == View.VISIBLE);
        click(resume, R.id.trade_detail_continue_btn);
        confirmDialog();
        assertEquals("支付未完成", payResult());
        // After the pay result, no progress dialog may still be showing.
        ShadowDialog.getShownDialogs().forEach(d -> assertFalse(d instanceof android.app.ProgressDialog && d.isShowing()));
    }

    @Test
    public void failedNextPagesOfTradesAndRechargesAreAskedForAgain() throws Exception {
        signedIn(PHONE);
        String signNo = server.signCard(PHONE, "6222020200112233445", "DEBIT");
        // 31 trades: one more than a full first page of 30, so exactly one row lies on the second
        // page.
        for (int i = 0; i < 31; i++) {
            recharge(signNo);
        }
        TradeListActivity trades = Robolectric.buildActivity(TradeListActivity.class).setup().get();
        ListView list = (ListView) trades.findViewById(R.id.trade_listview);
        // Only the first page of 30 arrives at first.
        waitUntil(() -> rows(list).getCount() == 30);
        nextPageAfterAFailure(list, () -> rows(list).getCount() == 31);

        RechargeHistoryActivity history = Robolectric.buildActivity(RechargeHistoryActivity.class).setup().get();
        ListView recharges = (ListView) history.findViewById(R.id.recharge_history_list);
        // Each recharge also made a recharge record, so the history pages the same way.
        waitUntil(() -> rows(recharges).getCount() == 30);
        nextPageAfterAFailure(recharges, () -> rows(recharges).getCount() == 31);
    }

    @Test
    public void historyShowsBothRechargesAndExpandsOne() throws Exception {
        signedIn(PHONE);
        String signNo = server.signCard(PHONE, "6222020200112233445", "DEBIT");
        recharge(signNo);
        String paid = recharge(signNo);
        server.markPaid(paid);
        // The trade is marked paid first, then refreshed. This settles it as a success and its
        // recharge with it, while the other recharge stays waiting.
        post("/v1/pays/refresh", "{\"tradeNo\":\"" + paid + "\"}");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge, R.id.recharge_history);
        RechargeHistoryActivity history = follow(recharge, RechargeHistoryActivity.class);
        ListView list = (ListView) history.findViewById(R.id.recharge_history_list);
        waitUntil(() -> rows(list).getCount() == 2);
        // Newest first: the paid recharge, made second, is row 0.
        assertEquals("充值成功", text(rows(list).getView(0, null, list), R.id.recharge_history_item_state));
        assertEquals("等待充值", text(rows(list).getView(1, null, list), R.id.recharge_history_item_state));
        // Tapping row 1 expands it; getView is asked again to see the expanded row.
        list.performItemClick(null, 1, 0);
        View expanded = rows(list).getView(1, null, list);
        assertEquals("充值号码：" + PHONE, text(expanded, R.id.recharge_history_item_mobileno));
        // 49.0 is the 50 face value at 98%, with no coupon.
        assertEquals("实付：49.0元", text(expanded, R.id.recharge_history_item_actrulpay));
    }
}
