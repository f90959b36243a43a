/*
 * Checks the app's start-up from the splash screen onward. It covers reaching home with nobody
 * signed in, the activities home's service buttons start, that a splash left early starts nothing,
 * and that a signed-in user with a stored gesture is sent to the lock screen.
 */
package com.evrotor.houselive;

import android.widget.TextView;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.home.view.HomeActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.lockscreen.view.LockScreenActivity;
import com.evrotor.houselive.recharge.view.RechargeActivity;
import com.evrotor.houselive.splash.view.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash, then home. */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensHomeWhichOpensItsServices() {
        HomeActivity home = startApp();
        TextView name = (TextView) home.findViewById(R.id.mine_name_lb);
        // No signedIn call precedes this test, so home shows the not-signed-in label.
        assertEquals("未登录", name.getText().toString());
        // getNextStartedActivity takes the started intents out of a queue. This null means the
        // queue is empty after start-up, so each read after a click below sees only the activity
        // that click started.
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home, R.id.home_white_collar_btn);
        assertEquals(WhiteCollarActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.home_recharge_btn);
        assertEquals(RechargeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop().destroy();
        // Moves the main looper 2500 ms ahead so any delayed task the destroyed splash posted has
        // come due before the check.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void storedGestureLocksTheSignedInUserOnStart() {
        signedIn("13800138000");
        // The gesture is stored under the same number signedIn used, so it belongs to the
        // signed-in user.
        DataSerializeHelper.setLockGesture(BaseApp.getApp(), "[(row=0,clmn=0)]", "13800138000");
        HomeActivity home = startApp();
        LockScreenActivity lock = follow(home, LockScreenActivity.class);
        // The default passed here is true, so the assert holds only if the extra is present and
        // false; a missing extra would read as true and fail.
        assertFalse(lock.getIntent().getBooleanExtra("setPwdKey", true));
    }
}
