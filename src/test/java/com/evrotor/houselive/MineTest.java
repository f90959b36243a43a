/*
 * Exercises the mine tab on the home page, the coupon list and the signed bank-card list. The mine
 * tab test clicks each row in turn and checks the next started activity, then follows contact-us
 * through the CALL_PHONE permission request to the dial intent. The coupon and card tests put data
 * on the test server first, then build the screen and read list rows through its adapter; the card
 * test also removes one card through the edit mode and a confirm dialog.
 */
package com.evrotor.houselive;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.bankcard.view.MineBankCardActivity;
import com.evrotor.houselive.home.view.HomeActivity;
import com.evrotor.houselive.loan_query.view.MyApplyListActivity;
import com.evrotor.houselive.mine.view.BriberyMoneyActivity;
import com.evrotor.houselive.mytrade.view.TradeListActivity;
import com.evrotor.houselive.repay.view.RepayListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, coupons and signed bank cards. */
public class MineTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    /**
     * Passing null as convertView makes the adapter build a new row, so the text read is for that
     * position alone.
     */
    private static String rowText(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInRowsOpenTheirScreensAndContactUsCalls() {
        signedIn(PHONE);
        HomeActivity home = startApp();
        assertEquals(PHONE, ((TextView) home.findViewById(R.id.mine_name_lb)).getText().toString());
        // rows and screens are parallel arrays; each click's intent is consumed before the next
        // click, so a row is matched only with its own screen.
        int[] rows = {R.id.mine_apply_btnlayout, R.id.mine_dealinfo_btnlayout, R.id.mine_repay_btnlayout,
                R.id.mine_hongbao_btnlayout, R.id.mine_bankcards};
        Class<?>[] screens = {MyApplyListActivity.class, TradeListActivity.class, RepayListActivity.class,
                BriberyMoneyActivity.class, MineBankCardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Without the permission, the first started intent is Robolectric's record of the
        // permission request, not the call.
        click(home, R.id.connect_us_btn);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The permission is granted on the application shadow and the result delivered by hand, as
        // the system dialog would; only then does the call intent start.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void couponsShowTheirStatesAndDates() {
        signedIn(PHONE);
        // The expiry is parsed to a long here and the row is expected to print the same day back
        // after its prefix.
        long expiry = TimeUtils.getTimeInLong("2027-06-30");
        server.issueCoupon(PHONE, "话费红包5元", "MOBILE_RECHARGE", 5, "UNUSED", expiry);
        server.issueCoupon(PHONE, "话费红包2元", "MOBILE_RECHARGE", 2, "USED", expiry);
        BriberyMoneyActivity coupons = Robolectric.buildActivity(BriberyMoneyActivity.class).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.envelope_listview);
        waitUntil(() -> list.getAdapter() != null);
        // The coupons are listed in the order issued, so row 0 is the unused one and row 1 the
        // used one.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("话费红包5元", rowText(list, 0, R.id.conpus_item_name_text));
        assertEquals("未使用", rowText(list, 0, R.id.conpus_item_state_text));
        assertEquals("已使用", rowText(list, 1, R.id.conpus_item_state_text));
        assertEquals("有效期至2027-06-30", rowText(list, 1, R.id.conpus_item_time_text));
    }

    @Test
    public void signedCardsShowAndOneIsUnbound() {
        signedIn(PHONE);
        // A debit card and a credit card are signed; the list shows them in that order.
        server.signCard(PHONE, "6222020200112233445", "DEBIT");
        server.signCard(PHONE, "6217000010002000300", "CREDIT");
        MineBankCardActivity cards = Robolectric.buildActivity(MineBankCardActivity.class).setup().get();
        ListView list = (ListView) cards.findViewById(R.id.mine_bankcard_list);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("工商银行", rowText(list, 0, R.id.bank_name));
        // A credit card's number is shown with a suffix naming its type.
        assertEquals("6217000010002000300（信用卡）", rowText(list, 1, R.id.bank_number));
        // Edit mode is what makes each row's delete button visible.
        click(cards, R.id.mine_bank_editBtn);
        View row = list.getAdapter().getView(0, null, list);
        View delete = row.findViewById(R.id.delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // The delete only goes ahead after the confirm dialog is accepted.
        confirmDialog();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // The card left is the credit one, whose number belongs to a different bank.
        assertEquals("建设银行", rowText(list, 0, R.id.bank_name));
    }
}
