package com.evrotor.houselive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.home.view.HomeActivity;
import com.evrotor.houselive.splash.view.SplashActivity;
import com.evrotor.houselive.stub.HouseLiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against a fresh server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A new one each test, so accounts and orders never carry over.
     */
    protected HouseLiveServer server;
    protected String token;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debounce is static and is re-enabled by a post that a finished test
        // may never run.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = new HouseLiveServer();
        // post() reads the address from this property, and a restart sets it again the same way.
        System.setProperty("houselive.endpoint", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test does not read this server's address.
        System.clearProperty("houselive.endpoint");
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on it); the clock moves
     * on as real time does, so delayed work (Picasso's batches) runs too.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Gives up after 10 s of wall-clock time, checking roughly every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Moves the looper clock 20 ms and runs what falls due; the real sleep below lets
                // network threads deliver.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A condition that throws fails the test as an assertion.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Lets the network settle: runs the main looper for a while. */
    protected static void settle() {
        // 25 rounds of 20 ms, about half a second of both looper and real time.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that from started last, which must be of the given class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Takes the intent off Robolectric's queue, so each start can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built from that very intent, so its extras reach the new activity.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The app's start: the splash, then home after 2.5 s. */
    protected static HomeActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash's 2.5 s delay at once in looper time.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        return follow(splash, HomeActivity.class);
    }

    /** A user who registered before: the app holds their sign-in, as after a login. */
    protected void signedIn(String mobile) {
        token = server.signUp(mobile, "abc123");
        // A 7200 s lifetime, so the sign-in does not expire within a test.
        AccountManager.saveAccessToken(BaseApp.getApp(), token, "", 7200);
        DataSerializeHelper.storePhoneNumber(BaseApp.getApp(), mobile);
    }

    /** Submits the signed-in user's application, as the payee form's submit does; returns its number. */
    protected String placeOrder(String mobile) throws IOException {
        post("/v1/orders", "");
        List<String> orders = server.orderNumbers(mobile);
        // Taken as the newest, so the server's list must end with the order just placed.
        return orders.get(orders.size() - 1);
    }

    /** A call the app makes, made by the test for the signed-in user; returns the reply's body. */
    protected String post(String path, String json) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("houselive.endpoint") + path).openConnection();
        post.setRequestMethod("POST");
        // Uses the token from signedIn(), which must run first.
        post.setRequestProperty("Authorization", "Bearer " + token);
        post.setRequestProperty("Content-Type", "application/json");
        post.setDoOutput(true);
        post.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Any 2xx passes; 204 has no body, so an empty string is returned.
        assertTrue(post.getResponseCode() / 100 == 2);
        // With \\A as the delimiter, the whole stream is one token.
        return post.getResponseCode() == 204 ? "" : new java.util.Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Scrolls the list to its end, where the swipe layout loads the next page. */
    protected static void scrollToEnd(ListView list) {
        // The last row is the swipe layout's footer, which can't be selected.
        list.setSelection(list.getCount() - 2);
        settle();
        // Sends the idle scroll state by hand; that event starts loading the next page.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Loading more fails while the server is down; once it is back, loading more brings that page. */
    protected void nextPageAfterAFailure(ListView list, Callable<Boolean> nextPageShown) throws IOException {
        // The first attempt fails while the server is down; the list must ask again after the
        // restart.
        server.stop();
        scrollToEnd(list);
        settle();
        // start() may give a new address, so the property is set again.
        System.setProperty("houselive.endpoint", server.start());
        scrollToEnd(list);
        waitUntil(nextPageShown);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Confirms the SweetAlert dialog on screen. */
    protected static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The confirm button's id comes from the SweetAlert library's own resources.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        // ButterKnife takes one click per main-looper turn.
        ShadowLooper.idleMainLooper();
        view.performClick();
    }
}
