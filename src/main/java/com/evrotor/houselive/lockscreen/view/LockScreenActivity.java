/*
 * Shows a gesture lock that either checks a drawn pattern against the one stored for the last
 * logged-in phone number, or records a new pattern by asking for it twice. launch passes two flags
 * that onCreate reads back. initTitleBar binds the views, loads the stored gesture and picks the
 * mode, so it must run before initComponents touches lockPatternView. onPatternDetected then
 * drives both modes, and onForgetReset restarts entry. Patterns are saved and compared as the
 * Arrays.toString text of the cell list.
 */
package com.evrotor.houselive.lockscreen.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.apphook.commons.DataSerializeHelper;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手势密码
 *
 */
public class LockScreenActivity extends BaseActivity
        implements LockPatternView.OnPatternListener {

    /**
     * Intent extra keys shared by launch and onCreate.
     */
    private static final String isSetPwdKey = "setPwdKey";
    private static final String hasPassedKey = "hasPassedKey";
    /**
     * True while the next detected pattern is the first of the two entries that set a new gesture.
     */
    boolean isStep1 = false;
    /**
     * Holds the first entry, so the second can be compared with it; it is null until the first
     * entry and again after a reset.
     */
    List<LockPatternView.Cell> choosePattern;
    /**
     * The stored gesture string for the current phone number, or empty when none is set.
     */
    String lockGesture;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lock_pattern)
    LockPatternView lockPatternView;
    @Bind(R.id.lockscreen_name_textview)
    TextView nameTextView;
    @Bind(R.id.lockscreen_reset_forget_text)
    TextView forgetText;
    @Bind(R.id.lockscreen_tips_textview)
    TextView tipsText;
    /**
     * Set when the screen is opened to change or close the gesture. It enables up navigation, the
     * back key and the reset link.
     */
    private boolean isSetPwd = false;
    /**
     * Set when the user has already passed verification, so the screen goes straight to setting a
     * new pattern and offers the skip menu.
     */
    private boolean hasPassed = false;

    /**
     * Both flags travel as boolean extras; onCreate defaults each one to false when it is absent.
     */
    public static void launch(Activity from, boolean issetpwd, boolean hasPassed) {
        Intent i = new Intent(from, LockScreenActivity.class);
        i.putExtra(isSetPwdKey, issetpwd);
        i.putExtra(hasPassedKey, hasPassed);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSetPwd = getCurrentIntent().getBooleanExtra(isSetPwdKey, false);
        hasPassed = getCurrentIntent().getBooleanExtra(hasPassedKey, false);
        setContentView(R.layout.activity_lock_screen);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip action is only offered once the user has already been verified.
        if (hasPassed) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_lock_screen, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.action_skip_lock) {
            // Records that setting a gesture was skipped for this phone number, then closes the
            // screen.
            DataSerializeHelper.setSkipSetGestureLockState(this, true, AccountManager.getLastPhoneNum(this));
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void initComponents() {
        lockPatternView.setOnPatternListener(this);
    }

    @Override
    protected void initTitleBar() {
        // Binding happens here, so every bound field is null until this method has run.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        lockGesture = DataSerializeHelper.getLockGesture(this, AccountManager.getLastPhoneNum(this));
        // With no stored gesture, or after a successful check, the screen enters set mode and the
        // link reads reset. Otherwise it verifies and the link reads forget.
        if (TextUtils.isEmpty(lockGesture) || hasPassed) {
            forgetText.setText(R.string.lockscreen_reset_pwd);
            forgetText.setTag(R.string.lockscreen_reset_pwd);
            isStep1 = true;
        } else {
            forgetText.setText(R.string.lockscreen_forget_pwd);
            forgetText.setTag(R.string.lockscreen_forget_pwd);
        }
        if (isSetPwd) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // With no gesture stored, the title is the set title; with one stored, the title is
            // the close title.
            if (StringUtils.isEmpty(lockGesture)) {
                setTitle(R.string.lockscreen_title);
            } else {
                setTitle(R.string.lockscreen_title_close);
            }
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        //如果设置过手势密码，则进入此判断
        if (!StringUtils.isEmpty(lockGesture) && !hasPassed) {
            // The same Arrays.toString form is used when saving, so equal cell sequences produce
            // equal strings.
            String newGesture = Arrays.toString(pattern.toArray());
            if (newGesture.equalsIgnoreCase(lockGesture)) {
                // When changing the gesture, a match deletes the stored one and relaunches with
                // hasPassed false. The new instance then finds no stored gesture and enters set
                // mode.
                if (isSetPwd) {
                    DataSerializeHelper.deleteLockGesture(this, AccountManager.getLastPhoneNum(this));
                    launch(getActivity(), isSetPwd, false);
                    finish();
                } else {
                    finish();
                }
            } else {
                showToast(R.string.lockpattern_error);
                lockPatternView.clearPattern();
            }
        } else {
            // Set mode, reached when no gesture is stored or hasPassed is true; in both cases
            // initTitleBar has set isStep1.
            if (isStep1) {
                // The first entry is copied into a new list, so it does not share the list passed
                // in by the view.
                choosePattern = new ArrayList<>(pattern);
                isStep1 = false;
                tipsText.setText(R.string.lockscreen_tips_twice);
                lockPatternView.clearPattern();
                showToast(R.string.lockscreen_tips_twice);
            } else {
                // choosePattern is non-null here because the first entry set it before isStep1
                // became false. A mismatch keeps the first entry and asks for the second again.
                if (!choosePattern.equals(pattern)) {
                    showToast(R.string.lockscreen_tips_difference);
                    lockPatternView.clearPattern();
                } else {
                    showToast(R.string.lockscreen_tips_setsuccess);
                    DataSerializeHelper.setLockGesture(this, Arrays.toString(choosePattern.toArray()), AccountManager.getLastPhoneNum(this));
                    finish();
                }
            }
        }
    }

    /**
     * Only acts when isSetPwd is set: it clears the drawing and the saved first entry, so entry
     * starts over from step one.
     */
    @OnClick(R.id.lockscreen_reset_forget_text)
    void onForgetReset() {
        if (isSetPwd) {
            lockPatternView.clearPattern();
            isStep1 = true;
            tipsText.setText(R.string.lockscreen_tips);
            choosePattern = null;
        }
    }

    /**
     * Back is ignored unless the screen was opened to set or close the gesture, so a verification
     * screen cannot be dismissed this way.
     */
    @Override
    public void onBackPressed() {
        if (isSetPwd) {
            finish();
        }
    }

    /**
     * True when a non-empty gesture is stored for the last phone number.
     */
    public static boolean hasSetGesturePwd(Context ctx) {
        return !StringUtils.isEmpty(DataSerializeHelper.getLockGesture(ctx, AccountManager.getLastPhoneNum(ctx)));
    }

    /**
     * Returns the previous skip state and marks it as skipped as a side effect. The first call for
     * a phone number returns false, and every later call returns true.
     */
    public static boolean hasSkipSetGesture(Context ctx) {
        boolean isHasSkip = true;
        String uid = AccountManager.getLastPhoneNum(ctx);
        if (!DataSerializeHelper.isSkipSetGestureLock(ctx, uid)) {
            DataSerializeHelper.setSkipSetGestureLockState(ctx, true, uid);
            isHasSkip = false;
        }
        return isHasSkip;
    }

}
