/*
 * Shows the user's trades as a paged list with pull-down refresh, pull-up load-more and a spinner
 * that filters by direction. onCreate sets the layout, initTitleBar binds the views and sets up
 * the toolbar, and initComponents wires the adapter, swipe layout, spinner and row clicks. The
 * fields pageNo, pageTotal and currentFilterType are shared by the swipe and spinner listeners and
 * by loadMyTradeList, whose callback replaces or appends the adapter's rows and stops the refresh
 * indicator. Choosing a filter or pulling down resets pageNo to 1, while pulling up advances it
 * only while pages remain.
 */
package com.evrotor.houselive.mytrade.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bison.library.ISwipeView;
import com.bison.library.SwipeMode;
import com.bison.library.SwipeRefreshLayout;
import com.evrotor.apphook.extras.HouseLiveSwipeView;
import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.mytrade.model.TradeItemInfo;
import com.evrotor.houselive.mytrade.model.TradeListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TradeListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.empty_view)
    TextView emptyView;
    @Bind(R.id.trade_list_spinner)
    Spinner filterSpinner;

    /**
     * Number of items requested per page.
     */
    private int pageSize = 30;
    /**
     * Page number, counted from 1, of the most recent request; the success handler only accepts a
     * response whose page matches it.
     */
    private int pageNo = 1;
    /**
     * Total page count from the last response with a body; it is 0 until then, so load-more shows
     * the last-page toast before any page has arrived.
     */
    private int pageTotal;


    ISwipeView swipeView = null;
    SwipeRefreshLayout layout = null;
    @Bind(R.id.trade_listview)
    ListView listView;
    TradeListAdapter tradeListAdapter;
    /**
     * A null value asks for all trades; otherwise it is "ROLL_IN" or "ROLL_OUT", set by the
     * spinner.
     */
    String currentFilterType = null;

    // trade type code -> display text
    Map<String,String> tradeType = new TreeMap<>();

    /**
     * Starts the screen with no extras.
     */
    public static void launch(Activity from) {
        Intent i = new Intent(from, TradeListActivity.class);
        from.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_list);
    }

    @Override
    protected void initComponents() {
        // The keys are matched against the item's trade type in getView, and a type not listed
        // here gets no detail text.
        tradeType.put("REPAYMENT","还款");
        tradeType.put("REFUNDMENT","退款");
        tradeType.put("LOAN","房租借款");
        tradeType.put("DOWNPAYMENT","支付首付款");
        tradeType.put("MOBILE_RECHARGE","话费充值");

        // This uses listView, emptyView and filterSpinner, so ButterKnife.bind in initTitleBar
        // must already have run.
        tradeListAdapter = new TradeListAdapter(this);
        listView.setAdapter(tradeListAdapter);
        listView.setEmptyView(emptyView);

        swipeView = new HouseLiveSwipeView(this);
        // BOTH enables both the pull-down refresh and the pull-up load-more that onRefresh tells
        // apart.
        layout = SwipeRefreshLayout.attach(listView, swipeView, SwipeMode.BOTH);
        layout.setOnSwipeRefreshListener(new SwipeRefreshLayout.SwipeRefreshListener() {
            // true: reload from the first page; false: load the next page
            @Override
            public void onRefresh(boolean isRefresh) {
                if (isRefresh) {
                    pageNo = 1;
                    loadMyTradeList(currentFilterType, true);
                } else if (pageTotal > pageNo) {
                    pageNo ++;
                    loadMyTradeList(currentFilterType, false);
                } else {
                    // No request is made on this path, so the indicator has to be stopped here.
                    layout.setRefreshing(false);
                    showToast(R.string.http_datalist_lastpage);
                }
            }
        });

        // Positions 0, 1 and 2 map to null, "ROLL_IN" and "ROLL_OUT" in onItemSelected below.
        ArrayAdapter<String> tradeFilterAdapter = new ArrayAdapter<String>(this, R.layout.recharge_spinner_item, new String[] {"全部", "转入", "转出"});
        tradeFilterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        filterSpinner.setAdapter(tradeFilterAdapter);
        // Apart from the swipe listener, this is the only place in the class that starts a load.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1:
                        currentFilterType = "ROLL_IN";
                        break;
                    case 2:
                        currentFilterType = "ROLL_OUT";
                        break;
                    default:
                        currentFilterType = null;
                }
                // A new filter restarts at page 1 as a refresh, so rows from the previous filter
                // are replaced and not appended.
                pageNo = 1;
                loadMyTradeList(currentFilterType, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition returns the adapter's TradeItemInfo for that row, and its
                // trade number opens the detail screen.
                TradeItemInfo item = (TradeItemInfo)adapterView.getItemAtPosition(i);
                TradeDetailActivity.launch(getActivity(), item.getTradeNo());
            }
        });
    }

    @Override
    protected void initTitleBar() {
        // This binds all four view fields, which the toolbar setup here and initComponents depend
        // on.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_trade_list);
    }

    private void loadMyTradeList(String type, final boolean isRefresh) {
        // The dialog is dismissed at the start of both onFail and success.
        showProgressDialog(R.string.loading);

        // pageNo is read when the call is made, and the response is later checked against whatever
        // pageNo is by then.
        BaseApp.getApp().getService().getMyTradeList(pageNo, pageSize, type, new RestCallBack<TradeListInfo>() {

            @Override
            protected void onFail(RetrofitError error) {
                dismissProgressDialog();
                // NETWORK and UNEXPECTED failures show the timeout message, and every other kind
                // shows the unknown-error message.
                if(error.getKind() == RetrofitError.Kind.NETWORK || error.getKind() == RetrofitError.Kind.UNEXPECTED) {
                    showToast(R.string.http_error_timeout);
                } else {
                    showToast(R.string.http_error_unknown);
                }
                // The page that failed is asked for again by the next load-more.
                if (!isRefresh) {
                    pageNo--;
                }
                layout.setRefreshing(false);
            }

            @Override
            public void success(TradeListInfo tradeListInfo, Response response) {
                dismissProgressDialog();
                if (tradeListInfo != null) {
                    // pageTotal is updated even when the page below is ignored.
                    pageTotal = tradeListInfo.getPageTotal();
                    // ignore responses for a page that is no longer the current one
                    if(tradeListInfo.getPageNo() == pageNo && tradeListInfo.getResult() != null) {

                        // A refresh replaces the rows and a load-more appends them, so with
                        // pageSize 30 the list holds 60 rows after page 2.
                        if (isRefresh) {
                            tradeListAdapter.setDataSource(tradeListInfo.getResult());
                        } else {
                            tradeListAdapter.appendDataSource(tradeListInfo.getResult());
                        }
                        tradeListAdapter.notifyDataSetChanged();
                    }
                }
                // Stopped for a null body too.
                layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly.
        finish();
    }

    /**
     * Caches a row's five TextViews in the row view's tag so that recycled rows skip findViewById.
     */
    class HolderView {
        public TextView tradeTypeText;
        public TextView amountText;
        public TextView dateText;
        public TextView detailText;
        public TextView statusText;
    }

    /**
     * itemList belongs to the adapter and is changed only by setDataSource and appendDataSource.
     */
    class TradeListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private List<TradeItemInfo> itemList = new ArrayList<>();

        public TradeListAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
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
            // Every id is 0, and row clicks look items up by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A layout is inflated only when there is no recycled row, and every field is set
            // again below, so nothing from the row's old item remains visible.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.trade_list_item, null);
                HolderView mhoderview = new HolderView();
                mhoderview.tradeTypeText = (TextView)convertView.findViewById(R.id.trade_list_item_type_text);
                mhoderview.amountText = (TextView)convertView.findViewById(R.id.trade_list_item_money_text);
                mhoderview.dateText = (TextView)convertView.findViewById(R.id.trade_list_item_time_text);
                mhoderview.detailText = (TextView)convertView.findViewById(R.id.trade_list_item_detail_text);
                mhoderview.statusText = (TextView)convertView.findViewById(R.id.trade_list_item_status_text);

                convertView.setTag(mhoderview);
            }

            HolderView mhoderview = (HolderView)convertView.getTag();
            TradeItemInfo itemInfo = itemList.get(position);

            // Any flow other than "ROLL_IN", ignoring case, is shown as outgoing. For example, an
            // amount of 100 shows as "+100元" when incoming and "-100元" otherwise.
            if (itemInfo.getTradeFlow().equalsIgnoreCase("ROLL_IN")) {
                mhoderview.tradeTypeText.setText("转入");
                mhoderview.amountText.setText("+" + itemInfo.getTradeAmount() + "元");
            } else {
                mhoderview.tradeTypeText.setText("转出");
                mhoderview.amountText.setText("-" + itemInfo.getTradeAmount() + "元");
            }

            // Only "FAIL" uses the fail colour, and any status other than "FAIL" or "PROCESSING"
            // is shown as the success text.
            if (itemInfo.getTradeStatus().equals("FAIL")) {
                mhoderview.statusText.setText("失败");
                mhoderview.amountText.setTextColor(getResources().getColorStateList(R.color.mytrade_fail_color));
            } else if (itemInfo.getTradeStatus().equals("PROCESSING")) {
                mhoderview.statusText.setText("处理中");
                mhoderview.amountText.setTextColor(getResources().getColorStateList(R.color.mytrade_succ_color));
            } else {
                mhoderview.statusText.setText("成功");
                mhoderview.amountText.setTextColor(getResources().getColorStateList(R.color.mytrade_succ_color));
            }

            mhoderview.dateText.setText(TimeUtils.getTime(itemInfo.getLastUpdateTime(), TimeUtils.DEFAULT_DATE_FORMAT));
            // A type code missing from tradeType yields null, which leaves the detail text empty.
            mhoderview.detailText.setText(tradeType.get(itemInfo.getTradeType()));

            return convertView;
        }

        /**
         * The given items are copied into itemList, so later changes to the caller's list object
         * do not change the rows.
         */
        public void setDataSource(List<TradeItemInfo> list) {
            itemList.clear();
            itemList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * New items go after the existing rows, keeping the earlier pages in their order.
         */
        public void appendDataSource(List<TradeItemInfo> list) {
            itemList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
