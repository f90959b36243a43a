/*
 * Screen shown after the identity steps, displaying a number of people. onApply closes it and is
 * reached from the apply button, the toolbar home arrow or the back press. It asks the application
 * to finish IdentityActivity and then finishes itself. Setup happens in initTitleBar, which binds
 * the views, installs the toolbar and fills in the number.
 */
package com.evrotor.houselive.identity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;

import java.util.Random;

/**
 * 展示人脉信息
 */
public class LookPersonalActivity extends BaseActivity {

    public static void launch(Activity from) {
        Intent i = new Intent(from, LookPersonalActivity.class);
        from.startActivity(i);
    }

    @Bind(R.id.lookatpersion_number_txt)
    TextView personNum;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_personal);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initTitleBar() {
        // Binding here requires setContentView in onCreate to have run already. Otherwise
        // personNum stays null and the setText call below fails.
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle(R.string.lookpersional);
        // nextInt(15) yields 0 to 14, so the shown number lies between 85 and 99. For example, 7
        // shows "92". The number is chosen again each time initTitleBar runs.
        final int anInt = new Random().nextInt(15);
        personNum.setText((85 + anInt) + "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onApply();
            return true;
        }
        // Other menu items are reported as unhandled without calling the superclass.
        return false;
    }

    @OnClick(R.id.lookperson_apply_btn)
    void onApply() {
        BaseApp.getApp().finishActivity(IdentityActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the superclass handles the back press, onApply still finishes IdentityActivity as
        // well as this screen.
        super.onBackPressed();
        onApply();
    }

}
