/*
 * Shows the user's repayments as a pull-to-refresh list driven by RepayListPresenter. The
 * presenter fills the list through setListAdapter and ends spinners and progress dialogs through
 * dismissLoadingState. A swipe with isRefresh true reloads, otherwise it fetches the next page,
 * and tapping a row opens the detail screen for that row's order. View fields are bound in
 * initTitleBar, so initComponents depends on that running first.
 */
package com.evrotor.houselive.repay.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.bison.library.SwipeMode;
import com.bison.library.SwipeRefreshLayout;
import com.evrotor.apphook.extras.HouseLiveSwipeView;
import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.repay.presenter.RepayListPresenter;

public class RepayListActivity extends BaseActivity implements RepayViewInterface{

    private RepayListPresenter presenter = new RepayListPresenter(this);
    public static void launch(Activity from){
        Intent i = new Intent(from, RepayListActivity.class);
        from.startActivity(i);
    }

    @Bind(R.id.empty_view)TextView emptyView;
    @Bind(R.id.toolbar)Toolbar toolbar;
    @Bind(R.id.listView)ListView listView;
    /**
     * Wraps listView with swipe handling in both directions; it stays null until initComponents
     * runs, so dismissLoadingState must not be reached before then.
     */
    SwipeRefreshLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay);
    }

    @Override
    protected void initComponents(){
        listView.setEmptyView(emptyView);
        layout =  SwipeRefreshLayout.attach(listView,new HouseLiveSwipeView(this), SwipeMode.BOTH);
        layout.setOnSwipeRefreshListener(new SwipeRefreshLayout.SwipeRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh) {
                if(isRefresh)
                    presenter.refreshData(RepayListActivity.this);
                else
                    presenter.loadNextPage(RepayListActivity.this);
            }
        });
        // Starts the first load only after the list and swipe layout are set up, since the view
        // callbacks touch both.
        presenter.loadData(this);
    }

    @OnItemClick(R.id.listView)
    void onItemClick(int position){
        RepayDetailActivity.launch(this,presenter.getItemOrderAt(position));
    }

    @Override
    protected void initTitleBar(){
        // Binding happens here rather than in onCreate, so every @Bind field stays null until this
        // method has run.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.my_repay);
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    public void dismissLoadingState() {
        layout.setRefreshing(false);
        dismissProgressDialog();
    }
}
