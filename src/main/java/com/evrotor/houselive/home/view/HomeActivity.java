/*
 * Main screen. setContentView makes BaseActivity set the toolbar title, wire the loan and recharge
 * buttons and put a MineFragment in home_container. After that, a signed-in user with a saved
 * gesture is sent to the lock screen, which opens above home.
 */
package com.evrotor.houselive.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evrotor.houselive.R;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.lockscreen.view.LockScreenActivity;
import com.evrotor.houselive.mine.view.MineFragment;
import com.evrotor.houselive.recharge.view.RechargeActivity;

/**
 * Home: the rent loan and recharge entries above the "mine" tab.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The screen that launches home is finished, so back from home leaves the app.
     */
    public static void launch(Activity from) {
        from.startActivity(new Intent(from, HomeActivity.class));
        from.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the lock check, so home is fully built underneath the lock
        // screen.
        setContentView(R.layout.activity_home);
        // A signed-in user with a gesture must unlock before using the app.
        if (AccountManager.isUserLogin(this) && LockScreenActivity.hasSetGesturePwd(this)) {
            LockScreenActivity.launch(this, false, false);
        }
    }

    @Override
    protected void initTitleBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden; BaseActivity's centered view shows app_name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle(R.string.app_name);
    }

    @Override
    protected void initComponents() {
        findViewById(R.id.home_white_collar_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WhiteCollarActivity.launch(HomeActivity.this);
            }
        });
        findViewById(R.id.home_recharge_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeActivity.launch(HomeActivity.this);
            }
        });
        // replace rather than add drops any fragment already in the container, such as one
        // restored after recreation, so one MineFragment shows.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, new MineFragment()).commit();
    }
}
