/*
 * Drives the emergency-contact form and the phone-contact list inside SingleFragmentActivity
 * against a fake phone book. PhoneBookProvider answers the app's contacts queries from its static
 * ROWS list, which each test fills before hosting a page. Picking a contact goes through the pick
 * button, the ACTION_PICK intent it starts, and a result uri whose last segment selects one
 * provider row. The save test also checks the data kept on the test server and reloads it into a
 * fresh page.
 */
package com.evrotor.houselive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.contact.adapter.ContactListHelper;
import com.evrotor.houselive.contact.view.ContactFragment;
import com.evrotor.houselive.contact.view.ContactListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emergency contacts and the phone contact list. */
public class ContactTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    @Before
    public void phoneBook() {
        // ROWS is static and shared by every query, so it is emptied here and each test adds only
        // the rows it needs before opening a page.
        PhoneBookProvider.ROWS.clear();
        ContactListHelper.release();
        // Registering under the contacts authority sends the app's ContactsContract queries,
        // including the lookup of a pick result, to PhoneBookProvider.
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * The fragment is chosen by its class name in the "pageClassName" extra, and setup() takes the
     * activity through create, start and resume before settle().
     */
    private static SingleFragmentActivity host(Class<?> fragment) {
        SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class, new Intent()
                .putExtra("pageClassName", fragment.getName())).setup().get();
        settle();
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks phone-book row index with the pick button. */
    private static void pick(SingleFragmentActivity page, int button, int index) {
        click(page, button);
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result uri ends with the row index, which PhoneBookProvider reads as a position in
        // sort-key order, not insertion order.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, String.valueOf(index))));
    }

    @Test
    public void pickTwoContactsTypeTheThirdAndSaveThenSeeThem() throws Exception {
        signedIn(PHONE);
        PhoneBookProvider.ROWS.add(new String[]{"李四", "13900139001", "LI SI"});
        PhoneBookProvider.ROWS.add(new String[]{"王五", "13900139002", "WANG WU"});
        PhoneBookProvider.ROWS.add(new String[]{"赵六", "13900139003", "ZHAO LIU"});
        // Relation item 1, selected right after this, is what the server later holds as SPOUSE and
        // what the reopened page selects again.
        SingleFragmentActivity page = host(ContactFragment.class);
        ((Spinner) page.findViewById(R.id.relation_value)).setSelection(1);
        pick(page, R.id.go_contact, 0);
        assertEquals("李四", text(page, R.id.people_name_value));
        // Index 2 traces through the sort LI SI, WANG WU, ZHAO LIU, so the second pick fills 赵六
        // with 13900139003, while index 0 gave 李四.
        pick(page, R.id.go_contact2, 2);
        assertEquals("13900139003", text(page, R.id.phone_number_value2));
        // Ten digits are one short of a mobile number, so the next click shows the wrong-number
        // toast and nothing is saved.
        type(page, R.id.phone_number_value3, "1390013900");
        type(page, R.id.people_name_value3, "孙七");
        click(page, R.id.next_step);
        assertEquals("请输入正确的手机号码", toast());
        type(page, R.id.phone_number_value3, "13900139009");
        // With the server stopped the save fails; the endpoint property is set to the restarted
        // server's address before the next click so the retry reaches it.
        server.stop();
        click(page, R.id.next_step);
        settle();
        System.setProperty("houselive.endpoint", server.start());
        click(page, R.id.next_step);
        waitUntil(page::isFinishing);
        assertEquals("联系人保存成功", toast());
        assertEquals("SPOUSE", server.material(PHONE, "contact_info").get("linealRelationType").getAsString());

        // A fresh page gets its fields from the saved contacts on the server, so the test waits
        // for the third name to appear before checking the rest.
        SingleFragmentActivity again = host(ContactFragment.class);
        waitUntil(() -> "孙七".equals(text(again, R.id.people_name_value3)));
        assertEquals("赵六", text(again, R.id.people_name_value2));
        assertEquals(1, ((Spinner) again.findViewById(R.id.relation_value)).getSelectedItemPosition());
    }

    @Test
    public void contactListShowsThePhoneBookUnderItsLetters() {
        PhoneBookProvider.ROWS.add(new String[]{"张三", "13900139001", "ZHANG SAN"});
        PhoneBookProvider.ROWS.add(new String[]{"李四", "13900139002", "LI SI"});
        PhoneBookProvider.ROWS.add(new String[]{"刘五", "13900139003", "LIU WU"});
        SingleFragmentActivity page = host(ContactListFragment.class);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Rows come back sorted by sort key as LI SI, LIU WU, ZHANG SAN; a letter shows only on
        // the first row of its group, so 刘五 under L has its letter GONE, marked null here.
        String[][] rows = {{"L", "李四"}, {null, "刘五"}, {"Z", "张三"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView letter = (TextView) row.findViewById(R.id.sort_key);
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
            assertEquals(rows[i][0] == null ? View.GONE : View.VISIBLE, letter.getVisibility());
            if (rows[i][0] != null) {
                assertEquals(rows[i][0], letter.getText().toString());
            }
        }
    }

    @Test
    public void anEmptyPhoneBookShowsTheEmptyText() {
        SingleFragmentActivity page = host(ContactListFragment.class);
        ListView list = (ListView) page.findViewById(android.R.id.list);
        // ROWS is empty, so the adapter has no rows and the list's empty view, with its retry
        // text, is what shows.
        waitUntil(() -> list.getAdapter() != null);
        View empty = list.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(empty.isShown());
        assertEquals("暂无数据，点击重试", ((TextView) ((android.view.ViewGroup) empty).getChildAt(0)).getText().toString());
        ContactListFragment fragment = (ContactListFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
        // showErrorView(false) must hide both the list and its empty view.
        fragment.showErrorView(false);
        assertTrue(!list.isShown() && !empty.isShown());
    }
}
