/*
 * Shows the user's recharge history as a paged list with pull-to-refresh and load-more, where
 * tapping a row expands or collapses its details. initComponents builds the adapter, attaches the
 * swipe layout and asks for page 1. loadRechargeHistory's callbacks either replace or append the
 * rows, stop the spinner and keep pageNo and pageTotal in step with the server. initComponents
 * uses views that are bound in initTitleBar, so that binding must run first. The status-text map
 * is built on the first successful response and is read by the adapter when it draws each row.
 */
package com.evrotor.houselive.recharge.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bison.library.ISwipeView;
import com.bison.library.SwipeMode;
import com.bison.library.SwipeRefreshLayout;
import com.evrotor.apphook.commons.MultiTypeCommonAdapter;
import com.evrotor.apphook.commons.ViewHolder;
import com.evrotor.apphook.extras.HouseLiveSwipeView;
import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.recharge.model.RechargeHistoryItemInfo;
import com.evrotor.houselive.recharge.model.RechargeHistoryListResponse;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RechargeHistoryActivity extends BaseActivity {

    /**
     * Starts the screen with no extras, since all of its data comes from the server.
     */
    public static void launch(Activity from) {
        Intent intent = new Intent(from, RechargeHistoryActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
    }

    /**
     * Number of records asked for in each request.
     */
    private int pageSize = 30;

    /**
     * One-based page last requested. The swipe listener sets it, and a failed load-more rolls it
     * back.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * the first reply fails the check 0 > 1 and only shows the last-page toast.
     */
    private int pageTotal;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recharge_history_list)
    ListView historyListView;

    @Bind(R.id.recharge_history_empty_view)
    TextView emptyView;

    RechargeHistoryAdapter rechargeHistoryAdapter;
    Map<String,String> rechargeStatusMap;

    @Override
    protected void initComponents() {
        // Starts with no list. convert fills the detail views only for items whose type is 1.
        rechargeHistoryAdapter = new RechargeHistoryAdapter(this, null, R.layout.recharge_history_list_item, R.layout.recharge_history_list_item_expand);
        historyListView.setAdapter(rechargeHistoryAdapter);

        swipeView = new HouseLiveSwipeView(this);
        // SwipeMode.BOTH enables both pull-down and pull-up. The listener's isRefresh flag tells a
        // refresh apart from a load-more.
        layout = SwipeRefreshLayout.attach(historyListView, swipeView, SwipeMode.BOTH);
        layout.setOnSwipeRefreshListener(new SwipeRefreshLayout.SwipeRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                // A refresh always goes back to page 1 and passes true, so the adapter's list is
                // replaced rather than extended.
                if (isRefresh) {
                    pageNo = 1;
                    loadRechargeHistory(pageNo, true);
                    return;
                }
                // With pageTotal 3 and pageNo 2, page 3 is requested and appended. With pageNo 3,
                // no request is made.
                if (pageTotal > pageNo) {
                    pageNo += 1;
                    loadRechargeHistory(pageNo, false);
                } else {
                    // The spinner is stopped here because no callback will stop it.
                    layout.setRefreshing(false);
                    showToast(R.string.http_datalist_lastpage);
                }
            }
        });

        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RechargeHistoryItemInfo itemInfo = rechargeHistoryAdapter.getItem(position);
                // Flips the item between collapsed (0) and expanded (1) in place. The redraw then
                // lets convert fill or skip the detail fields, and the state lasts until a refresh
                // replaces the list.
                if (itemInfo.type == 0) {
                    itemInfo.type = 1;
                } else {
                    itemInfo.type = 0;
                }
                rechargeHistoryAdapter.notifyDataSetChanged();
            }
        });

        loadRechargeHistory(pageNo, true);
    }

    /**
     * The pageNo parameter shadows the field, so onFail changes the field through
     * RechargeHistoryActivity.this. Both callbacks close the progress dialog and stop the swipe
     * spinner.
     */
    void loadRechargeHistory(int pageNo, final boolean isRefresh) {
        showProgressDialog();
        BaseApp.getApp().getService().getRechargeHistoryList(pageNo,pageSize,new RestCallBack<RechargeHistoryListResponse>() {
            @Override
            protected void onFail(RetrofitError error) {
                dismissProgressDialog();
                // The page that failed is asked for again by the next load-more.
                if (!isRefresh) {
                    RechargeHistoryActivity.this.pageNo--;
                }
                layout.setRefreshing(false);
            }

            @Override
            public void success(RechargeHistoryListResponse rechargeHistoryListResponse, Response response) {
                dismissProgressDialog();
                layout.setRefreshing(false);
                // A null body or list shows the empty view and leaves pageTotal and the adapter's
                // rows unchanged.
                if (rechargeHistoryListResponse == null || rechargeHistoryListResponse.getList() == null){
                    historyListView.setEmptyView(emptyView);
                    return;
                }
                // Stored so that the next load-more can decide whether another page exists.
                pageTotal = rechargeHistoryListResponse.getPageCnt();
                // An empty page still falls through, so a refresh replaces the rows with the empty
                // list and the empty view appears.
                if (rechargeHistoryListResponse.getList().size() == 0) {
                    historyListView.setEmptyView(emptyView);
                }
                // Maps the server's status codes to display text, built once. It is filled before
                // any list reaches the adapter, so convert never finds it null. A code that is not
                // listed maps to null.
                if (rechargeStatusMap == null){
                    rechargeStatusMap = new TreeMap<>();
                    rechargeStatusMap.put("WAIT","等待充值");
                    rechargeStatusMap.put("PROCESSING","充值中");
                    rechargeStatusMap.put("SUCCESS","充值成功");
                    rechargeStatusMap.put("FAIL","充值失败");
                    rechargeStatusMap.put("FAIL_REFUND","充值失败，可退款");
                }
                // A refresh replaces the adapter's data, while a load-more adds the new page after
                // the existing rows.
                if (isRefresh) {
                    rechargeHistoryAdapter.notifyDataSetChanged(rechargeHistoryListResponse.getList());
                } else {
                    rechargeHistoryAdapter.appendData(rechargeHistoryListResponse.getList());
                }

            }
        });
    }

    @Override
    protected void initTitleBar() {
        // The Bind fields become usable only after this call, and initComponents depends on them.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_recharge_history);
    }


    /**
     * Assigned in initComponents. layout is also used by the load callbacks and the listener to
     * stop the spinner.
     */
    ISwipeView swipeView = null;
    SwipeRefreshLayout layout = null;

    /**
     * Inner class, so it reads the activity's rechargeStatusMap directly.
     */
    class RechargeHistoryAdapter extends MultiTypeCommonAdapter<RechargeHistoryItemInfo> {

        public RechargeHistoryAdapter(Context context, List<RechargeHistoryItemInfo> mList, int layoutId, int layoutId2) {
            super(context, mList, layoutId, layoutId2);
        }

        @Override
        public void convert(ViewHolder helper, RechargeHistoryItemInfo data, int position) {
            TextView stateText = helper.getView(R.id.recharge_history_item_state);
            TextView timeText = helper.getView(R.id.recharge_history_item_time);
            TextView amountText = helper.getView(R.id.recharge_history_item_amount);
            String time = "充值时间："+TimeUtils.getTime(data.getRechargeTime(),TimeUtils.DEFAULT_DATE_FORMAT);
            timeText.setText(time);
            String state = rechargeStatusMap.get(data.getRechargeStatus());
            stateText.setText(state);
            String rechargeAmount = "面值："+data.getRechargeAmount()+"元";
            amountText.setText(rechargeAmount);
            // The detail ids are looked up only for rows marked as expanded.
            if (data.type == 1){
                TextView detailAmountText = helper.getView(R.id.recharge_history_item_mianzhi);
                detailAmountText.setText(rechargeAmount);
                TextView detailStateText = helper.getView(R.id.recharge_history_item_actrulstate);
                detailStateText.setText("充值状态："+state);
                TextView detailtimeText = helper.getView(R.id.recharge_history_item_chargetime);
                detailtimeText.setText(time);
                TextView mobilNoText = helper.getView(R.id.recharge_history_item_mobileno);
                mobilNoText.setText("充值号码："+data.getMobile());
                TextView acturlPayText = helper.getView(R.id.recharge_history_item_actrulpay);
                acturlPayText.setText("实付："+data.getActualPayAmount()+"元");
            }


        }
    }
}
