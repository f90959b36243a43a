/*
 * Walks IdentityActivity through its three step fragments, typing each field, and then reopens the
 * activity to see every step filled from what was saved. The steps replace one another in
 * R.id.container, so a step is checked as showing only once its fragment is there and has a view.
 * Step one checks the identity number, step two uses a popup picker of province and school lists
 * and a city spinner, step three takes the employer. A second test stores a record with empty
 * school fields on the server and checks that step two still opens with the school blank.
 */
package com.evrotor.houselive;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.evrotor.houselive.identity.model.UniversityInfo;
import com.evrotor.houselive.identity.view.IdentityActivity;
import com.evrotor.houselive.identity.view.IdentityInfoFragmentWithStep2;
import com.evrotor.houselive.identity.view.IdentityInfoFragmentWithStep3;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Identity information in three steps. */
public class IdentityTest extends AppTestBase {
    private static final String PHONE = "13800138000";

    private static String text(IdentityActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both checks are needed: the fragment can be in the container before its view exists, and
     * findViewById on the activity finds the step's fields only once it does.
     */
    private static boolean showing(IdentityActivity activity, Class<?> step) {
        return step.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.container))
                && activity.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null;
    }

    /**
     * The step-one fragment is attached after setup(), so the wait for its first field comes
     * before any typing.
     */
    private IdentityActivity open() {
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        waitUntil(() -> identity.findViewById(R.id.real_name_value) != null);
        settle();
        return identity;
    }

    @Test
    public void fillThreeStepsThenSeeThemStoredInEachStep() {
        signedIn(PHONE);
        IdentityActivity identity = open();
        type(identity, R.id.real_name_value, "张三");
        // This number and the accepted one below differ only in their last character; the first is
        // refused with the identity-number toast and the page stays on step one.
        type(identity, R.id.identity_number_value, "110105199003071238");
        type(identity, R.id.phone_number_value, PHONE);
        type(identity, R.id.service_code_value, "123456");
        type(identity, R.id.qq_number_value, "12345678");
        type(identity, R.id.email_value, "zhang@example.com");
        type(identity, R.id.income_value, "8000");
        type(identity, R.id.credit_value, "20000");
        click(identity, R.id.next_step);
        assertEquals("请输入正确的身份证号", toast());
        type(identity, R.id.identity_number_value, "110105199003071239");
        click(identity, R.id.next_step);
        waitUntil(() -> showing(identity, IdentityInfoFragmentWithStep2.class));
        settle();
        // On a first fill the graduation date starts empty.
        assertEquals("", text(identity, R.id.graduation_date_value));

        // Eight typed digits are shown back with dashes between year, month and day; step three's
        // entry time is stored and shown the same way.
        type(identity, R.id.graduation_date_value, "20120701");
        assertEquals("2012-07-01", text(identity, R.id.graduation_date_value));
        click(identity, R.id.graduation_school_value);
        // The picker is a PopupWindow, reached through the application shadow's latest popup, with
        // provinces on the left list and schools on the right.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView provinces = (ListView) picker.getContentView().findViewById(R.id.left_list);
        ListView schools = (ListView) picker.getContentView().findViewById(R.id.right_list);
        // The school list first loads for the default province with two rows; clicking province 1
        // reloads it, and waiting for its first name shows the reload is done.
        waitUntil(() -> schools.getAdapter().getCount() == 2);
        provinces.performItemClick(null, 1, 0);
        waitUntil(() -> "复旦大学".equals(((UniversityInfo) schools.getAdapter().getItem(0)).getName()));
        schools.performItemClick(null, 0, 0);
        // Only the ok button copies the selected school into the form field.
        picker.getContentView().findViewById(R.id.ok).performClick();
        assertEquals("复旦大学", text(identity, R.id.graduation_school_value));
        ((Spinner) identity.findViewById(R.id.live_city_value)).setSelection(1);
        // City item 1, chosen just above, comes back as the spinner's selected text on reopening
        // and as livingCity in the stored identity.
        type(identity, R.id.live_location_value, "浦东新区1号");
        click(identity, R.id.next_step);
        waitUntil(() -> showing(identity, IdentityInfoFragmentWithStep3.class));
        settle();
        assertEquals("", text(identity, R.id.entry_time_value));

        type(identity, R.id.unit_all_name_value, "某某科技有限公司");
        type(identity, R.id.unit_detail_value, "上海市浦东新区");
        type(identity, R.id.unit_number_value, "021-12345678");
        type(identity, R.id.department_value, "研发部");
        type(identity, R.id.job_name_value, "工程师");
        type(identity, R.id.entry_time_value, "20150301");
        click(identity, R.id.next_step);
        waitUntil(identity::isFinishing);
        assertEquals("身份信息保存成功", toast());

        // A fresh activity reads the saved identity back from the server, so step one is already
        // filled and next_step moves on without retyping.
        IdentityActivity again = open();
        assertEquals("张三", text(again, R.id.real_name_value));
        assertEquals("8000", text(again, R.id.income_value));
        click(again, R.id.next_step);
        waitUntil(() -> showing(again, IdentityInfoFragmentWithStep2.class));
        // Step two's school arrives after the step is shown, so the test waits for it before
        // checking the other fields.
        waitUntil(() -> "复旦大学".equals(text(again, R.id.graduation_school_value)));
        assertEquals("2012-07-01", text(again, R.id.graduation_date_value));
        assertEquals("上海", ((Spinner) again.findViewById(R.id.live_city_value)).getSelectedItem());
        settle();
        click(again, R.id.next_step);
        waitUntil(() -> showing(again, IdentityInfoFragmentWithStep3.class));
        settle();
        assertEquals("某某科技有限公司", text(again, R.id.unit_all_name_value));
        assertEquals("2015-03-01", text(again, R.id.entry_time_value));
        assertEquals("上海", server.material(PHONE, "identity_info").get("livingCity").getAsString());
    }

    @Test
    public void aStoredIdentityWithoutASchoolOpensStepTwo() {
        signedIn(PHONE);
        JsonObject stored = new JsonObject();
        // Step one's fields are all set; the school and its province are empty strings, and the
        // record gets an id before being stored.
        String[][] fields = {{"realName", "张三"}, {"idcardNo", "110105199003071239"}, {"phone", PHONE},
                {"operatorPwd", "123456"}, {"qq", "12345678"}, {"email", "zhang@example.com"}, {"monthSalary", "8000"},
                {"creditAmount", "20000"}, {"graduationUniversity", ""}, {"graduationUniversityProvince", ""}};
        for (String[] field : fields) {
            stored.addProperty(field[0], field[1]);
        }
        stored.addProperty("id", 7);
        server.putMaterial(PHONE, "identity_info", stored);
        IdentityActivity identity = open();
        click(identity, R.id.next_step);
        waitUntil(() -> showing(identity, IdentityInfoFragmentWithStep2.class));
        settle();
        // The empty stored school must leave the field blank once step two opens.
        assertEquals("", text(identity, R.id.graduation_school_value));
    }
}
