/*
 * Each method sends one request for an order number through the model, and its callback reshapes
 * or filters the answer before passing it to the view. The view and the model are set once in the
 * constructor and shared by all three requests. The requests don't depend on each other, so they
 * can be issued in any order, and each callback reaches the view on its own.
 */
package com.evrotor.houselive.loan_query.presenter;

import com.evrotor.apphook.utils.TimeUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.loan_query.model.ILoanQueryModel;
import com.evrotor.houselive.loan_query.model.LoanItemInfo;
import com.evrotor.houselive.loan_query.model.LoanQueryModel;
import com.evrotor.houselive.loan_query.model.PayListItemInfo;
import com.evrotor.houselive.loan_query.model.SupplymentsInfo;
import com.evrotor.houselive.loan_query.view.LoanQueryViewInterface;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Presenter for a single order's detail page: each query goes through the model and, on success,
 * hands the result to the view. A failed order or pay-list query shows the request-failed toast;
 * a failed supplement query is ignored.
 */
public class LoanItemQueryPresenter {
    ILoanQueryModel loanQueryModel;
    LoanQueryViewInterface loanQueryView;

    public LoanItemQueryPresenter(LoanQueryViewInterface loanQueryViewInterface) {
        this.loanQueryView = loanQueryViewInterface;
        this.loanQueryModel = new LoanQueryModel();
    }

    public void queryLoanItem(String orderNo) {
        loanQueryModel.getLoanQueryItem(orderNo, new RestCallBack<LoanItemInfo>() {
            @Override
            public void success(LoanItemInfo loanItemInfo, Response response) {
                // The derived dealafter_ fields are filled in before the view gets the item, so
                // setUpPageDependOnState can read display-ready text. A null product type would
                // throw inside success.
                loanItemInfo.setDealafter_productType(getProductTypeName(loanItemInfo.getProductType()));
                // The create time and loan time are both turned into date-only text with
                // TimeUtils.DATE_FORMAT_DATE.
                loanItemInfo.setDealafter_createTime(TimeUtils.getTime(loanItemInfo.getCreateTime(), TimeUtils.DATE_FORMAT_DATE));
                loanItemInfo.setDealafter_loanTime(TimeUtils.getTime(loanItemInfo.getLoanTime(), TimeUtils.DATE_FORMAT_DATE));
                loanQueryView.setUpPageDependOnState(loanItemInfo);
            }

            @Override
            protected void onFail(RetrofitError error) {
                loanQueryView.showToast(R.string.http_error_unknown);
            }
        });
    }

    private String getProductTypeName(String productType) {
        // Only WHITE_COLLAR_RENT, compared ignoring case, gives 白领租; any other value falls to the
        // OFFER label. For example, "white_collar_rent" gives 白领租 and "ABC" gives OFFER租. A null
        // argument throws NullPointerException.
        return productType.equalsIgnoreCase("WHITE_COLLAR_RENT")?"白领租":"OFFER租";
    }
    public void getPayListByOrderNo(String orderNo) {
        loanQueryModel.getPayListByOrderNo(orderNo, new RestCallBack<List<PayListItemInfo>>() {
            @Override
            protected void onFail(RetrofitError error) {
                loanQueryView.showToast(R.string.http_error_unknown);
            }

            @Override
            public void success(List<PayListItemInfo> payListItemInfos, Response response) {
                // The order number is handed back together with the list, so the view receives
                // both in one call.
                loanQueryView.onPayListLoaded(orderNo,payListItemInfos);
            }
        });
    }

    public void querySubmitSupplement(String orderNo) {
        loanQueryModel.querySubmitSupplement(orderNo, new RestCallBack<SupplymentsInfo>() {
            @Override
            protected void onFail(RetrofitError error) {

            }

            @Override
            public void success(SupplymentsInfo supplymentsInfo, Response response) {
                if(supplymentsInfo!=null){//有一项资料不为空时通知界面
                    // An empty but non-null list still counts as present. When the body is null or
                    // all three lists are null, the view gets no call at all, just as on the
                    // silent failure path.
                    if(supplymentsInfo.getHouseProperties()!=null||supplymentsInfo.getMarriageLicenses()!=null||supplymentsInfo.getResidenceBookLets()!=null) {
                        loanQueryView.onQuerySubmitSupplymentCompleted(supplymentsInfo);
                    }
                }
            }
        });
    }
}
