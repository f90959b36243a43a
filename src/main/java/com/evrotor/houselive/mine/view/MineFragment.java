/*
 * Shows the user's "mine" page: the name label and entry buttons for applications, trades,
 * repayments, coupons, bank cards, settings and calling support. onResume refreshes the login
 * state and the label. checkUserState gates each entry, opening registration instead when the user
 * is logged out. connectUs places a phone call. It first asks for call permission when needed, and
 * onRequestPermissionsResult retries it once the permission is granted. onCreateView turns on the
 * options menu and onViewCreated binds the views, so nameText is usable only after onViewCreated.
 */
package com.evrotor.houselive.mine.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evrotor.houselive.R;
import com.evrotor.houselive.account.view.RegisterActivity;
import com.evrotor.houselive.bankcard.view.MineBankCardActivity;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.loan_query.view.MyApplyListActivity;
import com.evrotor.houselive.mytrade.view.TradeListActivity;
import com.evrotor.houselive.preference.view.PreferenceActivity;
import com.evrotor.houselive.repay.view.RepayListActivity;

/**
 * 我的
 *
 */
public class MineFragment extends Fragment {

    @Bind(R.id.mine_name_lb)
    TextView nameText;
    /**
     * Cached login state, refreshed in each onResume and read by checkUserState.
     */
    boolean isUserLogin = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);


    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新登录状态
        isUserLogin = AccountManager.isUserLogin(getActivity());
        if (isUserLogin) {
            nameText.setText(AccountManager.getLastPhoneNum(getActivity()));
        } else {
            nameText.setText(R.string.mine_text_unlogin);
        }
    }

    @OnClick(R.id.mine_name_lb)
    public void onUserNameClick() {
        // Logged-out users are sent to registration instead of seeing the dialog.
        if (!checkUserState()) {
            return;
        }
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("修改手机号")
                .setContentText("手机号码不能随便修改哦，修改请联系客服。电话：400-000-0000")
                .setCancelText("取消")
                .setConfirmText("去修改")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        // The confirm button closes the dialog and goes straight to the support
                        // call.
                        connectUs();
                    }
                })
                .show();
    }

    @OnClick(R.id.mine_apply_btnlayout)
    void apply() {
        if (checkUserState()) {
            MyApplyListActivity.launch(getActivity());
        }
    }


    @OnClick(R.id.mine_dealinfo_btnlayout)
    void dealInfo() {
        if (checkUserState()) {
            TradeListActivity.launch(getActivity());
        }
    }

    @OnClick(R.id.mine_repay_btnlayout)
    void repay() {
        if (checkUserState()) {
            RepayListActivity.launch(getActivity());
        }
    }

    @OnClick(R.id.mine_hongbao_btnlayout)
    void hongbao() {
        if (checkUserState()) {
            BriberyMoneyActivity.launch(getActivity());
        }
    }

    @OnClick(R.id.mine_bankcards)
    void bankcard() {
        if (checkUserState()) {
            MineBankCardActivity.launch(getActivity());
        }
    }

    @OnClick(R.id.connect_us_btn)
    void connectUs() {
        // ACTION_CALL dials at once without the dialer, so the app needs call permission; without it
        // the permission is asked for and the call follows its grant.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // The call is retried only after the grant arrives in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "4000000000"));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so any grant of the first permission retries the call;
        // a denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            connectUs();
        }
    }

    /**
     * Returns true only when logged in; otherwise it opens RegisterActivity and returns false, so
     * the caller does nothing.
     */
    boolean checkUserState() {
        if (isUserLogin) {
            return true;
        } else {
            RegisterActivity.launch(getActivity());
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the fragment's onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_setting, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.action_settings) {
            if (checkUserState()) {
                PreferenceActivity.launch(getActivity());
            }
            // The settings item counts as handled even when the user is logged out and gets
            // registration instead.
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
