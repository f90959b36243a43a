/*
 * Drives the account screens end to end in Robolectric against the test server that AppTestBase
 * starts: registration with an SMS code, login, password reset, the settings list, setting and
 * checking a gesture lock, and the handling of an expired sign-in or a silent server. Each test
 * reaches a screen either through the app's start (splash, then home) or by building the activity
 * directly. It then types into fields, clicks, and waits on the main looper until server replies
 * show up as toasts, dialogs or started activities. follow checks and launches the activity
 * started last, so each click must be followed before the next one starts another.
 */
package com.evrotor.houselive;

import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.houselive.account.view.FindPwdActivity;
import com.evrotor.houselive.account.view.LoginActivity;
import com.evrotor.houselive.account.view.RegisterActivity;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.home.view.HomeActivity;
import com.evrotor.houselive.identity.view.IdentityActivity;
import com.evrotor.houselive.identity.view.LookPersonalActivity;
import com.evrotor.houselive.lockscreen.view.LockPatternView;
import com.evrotor.houselive.lockscreen.view.LockScreenActivity;
import com.evrotor.houselive.mine.view.BriberyMoneyActivity;
import com.evrotor.houselive.preference.view.PreferenceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, reset the password, settings, gesture lock; and the 401 logout. */
public class AccountTest extends AppTestBase {
    /**
     * Shared phone number for sign-up and sign-in; tests that need a second, already registered
     * user use another literal.
     */
    private static final String PHONE = "13800138000";

    /**
     * Reaches registration the way a user does, through the home screen's apply button; follow
     * fails unless that click started RegisterActivity.
     */
    private RegisterActivity openRegister() {
        HomeActivity home = startApp();
        click(home, R.id.mine_apply_btnlayout);
        return follow(home, RegisterActivity.class);
    }

    /**
     * Goes from registration to login through the login menu item; follow fails unless that item
     * started LoginActivity.
     */
    private LoginActivity openLogin() {
        RegisterActivity register = openRegister();
        register.onOptionsItemSelected(new RoboMenuItem(R.id.action_login));
        return follow(register, LoginActivity.class);
    }

    /** Draws a pattern through the given dots, numbered 0-8 row by row. */
    private static void draw(LockScreenActivity lock, int... cells) {
        LockPatternView view = (LockPatternView) lock.findViewById(R.id.lock_pattern);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Each cell maps to the centre of its third of the view, with column cells%3 and row
            // cells/3, so x = width*(2c+1)/6. Cell 5 (row 1, column 2) lands at 5/6 of the width
            // and 3/6 of the height.
            float x = view.getWidth() * (cells[i] % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (cells[i] / 3 * 2 + 1) / 6f;
            // The first cell starts the touch with ACTION_DOWN and later cells extend it with
            // ACTION_MOVE; every event carries the same timestamp t.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // An ACTION_UP at the last cell's point ends the gesture, and it is sent only once,
            // after that cell.
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Taps the show-password button: the password shows and stays a text field. */
    private static void showPassword(android.app.Activity page, int field) {
        // The field id is a parameter because each screen has its own password field; the expected
        // input type is a visible-password text field.
        click(page, R.id.btn_show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) page.findViewById(field)).getInputType());
    }

