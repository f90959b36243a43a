/*
 * Hosts three income-evidence pages (wage card, online bank bill, wage bill) in a tabbed pager and
 * fills them with income data from the service before the pager is built. After the activity is
 * created, it makes the pages and requests the income record. In fix mode
 * (WhiteCollarActivity.fixUploadedInfo) it then also requests the list of fields to fix. loadData
 * flags the pages and hands them the record, then layoutSubViews attaches the adapter. Camera
 * results and save clicks go to whichever page is current, so the casts require every page to
 * implement PicViewInterface and InputCommitInterface.
 */
package com.evrotor.houselive.input_information.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tendcloud.tenddata.TCAgent;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.commons.SimpleFragmentPageAdapter;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.house_service.view.WhiteCollarActivity;
import com.evrotor.houselive.input_information.model.IncomeInfo;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class InComeFragment extends Fragment {
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tabs)
    TabLayout tabLayout;
    @Bind(R.id.saveBtn)
    Button saveBtn;

    /**
     * Created fresh in onActivityCreated, so loadData can flag them and give them data before any
     * of their views exist.
     */
    WageBillFragment wageBillFragment;
    WageCardFragment wageCardFragment;
    OnlineBankBillFragment onlineBankBillFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_income, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onActivityCreated, because layoutSubViews and the click handler read the
        // bound viewPager and tabLayout.
        ButterKnife.bind(this, view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        wageBillFragment = new WageBillFragment();
        wageCardFragment = new WageCardFragment();
        onlineBankBillFragment = new OnlineBankBillFragment();

        // The pager is only given an adapter after this query finishes, on both success and
        // failure; until then the save button and a camera result do nothing.
        queryIncomeInfo();
    }

    private void layoutSubViews() {
        // A reply that comes after the screen was left finds no view to lay the pages out in.
        if (getView() == null) {
            return;
        }
        // The child manager is used because the pages are nested inside this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        SimpleFragmentPageAdapter adapter = new SimpleFragmentPageAdapter(fragmentManager);
        // The add order fixes the page indices: wage card 0, online bank bill 1, wage bill 2.
        // getCurrentItem indexes into this order.
        adapter.addFragment(wageCardFragment, getString(R.string.wage_card));
        adapter.addFragment(onlineBankBillFragment, getString(R.string.online_bank_bill));
        adapter.addFragment(wageBillFragment, getString(R.string.wage_bill));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no extras, or that arrive before the adapter is set, are dropped.
        // resultCode is not checked.
        if (data != null && data.getExtras() != null && viewPager.getAdapter() != null) {
            SimpleFragmentPageAdapter adapter = (SimpleFragmentPageAdapter) viewPager.getAdapter();
            PicViewInterface item = (PicViewInterface) adapter.getItem(viewPager.getCurrentItem());
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The request code is passed through so the page can find the image slot it belongs
            // to; the pages look slots up by tag.
            item.onImagePicked(bitmap, requestCode);
        }
    }

    @OnClick(R.id.saveBtn)
    void onCommitTriggered() {
        // Every page added must implement InputCommitInterface. The boolean result of commitInfo
        // is not used here. Before the query has built the pages there is nothing to save.
        SimpleFragmentPageAdapter adapter = (SimpleFragmentPageAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        InputCommitInterface item = (InputCommitInterface) adapter.getItem(viewPager.getCurrentItem());
        item.commitInfo();
    }

    /**
     * If the income request fails, the pages are built empty. In fix mode, a second request for
     * the "CERTIFICATE_INCOME" fix list follows. If that second request fails, the income is still
     * loaded with no pages flagged.
     */
    void queryIncomeInfo() {
        BaseApp.getApp().getService().queryIncome(new RestCallBack<IncomeInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                loadData(null, null);
            }

            @Override
            public void success(final IncomeInfo incomeInfo, Response response) {
                // The static flag is read when the income reply arrives, not when the query was
                // started.
                if(WhiteCollarActivity.fixUploadedInfo){
                BaseApp.getApp().restApiService.queryFixFieldList("CERTIFICATE_INCOME", new RestCallBack<List<String>>() {
                    @Override
                    public void success(List<String> strings, Response response) {
                        loadData(incomeInfo, strings);
                    }

                    @Override
                    protected void onFail(RetrofitError error) {
                        loadData(incomeInfo, null);
                    }
                });}else{
                    loadData(incomeInfo, null);
                }
            }
        });
    }

    /**
     * Field names map to pages: "ebankFlows" flags the online bank page, "billFlows" flags the
     * wage bill page, and any other name flags the wage card page. For example, ["billFlows", "x"]
     * flags the wage bill and wage card pages. Duplicate names just set the same flag again.
     */
    private void loadData(IncomeInfo info, List<String> requireFileds) {

        if(requireFileds!=null){
            for(String f: requireFileds){
                if(f.equals("ebankFlows")){
                    onlineBankBillFragment.setFixImages(true);
                }else if(f.equals("billFlows")){
                    wageBillFragment.setFixImages(true);
                }else{
                    wageCardFragment.setShouldfixUploadImages(true);
                }
            }
        }
        // info is null when the first request failed. The pages then keep no record, and a commit
        // builds a new one.
        if (info != null) {
            // All three pages get the same IncomeInfo object, so a commit on one page changes the
            // record the others hold.
            wageCardFragment.setInComeInfo(info);
            wageBillFragment.setInComeInfo(info);
            onlineBankBillFragment.setInComeInfo(info);
        }
        // Reached on every path of queryIncomeInfo, so the pager is built whether or not the
        // requests succeed.
        layoutSubViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name as in onResume, so the analytics start and end calls pair up.
        TCAgent.onPageEnd(getActivity(), "资料上传-收入证明");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), "资料上传-收入证明");
    }
}
