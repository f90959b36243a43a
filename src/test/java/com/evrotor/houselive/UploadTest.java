/*
 * Exercises the material upload pages, each hosted alone in a SingleFragmentActivity, with the
 * camera answered by a made-up bitmap. Real graphics codecs are on so the photo can be encoded,
 * uploaded and later shown again. A test taps tiles, saves, waits for the page to finish, then
 * reads back from the server what was stored. Stored photos are counted by their positive id. Some
 * tests then open a fresh page to check the saved data comes back.
 */
package com.evrotor.houselive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.evrotor.houselive.compoents.SingleFragmentActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.view.IdentityImageUpload;
import com.evrotor.houselive.input_information.view.InComeFragment;
import com.evrotor.houselive.input_information.view.RentalCertFragment;
import com.evrotor.houselive.input_information.view.WorkCertificateFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ID-card, work proof, income proof and rental contract photos (real image codecs). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadTest extends AppTestBase {
    /**
     * Signed in for each test and used as the key of the materials read back.
     */
    private static final String PHONE = "13800138000";

    private SingleFragmentActivity host(Class<?> fragment) {
        // The pageClassName extra tells the host which fragment to show; settle is called before
        // returning so tests see the page after its start-up work.
        SingleFragmentActivity page = Robolectric.buildActivity(SingleFragmentActivity.class, new Intent()
                .putExtra("pageClassName", fragment.getName())).setup().get();
        settle();
        return page;
    }

    /** Taps a photo tile and answers the camera with a photo, as the device would. */
    private static void shoot(SingleFragmentActivity page, View tile) {
        // Runs what is queued on the main looper before the tap, so the tap acts on a settled
        // page.
        ShadowLooper.idleMainLooper();
        tile.performClick();
        Intent camera = shadowOf(page).getNextStartedActivity();
        // The tap must have started a capture intent; with nothing started, getAction throws
        // instead.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40×30 bitmap of one colour, returned in the "data" extra where a camera puts its
        // thumbnail for ACTION_IMAGE_CAPTURE.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff336699);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        settle();
    }

    /** Shows a tab of the pager and returns its page. */
    private static View tab(Activity page, int index) {
        ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
        // The pager is moved to the tab and settled before the tab's view is read.
        pager.setCurrentItem(index);
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The last tile of a photo grid: the add button. */
    private static View addTile(View page, int gridId) {
        ViewGroup grid = (ViewGroup) page.findViewById(gridId);
        // In each photo grid the add tile comes after the photos: N photos give N+1 children, as
        // the rental test checks with 2 photos and 3 children.
        return grid.getChildAt(grid.getChildCount() - 1);
    }

    /** True once Picasso has put a loaded photo in place of the layout's add icon. */
    private static boolean loaded(ImageView view) {
        // A drawable made from the add icon's resource still counts as not loaded; only a drawable
        // from another source, such as decoded photo bytes, passes.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.mipmap.ic_add_big;
    }

    private static int storedImages(JsonObject material, String list) {
        int count = 0;
        for (com.google.gson.JsonElement e : material.getAsJsonArray(list)) {
            // An entry counts only once it has an id above 0, that is a photo that was uploaded
            // and kept.
            count += e.getAsJsonObject().get("id").getAsLong() > 0 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void uploadTheThreeIdCardPhotosThenSeeThemAgain() {
        signedIn(PHONE);
        // The ID-card material exists but starts empty, so the page opens with no photos.
        server.putMaterial(PHONE, "id_card", new JsonObject());
        SingleFragmentActivity page = host(IdentityImageUpload.class);
        shoot(page, page.findViewById(R.id.personcard_front_imgview));
        shoot(page, page.findViewById(R.id.personcard_back_imgview));
        click(page, R.id.persioncard_commit_btn);
        // Two of the three ID-card photos are not enough to save.
        assertEquals("请先上传照片", toast());
        shoot(page, page.findViewById(R.id.personcard_hold_imgview));
        click(page, R.id.persioncard_commit_btn);
        // A successful save finishes the page.
        waitUntil(page::isFinishing);
        JsonObject idCard = server.material(PHONE, "id_card");
        // The held-card photo, the third one, got a stored id.
        assertTrue(idCard.getAsJsonObject("hand").get("id").getAsLong() > 0);

        SingleFragmentActivity again = host(IdentityImageUpload.class);
        ImageView front = (ImageView) again.findViewById(R.id.personcard_front_imgview);
        // A fresh page must load the stored front photo back in place of the add icon.
        waitUntil(() -> loaded(front));
    }

    @Test
    public void workProofBySocialInsurancePasswordAndACertificatePhoto() {
        signedIn(PHONE);
        SingleFragmentActivity page = host(WorkCertificateFragment.class);
        click(page, R.id.sb_password_radio);
        type(page, R.id.sb_pwd_edit, "ab");
        click(page, R.id.saveBtn);
        // "ab" has two characters, below the 4–10 the message asks for.
        assertEquals("请输入4-10位字母或数字的密码", toast());
        // Six letters and digits lie within 4–10, so this save goes through.
        type(page, R.id.sb_pwd_edit, "abcd12");
        click(page, R.id.saveBtn);
        waitUntil(page::isFinishing);
        assertEquals("abcd12", server.material(PHONE, "work_evidence").get("welfarePwd").getAsString());

        SingleFragmentActivity certificate = host(WorkCertificateFragment.class);
        // Tab 1 is where the certificate photo is added.
        shoot(certificate, addTile(tab(certificate, 1), R.id.sb_photo_parent));
        click(certificate, R.id.saveBtn);
        waitUntil(certificate::isFinishing);
        JsonObject work = server.material(PHONE, "work_evidence");
        assertEquals(1, storedImages(work, "workEvidences"));
        // The second save still carries the social-insurance choice made by the first.
        assertEquals("SOCIAL_INSURANCE", work.get("welfareType").getAsString());
    }

    @Test
    public void socialInsurancePhotosStayAfterLookingAtHousingFund() {
        signedIn(PHONE);
        SingleFragmentActivity page = host(WorkCertificateFragment.class);
        shoot(page, addTile(tab(page, 0), R.id.sb_photo_parent));
        // Switching to housing fund and back to social insurance must not drop the photo shot
        // under social insurance.
        click(page, R.id.fund_radio);
        click(page, R.id.social_radio);
        click(page, R.id.saveBtn);
        waitUntil(page::isFinishing);
        assertEquals(1, storedImages(server.material(PHONE, "work_evidence"), "welfares"));
    }

    @Test
    public void fixModeKeepsANewCertificatePhotoWhenItsTabIsMadeAgain() {
        signedIn(PHONE);
        server.setFixFields(PHONE, "CERTIFICATE_EMPLOYEE", "workEvidences");
        // A static flag, so it is reset in finally; otherwise it would carry into the tests that
        // run after this one.
        WhiteCollarActivity.fixUploadedInfo = true;
        try {
            SingleFragmentActivity page = host(WorkCertificateFragment.class);
            shoot(page, addTile(tab(page, 1), R.id.sb_photo_parent));
            ViewPager pager = (ViewPager) page.findViewById(R.id.viewpager);
            // Jumping straight to tab 3 puts tab 1 two pages away, beyond ViewPager's default of
            // one offscreen page, so tab 1's view is destroyed and made again on return.
            pager.setCurrentItem(3, false);
            settle();
            tab(page, 1);
            click(page, R.id.saveBtn);
            waitUntil(page::isFinishing);
            // The photo shot before the tab was made again is still saved.
            assertEquals(1, storedImages(server.material(PHONE, "work_evidence"), "workEvidences"));
        } finally {
            WhiteCollarActivity.fixUploadedInfo = false;
        }
    }

    @Test
    public void incomeBySalaryCardAndPayDayThenABankStatement() {
        signedIn(PHONE);
        SingleFragmentActivity page = host(InComeFragment.class);
        // 40 lies outside the 1–31 range of pay days.
        type(page, R.id.get_money_day, "40");
        type(page, R.id.bank_card_number, "6222020200112233445");
        click(page, R.id.saveBtn);
        assertEquals("请输入1-31之间的发薪日", toast());
        // Eleven digits exceed the int range of 2147483647; this must give the same message, not a
        // crash.
        type(page, R.id.get_money_day, "99999999999");
        click(page, R.id.saveBtn);
        assertEquals("请输入1-31之间的发薪日", toast());
        type(page, R.id.get_money_day, "10");
        click(page, R.id.saveBtn);
        waitUntil(page::isFinishing);

        SingleFragmentActivity statement = host(InComeFragment.class);
        // A fresh page shows the stored pay day again.
        assertEquals("10", ((EditText) statement.findViewById(R.id.get_money_day)).getText().toString());
        // Tab 1 takes the bank statement photo.
        shoot(statement, addTile(tab(statement, 1), R.id.sb_photo_parent));
        click(statement, R.id.saveBtn);
        waitUntil(statement::isFinishing);
        JsonObject income = server.material(PHONE, "income_evidence");
        assertEquals(10, income.get("payDay").getAsInt());
        // The statement photo is stored under ebankFlows, beside the pay day of 10.
        assertEquals(1, storedImages(income, "ebankFlows"));
    }

    @Test
    public void twoRentalContractPhotosAreStoredAndShownAgain() {
        signedIn(PHONE);
        SingleFragmentActivity page = host(RentalCertFragment.class);
        click(page, R.id.saveBtn);
        // Saving with no photo is refused.
        assertEquals("请先上传照片", toast());
        View rental = page.findViewById(R.id.container);
        shoot(page, addTile(rental, R.id.sb_photo_parent));
        shoot(page, addTile(rental, R.id.sb_photo_parent));
        // Two photos plus the add tile make 3 children.
        assertEquals(3, ((ViewGroup) page.findViewById(R.id.sb_photo_parent)).getChildCount());
        click(page, R.id.saveBtn);
        waitUntil(page::isFinishing);
        assertEquals(2, storedImages(server.material(PHONE, "rents"), "rents"));

        SingleFragmentActivity again = host(RentalCertFragment.class);
        ViewGroup grid = (ViewGroup) again.findViewById(R.id.sb_photo_parent);
        // The reloaded page rebuilds the two stored photos and the add tile.
        waitUntil(() -> grid.getChildCount() == 3);
        // Child 1 is the second stored photo; it counts as shown once it has a drawable.
        waitUntil(() -> ((ImageView) grid.getChildAt(1)).getDrawable() != null);
    }
}
