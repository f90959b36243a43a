/*
 * Runs the identity steps in one container, swapping step fragments in place while a single
 * presenter carries the entered data and the skip flag from step to step. Callers start it through
 * launch, which puts the skip flag into the Intent; initComponents reads that flag into the
 * presenter before showing step one. Fragments reach the shared presenter through
 * getIdentityPresenter.
 */
package com.evrotor.houselive.identity.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.identity.presenter.IdentityPresenter;

/**
 * Hosts the three identity steps, one after another, with one presenter for all of them.
 */
public class IdentityActivity extends BaseActivity {
    /**
     * Intent extra key, written by launch and read back in initComponents.
     */
    private static final String SKIP_ABLE = "skipAble";

    /**
     * Created once per activity instance and kept for its lifetime, so data entered in one step is
     * still there when the next step's fragment asks for it.
     */
    private final IdentityPresenter identityPresenter = new IdentityPresenter();

    public static void launch(Activity from) {
        // Without the flag the steps cannot be skipped.
        launch(from, false);
    }

    /**
     * skipAble lets each step be skipped, as after registration.
     */
    public static void launch(Activity from, boolean skipAble) {
        Intent i = new Intent(from, IdentityActivity.class);
        i.putExtra(SKIP_ABLE, skipAble);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);
    }

    @Override
    protected void initTitleBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle(R.string.identity_info);
    }

    @Override
    protected void initComponents() {
        // A missing extra reads as false. The presenter must get the flag before step one is
        // created, because that fragment reads isSkipAble when its view is built.
        identityPresenter.setSkipAble(getIntent().getBooleanExtra(SKIP_ABLE, false));
        String tag = IdentityInfoFragmentWithStep1.class.getName();
        // The class name serves both as the class to instantiate and as the fragment tag, so the
        // step can later be found by that tag.
        replaceFragment(Fragment.instantiate(this, tag, null), tag);
    }

    public IdentityPresenter getIdentityPresenter() {
        return identityPresenter;
    }

    /**
     * Each step replaces the previous one in R.id.container and nothing is added to the back
     * stack, so the back key leaves the activity instead of returning to an earlier step.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        // commitAllowingStateLoss lets a step change go through even after the activity has saved
        // its state; in that case the change may be missing when the activity is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commitAllowingStateLoss();
    }
}
