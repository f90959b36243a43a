/*
 * This screen shows a paged list of the user's loan applications. Pulling down reloads page one
 * and replaces the rows, pulling up fetches the next page and appends it, and tapping a row opens
 * that order's detail screen. pageNo and pageTotal are shared between the swipe listener and the
 * request callback: pageNo moves forward before a load-more request and moves back if it fails.
 * initComponents uses views that are only assigned by ButterKnife.bind in initTitleBar, so it
 * relies on initTitleBar having run first.
 */
package com.evrotor.houselive.loan_query.view;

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

import com.bison.library.ISwipeView;
import com.bison.library.SwipeMode;
import com.bison.library.SwipeRefreshLayout;
import com.evrotor.apphook.extras.HouseLiveSwipeView;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.loan_query.model.ApplyItemInfo;
import com.evrotor.houselive.loan_query.model.ApplyListInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyApplyListActivity extends BaseActivity {
    /**
     * This is the number of rows asked for per request, and pageNo counts from 1.
     */
    private int pageSize = 30;
    private int pageNo = 1;
    /**
     * pageTotal stays 0 until the first successful response, so a pull-up before then shows the
     * last-page toast without making any request.
     */
    private int pageTotal;
    @Bind(R.id.apply_listview)
    ListView listView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.empty_view)
    TextView emptyView;
    ApplyListAdapter applyListAdapter;

    ISwipeView swipeView = null;
    SwipeRefreshLayout layout = null;

    public static void launch(Activity from) {
        Intent intent = new Intent(from, MyApplyListActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_list);
    }

    @Override
    protected void initComponents() {
        // The empty view is shown instead of the list whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        applyListAdapter = new ApplyListAdapter(this);
        listView.setAdapter(applyListAdapter);

        swipeView = new HouseLiveSwipeView(this);
        // BOTH turns on pull-down and pull-up together, and the listener's boolean tells them
        // apart: true means refresh, false means load more.
        layout = SwipeRefreshLayout.attach(listView, swipeView, SwipeMode.BOTH);
        layout.setOnSwipeRefreshListener(new SwipeRefreshLayout.SwipeRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                if (isRefresh) {
                    pageNo = 1;
                    tryLoadData(isRefresh);
                } else {
                    // Example: with pageTotal 3 and pageNo 2, pageNo becomes 3 and a request is
                    // made. With pageNo already 3, the spinner stops and the last-page toast
                    // appears.
                    if (pageTotal > pageNo) {
                        pageNo++;
                        tryLoadData(isRefresh);
                    } else {
                        layout.setRefreshing(false);
                        showToast(R.string.http_datalist_lastpage);
                    }
                }
            }
        });
        //设置item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's getItem returns the ApplyItemInfo at that index in its row list.
                ApplyItemInfo itemInfo = (ApplyItemInfo) parent.getAdapter().getItem(position);
                LoanQueryActivity.launch(getActivity(), itemInfo.getOrderNo());
            }
        });
        //尝试加载数据
        tryLoadData(true);
    }

    private void tryLoadData(final boolean isRefresh) {
        // One progress dialog is shown per request, and it is dismissed on both success and
        // failure.
        showProgressDialog(R.string.loading);
        BaseApp.getApp().getService().getApplyList(pageNo, pageSize, new RestCallBack<ApplyListInfo>() {
            @Override
            public void success(ApplyListInfo applyListInfo, Response response) {
                dismissProgressDialog();
                if (applyListInfo != null) {
                    pageTotal = applyListInfo.getPageTotal();
                    // Replies for any page other than the current pageNo are dropped. For example,
                    // a late page-2 reply that arrives after a refresh has reset pageNo to 1 is
                    // ignored. pageTotal is still updated from it before this check.
                    if (applyListInfo.getPageNo() == pageNo) {
                        if (isRefresh) {
                            applyListAdapter.setDataSource(applyListInfo.getResult());
                        } else {
                            applyListAdapter.appendDataSource(applyListInfo.getResult());
                        }
                        applyListAdapter.notifyDataSetChanged();
                    }
                }
                // Stopped for a null body too.
                layout.setRefreshing(false);
            }

            @Override
            protected void onFail(RetrofitError error) {
                dismissProgressDialog();
                // NETWORK and UNEXPECTED failures both show the timeout message. HTTP and
                // CONVERSION failures show the generic one.
                if (error.getKind() == RetrofitError.Kind.NETWORK || error.getKind() == RetrofitError.Kind.UNEXPECTED) {
                    showToast(R.string.http_error_timeout);
                } else {
                    showToast(R.string.http_error_unknown);
                }
                // The page that failed is asked for again by the next load-more.
                if (!isRefresh) {
                    // Example: a pull-up moved pageNo from 2 to 3, so a failure sets it back to 2
                    // and the next pull-up requests 3 again. A failed refresh leaves pageNo at 1
                    // and keeps the old rows.
                    pageNo--;
                }
                layout.setRefreshing(false);
            }
        });

    }


    @Override
    protected void initTitleBar() {
        // The view fields are assigned here, which is why initComponents has to run after this
        // method.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.title_activity_my_apply_list);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Statuses map to string ids. APPLYING is compared ignoring case; APPLY_FAIL, APPLY_SUCCESS,
     * WAIT_LOAN and LOAN_FAIL match as prefixes; the remaining three must match exactly. Any other
     * value keeps the applying text. For example, "LOAN_REPAY_OVERDUE" fails equals("LOAN_REPAY")
     * and reaches the overdue branch, and "APPLY_FAIL_2" gives the fail text. A null status
     * throws.
     */
    public int getOrderStatusText(String orderstatus) {
        int textId = R.string.orderstatus_applying;
        if(orderstatus.equalsIgnoreCase("APPLYING")){//申请中
            textId = R.string.orderstatus_applying;
        }else  if(orderstatus.startsWith("APPLY_FAIL")){//拒绝
            textId = R.string.orderstatus_fail;
        }else  if(orderstatus.startsWith("APPLY_SUCCESS")){//申请通过
            textId = R.string.orderstatus_success;
        }else  if(orderstatus.startsWith("WAIT_LOAN")){//待放款
            textId = R.string.orderstatus_waitingloan;
        }else  if(orderstatus.startsWith("LOAN_FAIL")){//放款失败
            textId = R.string.orderstatus_loanfail;
        }else  if(orderstatus.equals("LOAN_REPAY")){//待偿还
            textId = R.string.orderstatus_repay;
        }else  if(orderstatus.equals("LOAN_REPAY_OVERDUE")){//逾期
            textId = R.string.orderstatus_overdue;
        }else  if(orderstatus.equals("ALL_REPAYED")){//已结清
            textId = R.string.orderstatus_repayed;
        }
        return textId;
    }

    /**
     * The adapter keeps its own row list, filled only through setDataSource and appendDataSource.
     */
    class ApplyListAdapter extends BaseAdapter {
        private List<ApplyItemInfo> itemList = new ArrayList<>();
        private LayoutInflater mInflater;

        public ApplyListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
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
            // Every row reports id 0, so the click listener works from the position only.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused as they are, and the four text views are looked up
                // again on every bind.
                convertView = mInflater.inflate(R.layout.apply_list_item, null);
            }
            ApplyItemInfo itemInfo = itemList.get(position);
            TextView orderNo = (TextView) convertView.findViewById(R.id.apply_list_item_number_value_text);
            TextView timeLimit = (TextView) convertView.findViewById(R.id.apply_list_item_limit_value_text);
            TextView monthPay = (TextView) convertView.findViewById(R.id.apply_list_item_monthpay_value_text);
            TextView stateView = (TextView) convertView.findViewById(R.id.apply_list_item_state);
            orderNo.setText(itemInfo.getOrderNo());
            // The raw values are joined with unit suffixes, so 12 periods shows as "12个月" and a
            // payment of 1500.0 shows as "1500.0元".
            timeLimit.setText(itemInfo.getRepaymentPeriods() + "个月");
            monthPay.setText(itemInfo.getActualMonthRepaymentAmount() + "元");
            stateView.setText(getOrderStatusText(itemInfo.getOrderShowStatus()));

            return convertView;
        }

        /**
         * The list is replaced, not merged. A null list throws at addAll.
         */
        public void setDataSource(List<ApplyItemInfo> list) {
            itemList.clear();
            itemList.addAll(list);
            notifyDataSetChanged();
        }

        public void appendDataSource(List<ApplyItemInfo> list) {
            // Rows are added at the end with no check for duplicates against the existing ones.
            itemList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
