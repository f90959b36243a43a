/*
 * Loads the current application's order number for a success screen. queryCurrentApply puts the
 * view in its loading state and asks ApplySuccessDataImp for the current apply info. The callback
 * then moves the view to a failed, empty or bound state, and only the bound state receives the
 * order number.
 */
package com.evrotor.houselive.house_service.presenter;

import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.house_service.model.ApplyCurrentInfo;
import com.evrotor.houselive.house_service.model.ApplySuccessDataController;
import com.evrotor.houselive.house_service.model.ApplySuccessDataImp;
import com.evrotor.houselive.house_service.view.ApplySuccessViewInterface;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApplySuccessPresenter {
    private ApplySuccessViewInterface viewInterface;
    private ApplySuccessDataController dataController;

    public ApplySuccessPresenter(ApplySuccessViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        dataController = new ApplySuccessDataImp();
    }

    public void queryCurrentApply() {
        viewInterface.showOnLoading(false);
        dataController.queryCurrentApplyNumber(new RestCallBack<ApplyCurrentInfo>() {
            @Override
            protected void onFail(RetrofitError error) {
                viewInterface.showOnLoadFail(true);
            }

            @Override
            public void success(ApplyCurrentInfo applyCurrentInfo, Response response) {
                // A successful call with no body counts as having no current application and is
                // shown as empty rather than as an error.
                if (applyCurrentInfo == null) {
                    viewInterface.showOnEmpty(true);
                } else {
                    viewInterface.showOnBindData(true);
                    viewInterface.setNumber(applyCurrentInfo.getOrderNo());
                }
            }
        });
    }
}
