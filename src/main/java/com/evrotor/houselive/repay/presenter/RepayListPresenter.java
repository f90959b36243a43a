/*
 * Pages the repayment list into a single adapter shared with the view. refreshData restarts at
 * page 1 and loadNextPage asks for the following page; both go through loadData. The first
 * successful reply, whatever its page, builds the adapter. Later replies replace the adapter's
 * rows for page 1, append them for pages up to totalPage, or show a last-page toast beyond it.
 * totalPage is updated from every non-null reply before that check.
 */
package com.evrotor.houselive.repay.presenter;

import android.content.Context;

import com.evrotor.apphook.commons.CommonAdapter;
import com.evrotor.apphook.commons.ViewHolder;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.repay.model.RepayListDataProvider;
import com.evrotor.houselive.repay.model.RepayListInfo;
import com.evrotor.houselive.repay.model.RepayListItemInfo;
import com.evrotor.houselive.repay.model.RepayListProviderImp;
import com.evrotor.houselive.repay.view.RepayViewInterface;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pages start at 1. pageIndex is advanced before the request, and stepped back when that request
 * fails.
 */
public class RepayListPresenter {
    /**
     * Fixed at 30 rows per request; pageIndex starts at 1, so a fresh presenter's first loadData
     * asks for the first page.
     */
    int pageSize = 30;
    int pageIndex = 1;
    /**
     * Zero until the first non-null reply, then refreshed on each one before the page check, so
     * the check always uses the latest count.
     */
    int totalPage;
    CommonAdapter<RepayListItemInfo> mAdapter;
    private RepayViewInterface repayView;
    private RepayListDataProvider dataProvider = new RepayListProviderImp();

    public RepayListPresenter(RepayViewInterface repayView) {
        this.repayView = repayView;
    }

    public void refreshData(Context mContext) {
        pageIndex = 1;
        loadData(mContext);
    }

    public void loadNextPage(Context mContext) {
        // A past-the-end request still leaves pageIndex advanced; a failed one steps it back.
        pageIndex++;
        loadData(mContext);
    }

    /**
     * Returns an empty string before the first reply creates the adapter; otherwise index is
     * passed straight to the adapter.
     */
    public String getItemOrderAt(int index) {
        return mAdapter != null ? mAdapter.getItem(index).getOrderNo() : "";
    }

    public void loadData(final Context mContext) {
        repayView.showProgressDialog();
        // The reply is placed by the page it answers, even if pageIndex moved on meanwhile.
        final int page = pageIndex;
        dataProvider.getRepayList(pageIndex, pageSize, new RestCallBack<RepayListInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                // Example: pageIndex is 3, loadNextPage makes it 4, and page 4 fails, so pageIndex
                // returns to 3. If refreshData had reset it to 1 meanwhile, the guard fails and 1
                // stays. Page 1 is never stepped below.
                if (page > 1 && pageIndex == page) {
                    pageIndex--;
                }
                repayView.dismissLoadingState();
            }

            @Override
            public void success(RepayListInfo repayListInfo, Response response) {
                if (repayListInfo == null) {
                    repayView.showToast(R.string.http_data_empty);
                    repayView.dismissLoadingState();
                } else {
                    repayView.dismissLoadingState();
                    totalPage = repayListInfo.getPageTotal();
                    // The first successful response creates the adapter and hands it to the view,
                    // whatever page it answers. Later responses update it in place.
                    if (mAdapter == null) {
                        mAdapter = new CommonAdapter<RepayListItemInfo>(mContext, repayListInfo.getResult(), R.layout.item_repay_list) {
                            @Override
                            public void convert(ViewHolder helper, RepayListItemInfo data, int position) {
                                helper.setText(R.id.repaylist_item_payedAmount, data.getActualRepaymentAmount() + "元");
                                helper.setText(R.id.repaylist_item_periods, data.getRemainRepaymentPeriods() + "期");
                                helper.setText(R.id.repaylist_item_remainAmount, data.getRemainRepaymentAmount() + "元");
                            }
                        };
                        repayView.setListAdapter(mAdapter);
                    } else {
                        // Example: with totalPage 2, a reply for page 3 adds no rows and only
                        // shows the toast.
                        if (page <= totalPage) {
                            if (page <= 1) {
                                mAdapter.notifyDataSetChanged(repayListInfo.getResult());
                            } else {
                                mAdapter.appendData(repayListInfo.getResult());
                            }
                        } else {
                            repayView.showToast(R.string.http_datalist_lastpage);
                        }
                    }
                }
            }
        });
    }
}
