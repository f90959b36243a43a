/*
 * Generic host screen that shows one fragment chosen at launch time. launch packs the title,
 * fragment class name and tag into the intent, together with any caller arguments. initComponents
 * then rebuilds the fragment from those extras and places it in the container view.
 */
package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.evrotor.houselive.R;

public class SingleFragmentActivity extends BaseActivity {

    Toolbar toolbar;

    private static final String PAGE_TITLE = "pageTitle";
    private static final String PAGE_CLASS_NAME = "pageClassName";
    private static final String PAGE_TAG = "pageTag";

    public static void launch(Activity from, Bundle args, String pageName, String pageClassName, String pageTag) {
        Intent intent = new Intent(from, SingleFragmentActivity.class);
        intent.putExtra(PAGE_TITLE, pageName);
        intent.putExtra(PAGE_CLASS_NAME, pageClassName);
        intent.putExtra(PAGE_TAG, pageTag);
        // The caller's args are merged after the three page keys, so an args entry named
        // pageTitle, pageClassName or pageTag replaces the launch value.
        if (args != null) {
            intent.putExtras(args);
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
    }

    @Override
    protected void initComponents() {
        Intent intent = getIntent();

        // All extras, including the three page keys, become the fragment's arguments.
        Bundle fragmentArgs = intent.getExtras();
        String pageName = intent.getStringExtra(PAGE_TITLE);
        String pageClassName = intent.getStringExtra(PAGE_CLASS_NAME);
        String pageTag = intent.getStringExtra(PAGE_TAG);

        setTitle(pageName);


        Fragment fragment = Fragment.instantiate(this, pageClassName, fragmentArgs);
        replaceFragment(fragment, pageTag);
    }

    @Override
    protected void initTitleBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void replaceFragment(Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commitAllowingStateLoss();
    }
}