    /**
     * Registers with the code the server recorded for the REGISTER purpose, so the number must be
     * typed before the code is requested. The user is signed in once the success dialog appears,
     * confirming it leads to identity, and the skip button there leads to LookPersonalActivity.
     */
    @Test
    public void registerWithTheSmsCodeThenSkipToThePersonalValue() {
        RegisterActivity register = openRegister();
        showPassword(register, R.id.register_pwd_text);
        type(register, R.id.register_phone_text, PHONE);
        click(register, R.id.btn_get_smsCode);
        // The code request is asynchronous, so the test polls until the server holds a code for
        // this number and purpose.
        waitUntil(() -> server.smsCode(PHONE, "REGISTER") != null);
        type(register, R.id.register_smsCode_text, server.smsCode(PHONE, "REGISTER"));
        type(register, R.id.register_pwd_text, "abc123");
        click(register, R.id.register_btn);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AccountManager.isUserLogin(register));
        confirmDialog();
        IdentityActivity identity = follow(register, IdentityActivity.class);
        // The skip button is clicked only once it is shown, which happens after some looper work.
        waitUntil(() -> identity.findViewById(R.id.skip_step).isShown());
        click(identity, R.id.skip_step);
        follow(identity, LookPersonalActivity.class);
    }

    /**
     * Checks three refusals in order: no code, a wrong code, and a number the server already has.
     * The taken-number toast is expected even though the wrong code is still typed.
     */
    @Test
    public void registrationRefusesAnEmptyOrWrongCodeAndATakenNumber() {
        server.signUp("13900139000", "abc123");
        RegisterActivity register = openRegister();
        type(register, R.id.register_phone_text, PHONE);
        type(register, R.id.register_pwd_text, "abc123");
        click(register, R.id.register_btn);
        // This is asserted without waiting, so the empty-code toast must appear synchronously on
        // the click, with no server round trip.
        assertEquals("请输入验证码", toast());
        type(register, R.id.register_smsCode_text, "000000");
        click(register, R.id.register_btn);
        waitUntil(() -> "验证码错误".equals(toast()));
        type(register, R.id.register_phone_text, "13900139000");
        click(register, R.id.register_btn);
        waitUntil(() -> "手机号已注册".equals(toast()));
        // None of the three attempts may leave anyone signed in.
        assertFalse(AccountManager.isUserLogin(register));
    }

    /**
     * A wrong password leaves login open. The right one signs in, finishes LoginActivity and
     * starts LockScreenActivity with setPwdKey true, the mode in which a gesture is drawn to set
     * it.
     */
    @Test
    public void loginRefusesAWrongPasswordThenOffersTheGestureLock() {
        server.signUp(PHONE, "abc123");
        LoginActivity login = openLogin();
        showPassword(login, R.id.login_pwd_text);
        type(login, R.id.login_phone_text, PHONE);
        type(login, R.id.login_pwd_text, "wrong1");
        click(login, R.id.login_btn);
        waitUntil(() -> "密码错误".equals(toast()));
        type(login, R.id.login_pwd_text, "abc123");
        click(login, R.id.login_btn);
        waitUntil(() -> AccountManager.isUserLogin(login));
        assertTrue(login.isFinishing());
        LockScreenActivity lock = follow(login, LockScreenActivity.class);
        assertTrue(lock.getIntent().getBooleanExtra("setPwdKey", false));
    }

    /**
     * Resets the password with the RESET_PASSWORD code, then expects FindPwdActivity to finish and
     * a fresh LoginActivity to start, where the new password signs in.
     */
    @Test
    public void resetThePasswordWithACodeThenLogInWithTheNewOne() {
        server.signUp(PHONE, "abc123");
        LoginActivity login = openLogin();
        click(login, R.id.btn_forgetpwd);
        FindPwdActivity find = follow(login, FindPwdActivity.class);
        showPassword(find, R.id.register_pwd_text);
        type(find, R.id.register_phone_text, PHONE);
        click(find, R.id.btn_get_smsCode);
        waitUntil(() -> server.smsCode(PHONE, "RESET_PASSWORD") != null);
        type(find, R.id.register_smsCode_text, server.smsCode(PHONE, "RESET_PASSWORD"));
        type(find, R.id.register_pwd_text, "new456");
        click(find, R.id.register_btn);
        waitUntil(find::isFinishing);
        LoginActivity again = follow(find, LoginActivity.class);
        // Only the password is typed, so this login must already hold the phone number for the
        // sign-in to succeed.
        type(again, R.id.login_pwd_text, "new456");
        click(again, R.id.login_btn);
        waitUntil(() -> AccountManager.isUserLogin(again));
    }

    @Test
    public void resetRefusesAnUnknownNumber() {
        // Built directly, with no user signed up for this number, so the code request must end in
        // the failure toast.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(find, R.id.register_phone_text, "13700137000");
        click(find, R.id.btn_get_smsCode);
        waitUntil(() -> "验证码发送失败".equals(toast()));
    }

    /**
     * Walks the four settings rows by position: 0 opens password reset, 1 opens the gesture lock
     * in set mode, 2 opens the about page at a fixed address, and 3 opens another web page. Logout
     * then signs the user out and closes settings.
     */
    @Test
    public void settingsRowsOpenTheirScreensAndLogOut() {
        signedIn(PHONE);
        HomeActivity home = startApp();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        PreferenceActivity settings = follow(home, PreferenceActivity.class);
        ListView rows = (ListView) settings.findViewById(R.id.preference_list);
        // performItemClick with a null view fires the list's item listener for that position; each
        // click starts one activity, which the following follow consumes before the next click.
        rows.performItemClick(null, 0, 0);
        follow(settings, FindPwdActivity.class);
        rows.performItemClick(null, 1, 0);
        LockScreenActivity lock = follow(settings, LockScreenActivity.class);
        assertTrue(lock.getIntent().getBooleanExtra("setPwdKey", false));
        rows.performItemClick(null, 2, 0);
        WebViewActivity about = follow(settings, WebViewActivity.class);
        assertEquals("https://www.app-server.example/web/about.html", shadowOf((android.webkit.WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        rows.performItemClick(null, 3, 0);
        follow(settings, WebViewActivity.class);
        click(settings, R.id.preference_logout_btn);
        assertFalse(AccountManager.isUserLogin(settings));
        assertTrue(settings.isFinishing());
    }

    /**
     * Two different drawings are refused and nothing is stored, while two equal drawings store the
     * gesture and close the screen. On a later app start, the lock refuses another pattern and
     * closes only on the stored one.
     */
    @Test
    public void setAGestureByDrawingTwiceThenUnlockWithItOnStart() {
        signedIn(PHONE);
        LockScreenActivity set = Robolectric.buildActivity(LockScreenActivity.class,
                new android.content.Intent().putExtra("setPwdKey", true)).setup().get();
        ShadowLooper.idleMainLooper();
        // Cells 0, 1, 2, 5 are the top row, then the middle of the right column; the second draw
        // ends at 8 instead, so the pair differs.
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 8);
        assertEquals("两次绘制的手势不一致，请重新绘制", toast());
        assertFalse(LockScreenActivity.hasSetGesturePwd(set));
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        assertTrue(LockScreenActivity.hasSetGesturePwd(set));
        assertTrue(set.isFinishing());

        // With a gesture stored, the splash is expected to start LockScreenActivity rather than
        // home.
        LockScreenActivity unlock = follow(startApp(), LockScreenActivity.class);
        ShadowLooper.idleMainLooper();
        // Cells 0, 4, 8 are the main diagonal, which differs from the stored pattern.
        draw(unlock, 0, 4, 8);
        assertEquals("手势密码错误", toast());
        assertFalse(unlock.isFinishing());
        draw(unlock, 0, 1, 2, 5);
        assertTrue(unlock.isFinishing());
    }

    /**
     * A gesture for the top-left and centre cells is written directly in its stored format. Set
     * mode then shows the close title, and drawing cells 0 and 4 removes the gesture.
     */
    @Test
    public void closeTheGestureByDrawingTheStoredOne() {
        signedIn(PHONE);
        DataSerializeHelper.setLockGesture(BaseApp.getApp(), "[(row=0,clmn=0), (row=1,clmn=1)]", PHONE);
        LockScreenActivity close = Robolectric.buildActivity(LockScreenActivity.class,
                new android.content.Intent().putExtra("setPwdKey", true)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("关闭手势密码", close.getTitle().toString());
        draw(close, 0, 4);
        assertFalse(LockScreenActivity.hasSetGesturePwd(close));
        assertTrue(close.isFinishing());
    }

    /**
     * Replaces the saved token with one the server never issued and a lifetime of 0. The coupon
     * screen's first request is then refused, and the app signs out, shows the re-login toast,
     * finishes and opens registration.
     */
    @Test
    public void anExpiredSignInLogsOutAndOpensRegister() {
        signedIn(PHONE);
        AccountManager.saveAccessToken(BaseApp.getApp(), "expired", "", 0);
        BriberyMoneyActivity coupons = Robolectric.buildActivity(BriberyMoneyActivity.class).setup().get();
        waitUntil(() -> !AccountManager.isUserLogin(coupons));
        assertEquals("登录失效，请重新登录", toast());
        assertTrue(coupons.isFinishing());
        follow(coupons, RegisterActivity.class);
    }

    /**
     * With the server stopped the request cannot be answered; the progress dialog the screen
     * opened must still be dismissed, and a failure toast shown.
     */
    @Test
    public void noReplyFromTheServerStillEndsTheProgressDialog() {
        signedIn(PHONE);
        server.stop();
        BriberyMoneyActivity coupons = Robolectric.buildActivity(BriberyMoneyActivity.class).setup().get();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请求失败，请稍后再试", toast());
    }
}
