/*
 * Checks, on commit, whether the required input sections are finished before moving on to bank
 * card entry. commit shows a progress dialog and asks RealInputStatusDataProvider for the status,
 * then closes the dialog on every outcome. It launches the bank info step only when
 * RealInputState.isComplete holds and otherwise shows a toast.
 */
package com.evrotor.houselive.house_service.presenter;

import com.evrotor.houselive.R;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.house_service.model.RealInputState;
import com.evrotor.houselive.house_service.model.RealInputStatusDataProvider;
import com.evrotor.houselive.house_service.model.RealStateDataController;
import com.evrotor.houselive.house_service.view.RealStateViewInterface;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RealStatePresenter {
    private RealStateViewInterface viewInterface;
    private RealStateDataController dataController;

    public RealStatePresenter(RealStateViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        dataController = new RealInputStatusDataProvider();
    }

    public void commit() {
        viewInterface.showProgressDialog();
        dataController.checkRealInputStatus(new RestCallBack<RealInputState>() {
            @Override
            protected void onFail(RetrofitError error) {
                viewInterface.dismissProgressDialog();
                viewInterface.showToast(R.string.connect_server_error);
            }

            @Override
            public void success(RealInputState realInputState, Response response) {
                viewInterface.dismissProgressDialog();
                // A null body is reported as a failed check, separate from an incomplete state and
                // from a connection error.
                if (realInputState == null) {
                    viewInterface.showToast(R.string.file_input_check_fail);
                } else {
                    if (realInputState.isComplete()) {
                        viewInterface.launchBankInfo();
                    } else {
                        viewInterface.showToast(R.string.file_check);
                    }
                }
            }
        });
    }
}
