/*
 * Shows a settings list, opens a different screen for each of the first four rows, and logs out
 * from a button. The presenter is created at construction. The views are bound when initTitleBar
 * runs, and initComponents then fills the list from the presenter with a PreferenceAdapter. The
 * adapter fills row 1 from LockScreenActivity.hasSetGesturePwd each time it is drawn, and onResume
 * redraws the rows so that row stays current when the user returns to this screen.
 */
package com.evrotor.houselive.preference.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrotor.apphook.commons.Constants;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.view.FindPwdActivity;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.WebViewActivity;
import com.evrotor.houselive.lockscreen.view.LockScreenActivity;
import com.evrotor.houselive.preference.model.PreferenceInfo;
import com.evrotor.houselive.preference.presenter.PreferencePresenter;

import java.util.List;

public class PreferenceActivity extends BaseActivity implements IPreferenceActivity{
    public static void launch(Activity from) {
        Intent i = new Intent(from, PreferenceActivity.class);
        from.startActivity(i);
    }
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.preference_list)
    ListView listView;
    PreferencePresenter preferencePresenter;

    {
        // The instance initializer runs before any lifecycle method, so the presenter already
        // holds this activity when the base class calls the init hooks.
        preferencePresenter = new PreferencePresenter(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
    }

    /**
     * notifyDataSetChanged makes the list call getView again, which re-reads the gesture-password
     * state for row 1. It assumes initComponents has already installed a PreferenceAdapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((PreferenceAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * listView is only assigned by ButterKnife.bind in initTitleBar, so this must run after
     * initTitleBar or setAdapter hits a null field.
     */
    @Override
    protected void initComponents() {
        List<PreferenceInfo> preferenceList = preferencePresenter.getPreferenceList();
        listView.setAdapter(new PreferenceAdapter(preferenceList, this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are hardcoded, so they must follow the order of the list from
                // getPreferenceList. Any position above 3 does nothing. Position 1 matches the row
                // whose text the adapter replaces with the gesture-password state.
                switch (position){
                    case 0:
                        FindPwdActivity.launch(PreferenceActivity.this);
                        break;
                    case 1:
                        LockScreenActivity.launch(PreferenceActivity.this, true, false);
                        break;
                    case 2:
                        WebViewActivity.launch(PreferenceActivity.this, Constants.aboutUsURL, "关于悦栖");
                        break;
                    case 3:
                        WebViewActivity.launch(PreferenceActivity.this, Constants.QAURL, "Q&A");
                        break;
                }
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // Binding happens here and not in onCreate, so every use of toolbar or listView depends on
        // this hook running first.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_preference);

    }

    @OnClick(R.id.preference_logout_btn)
    void onLogout() {
        // finish closes this screen after the account is logged out, so the user does not stay on
        // settings.
        AccountManager.logout(this);
        finish();
    }

    @Override
    public void onGestureStateChanged(boolean hasSetGesturePwd) {

    }

    class PreferenceAdapter extends BaseAdapter {
        private List<PreferenceInfo> itemList;
        private LayoutInflater mInflater;
        private Context ctx;
        /**
         * Stores the given list itself, so the rows reflect that list's contents each time the
         * adapter redraws.
         */
        PreferenceAdapter(List<PreferenceInfo> dataSource, Context context) {
            this.itemList = dataSource;
            this.mInflater = LayoutInflater.from(context);
            this.ctx = context;
        }
        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when there is no recycled row. With a null parent, the item
                // layout's own root layout parameters are dropped.
                convertView = mInflater.inflate(R.layout.preference_list_item, null);
            }
            TextView titleView = (TextView) convertView.findViewById(R.id.preference_list_item_title);
            titleView.setText(itemList.get(position).getTitle());

            TextView infoView = (TextView) convertView.findViewById(R.id.preference_list_item_info);
            infoView.setText(itemList.get(position).getInfo());
            // For row 1 the model's info text is overwritten each time the row is drawn, with one
            // fixed string when a gesture password is set and another when it is not.
            if (position == 1) {
                if (LockScreenActivity.hasSetGesturePwd(ctx)) {
                    infoView.setText("已设置");
                } else {
                    infoView.setText("未设置");
                }
            }

            return convertView;
        }
    }
}
