/*
 * Lists the user's coupons. initTitleBar binds the views and sets up the toolbar, and
 * initComponents attaches the empty-state view and starts the load. It relies on initTitleBar
 * running before initComponents, since the fields are null until bind. The service call fills the
 * list through EnvelopAdapter, which shows each coupon's name, status text and expiry date.
 */
package com.evrotor.houselive.mine.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evrotor.apphook.commons.CommonAdapter;
import com.evrotor.apphook.commons.ViewHolder;
import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.mine.model.BriberyMoneyInfo;
import com.evrotor.houselive.mine.model.CouponListResponse;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的红包
 *
 */
public class BriberyMoneyActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.envelope_listview)
    ListView envelopeListview;
    @Bind(R.id.envelop_empty_view)
    TextView envelopEmptyView;

    public static void launch(Activity activity) {
        Intent i = new Intent(activity, BriberyMoneyActivity.class);
        activity.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bribery_money);
    }

    @Override
    protected void initComponents() {
        // A ListView shows its empty view while it has no adapter or an empty one, so the text
        // shows until results arrive.
        envelopeListview.setEmptyView(envelopEmptyView);
        loadData();
    }

    @Override
    protected void initTitleBar() {
        // Binding happens here, before initComponents reads the bound list and empty view.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.my_hongbao);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        showProgressDialog();
        // A single request with the fixed arguments 1 and 50; there is no further paging.
        BaseApp.getApp().getService().queryAllCoupons(1,50,new RestCallBack<CouponListResponse>() {
            @Override
            protected void onFail(RetrofitError error) {
                dismissProgressDialog();
                showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(CouponListResponse briberyMoneyInfos, Response response) {
                dismissProgressDialog();

                // A null response or zero results leaves the list without an adapter, so the empty
                // view stays visible.
                if (briberyMoneyInfos != null && briberyMoneyInfos.getResult().size() > 0) {
                    EnvelopAdapter adapter= new EnvelopAdapter(BriberyMoneyActivity.this,briberyMoneyInfos.getResult(),R.layout.coupons_item_layout);
                    envelopeListview.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * 我的红包适配器
     *
     */
    class EnvelopAdapter extends CommonAdapter<BriberyMoneyInfo> {

        /**
         * Both constructors hand the items, as an array or a list, and the row layout to
         * CommonAdapter.
         */
        public EnvelopAdapter(Context context, BriberyMoneyInfo[] mList, int layoutId) {
            super(context, mList, layoutId);
        }

        public EnvelopAdapter(Context context, List<BriberyMoneyInfo> mList, int layoutId) {
            super(context, mList, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, BriberyMoneyInfo data, int position) {
            TextView nameText = helper.getView(R.id.conpus_item_name_text);
            TextView stateText=helper.getView(R.id.conpus_item_state_text);
            TextView endDateText=helper.getView(R.id.conpus_item_time_text);

            nameText.setText(data.getCouponName());
            // Four status codes map to labels; any other status leaves the state text as it was.
            if (data.getStatus().equals("FREEZE")) {
                stateText.setText("冻结");
            }else if(data.getStatus().equals("UNUSED")){
                stateText.setText("未使用");
            }else if(data.getStatus().equals("USED")){
                stateText.setText("已使用");
            }else if(data.getStatus().equals("EXPIRED")){
                stateText.setText("过期");
            }
            endDateText.setText("有效期至"+ TimeUtils.getTime(data.getCouponLoseEffectTime(), TimeUtils.DATE_FORMAT_DATE));
        }
    }
}
