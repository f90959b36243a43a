/*
 * Base for the app's screens. Each activity joins BaseApp in onCreate and leaves it in onDestroy.
 * initTitleBar and initComponents run right after the layout is set, and the title is drawn as a
 * centered white TextView inside the toolbar. The class also provides the progress dialog and
 * toasts that presenters call through BaseViewInterface.
 */
package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.evrotor.apphook.commons.BaseViewInterface;
import com.evrotor.houselive.R;

/**
 * Base of the app's screens: setContentView runs initTitleBar, then initComponents; the activity
 * joins BaseApp's stack while it lives; the title is shown in the middle of the toolbar.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseViewInterface {

    /**
     * Created on first use and then reused, so a screen has at most one dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Added to the toolbar on the first title change; it stays null while the layout has no
     * toolbar.
     */
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApp.joinActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive its activity.
        dismissProgressDialog();
        BaseApp.quitActivity(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Both hooks run only after inflation, so their findViewById calls find the layout's
        // views. Only setContentView(int) triggers them.
        super.setContentView(layoutResID);
        initTitleBar();
        initComponents();
    }

    protected abstract void initTitleBar();

    protected abstract void initComponents();

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView == null) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // With no toolbar the call returns and titleView stays null, so the next title change
            // tries again.
            if (toolbar == null) {
                return;
            }
            titleView = new TextView(this);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(18);
            toolbar.addView(titleView, new Toolbar.LayoutParams(Gravity.CENTER));
        }
        titleView.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Activity getActivity() {
        return this;
    }

    public Intent getCurrentIntent() {
        return getIntent();
    }

    public Fragment createFragment(String className, Bundle args) {
        return Fragment.instantiate(this, className, args);
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(R.string.loading);
    }

    public void showProgressDialog(int messageId) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the back key cannot close it; only dismissProgressDialog does.
            progressDialog.setCancelable(false);
        }
        // The message is set on every call, so a second call while showing only changes the text
        // and does not open a second dialog.
        progressDialog.setMessage(getString(messageId));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
