/*
 * Covers the rent-loan quote, the materials hub, the payee bank card and the final application,
 * each against the test server. storeMaterials puts every material the hub looks for on the
 * server, so the commit and submit steps can be reached without filling each form; RepayTest
 * reuses it. Screens are opened either through the home page and follow, or built directly with
 * the "pageClassName" extra that selects the fragment. Each test checks both what the screen shows
 * and what the server then holds, such as loan_info, payee_info and the order numbers.
 */
package com.evrotor.houselive;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.contact.view.ContactFragment;
import com.evrotor.houselive.home.view.HomeActivity;
import com.evrotor.houselive.house_service.view.BankFragment;
import com.evrotor.houselive.house_service.view.RealStateActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.identity.view.IdentityActivity;
import com.evrotor.houselive.input_information.view.IdentityImageUpload;
import com.evrotor.houselive.input_information.view.InComeFragment;
import com.evrotor.houselive.input_information.view.RentalCertFragment;
import com.evrotor.houselive.input_information.view.WorkCertificateFragment;
import com.evrotor.houselive.loan_query.view.LoanQueryActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rent loan, the materials hub, the payee card and the submission. */
public class LoanTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    /** What the material forms would have stored. */
    static void storeMaterials(com.evrotor.houselive.stub.HouseLiveServer server, String mobile) {
        // loan_info carries 12000 as applyAmount and identity_info a name and company; the five
        // other materials are stored as empty objects, and the hub's commit accepts this set.
        JsonObject loan = new JsonObject();
        loan.addProperty("applyAmount", 12000);
        server.putMaterial(mobile, "loan_info", loan);
        JsonObject identity = new JsonObject();
        identity.addProperty("realName", "张三");
        identity.addProperty("companyFullName", "某某公司");
        server.putMaterial(mobile, "identity_info", identity);
        for (String name : new String[]{"contact_info", "id_card", "work_evidence", "income_evidence", "rents"}) {
            server.putMaterial(mobile, name, new JsonObject());
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rentGivesAQuoteAndApplyOpensTheMaterialsHub() {
        signedIn(PHONE);
        HomeActivity home = startApp();
        click(home, R.id.home_white_collar_btn);
        WhiteCollarActivity loan = follow(home, WhiteCollarActivity.class);
        waitUntil(() -> loan.findViewById(R.id.apply).isEnabled());
        // A lone dot is no number; idling the main looper 1500 ms runs the work delayed after
        // typing, so the apply click sees the rent as missing.
        type(loan, R.id.month_rent, ".");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        click(loan, R.id.apply);
        assertEquals("请输入月租金", toast());
        type(loan, R.id.month_rent, "3000");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // A rent of 3000 quotes 12000.0 in three payments of 3000.0, each shown as a double.
        waitUntil(() -> "12000.0".equals(text(loan, R.id.amount_value)));
        assertEquals("3000.0", text(loan, R.id.month_pay));
        assertEquals("3", text(loan, R.id.pay_times));
        ((CheckBox) loan.findViewById(R.id.borrow_agreement)).setChecked(true);
        // Apply saves the quote as loan_info before opening RealStateActivity, so the test waits
        // for that material before following.
        click(loan, R.id.apply);
        waitUntil(() -> server.material(PHONE, "loan_info") != null);
        follow(loan, RealStateActivity.class);
        assertEquals(12000.0, server.material(PHONE, "loan_info").get("applyAmount").getAsDouble(), 0);
        // The rule link and the agreement link each open their own WebViewActivity.
        click(loan, R.id.apply_rule);
        follow(loan, WebViewActivity.class);
        click(loan, R.id.go_agreement);
        follow(loan, WebViewActivity.class);
    }

    @Test
    public void materialsHubOpensEachFormAndCommitNeedsThemAll() {
        signedIn(PHONE);
        // The hub is built directly, with nothing stored yet, so the first commit must be refused.
        RealStateActivity hub = Robolectric.buildActivity(RealStateActivity.class).setup().get();
        click(hub, R.id.identity_info_btn);
        follow(hub, IdentityActivity.class);
        // The file-input buttons sit in a container that this click makes visible.
        click(hub, R.id.input_file_info_btn);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.file_input_container).getVisibility());
        // buttons and forms are parallel arrays: each button opens SingleFragmentActivity with the
        // form at the same index named in "pageClassName"; getNextStartedActivity consumes the
        // intent, so each round sees only its own click.
        int[] buttons = {R.id.contact_info_btn, R.id.identity_input, R.id.job_input, R.id.income_input, R.id.rental_input};
        Class<?>[] forms = {ContactFragment.class, IdentityImageUpload.class, WorkCertificateFragment.class,
                InComeFragment.class, RentalCertFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            Intent form = shadowOf(hub).getNextStartedActivity();
            assertEquals(forms[i].getName(), form.getStringExtra("pageClassName"));
        }
        click(hub, R.id.commit_btn);
        waitUntil(() -> "资料尚未填写完整".equals(toast()));
        // With every material on the server the same commit now opens the payee page,
        // BankFragment.
        storeMaterials(server, PHONE);
        click(hub, R.id.commit_btn);
        waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(BankFragment.class.getName(), shadowOf(hub).getNextStartedActivity().getStringExtra("pageClassName"));
    }

    @Test
    public void payeeCardFindsItsBankAndSubmitsTheApplication() {
        signedIn(PHONE);
        storeMaterials(server, PHONE);
        SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class, new Intent()
                .putExtra("pageTitle", "白领租").putExtra("pageClassName", BankFragment.class.getName())).setup().get();
        settle();
        EditText card = (EditText) page.findViewById(R.id.bank_card_number);
        card.setText("6222020200112233445");
        // Setting text does not move focus, so the focus listener is called directly with false to
        // run the bank lookup that fills bank_name.
        card.getOnFocusChangeListener().onFocusChange(card, false);
        waitUntil(() -> "工商银行".equals(text(page, R.id.bank_name)));
        type(page, R.id.hold_card_name, "张三");
        click(page, R.id.sure_commit);
        // After a submission the form gives way to the result page; the wait needs both its button
        // and a filled tips line.
        waitUntil(() -> page.findViewById(R.id.get_my_apply) != null && text(page, R.id.apply_tips1).length() > 0);
        // This is the only order for the phone, so index 0 is the one just placed.
        String orderNo = server.orderNumbers(PHONE).get(0);
        assertEquals("您的申请单号：" + orderNo, text(page, R.id.apply_tips1));
        assertEquals("张三", server.material(PHONE, "payee_info").get("cardHolderName").getAsString());
        click(page, R.id.get_my_apply);
        // The query screen gets the same order number as its "apply_number" extra.
        Intent query = shadowOf(page).getNextStartedActivity();
        assertEquals(LoanQueryActivity.class.getName(), query.getComponent().getClassName());
        assertEquals(orderNo, query.getStringExtra("apply_number"));
    }

    @Test
    public void payeeCardRefusesAWrongNumberOrAForeignName() {
        signedIn(PHONE);
        SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class, new Intent()
                .putExtra("pageClassName", BankFragment.class.getName())).setup().get();
        settle();
        // A six-digit number is refused first, then a Latin holder name; both checks run on
        // sure_commit and neither creates an order.
        type(page, R.id.bank_card_number, "622202");
        type(page, R.id.hold_card_name, "张三");
        click(page, R.id.sure_commit);
        waitUntil(() -> "请输入正确的银行卡号".equals(toast()));
        type(page, R.id.bank_card_number, "6222020200112233445");
        type(page, R.id.hold_card_name, "Tom");
        click(page, R.id.sure_commit);
        waitUntil(() -> "持卡人姓名只能是中文".equals(toast()));
        assertTrue(server.orderNumbers(PHONE).isEmpty());
    }
}
