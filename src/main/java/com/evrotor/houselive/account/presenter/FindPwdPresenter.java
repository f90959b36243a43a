/*
 * Drives the password-reset screen: it validates the typed phone number, password and SMS code,
 * sends requests through a RegisterModelImpl, and turns each asynchronous outcome into a toast or
 * a view callback on IFindPwdActivity. Failed resets are mapped from their HTTP status to a
 * message by getTipsIdByCode.
 */
package com.evrotor.houselive.account.presenter;

import com.evrotor.apphook.commons.BasePresenter;
import com.evrotor.apphook.commons.BaseResponseInfo;
import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.FindPwdInfo;
import com.evrotor.houselive.account.model.IRegisterModel;
import com.evrotor.houselive.account.model.RegisterModelImpl;
import com.evrotor.houselive.account.model.SmsInfo;
import com.evrotor.houselive.account.view.IFindPwdActivity;
import com.evrotor.houselive.api.RestCallBack;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FindPwdPresenter extends BasePresenter {

    /**
     * View that receives every toast and success notification, including those raised later from
     * network callbacks.
     */
    private IFindPwdActivity iFindPwdActivity;
    private IRegisterModel findModel;

    public FindPwdPresenter(IFindPwdActivity loginView) {
        findModel = new RegisterModelImpl();
        this.iFindPwdActivity = loginView;
    }

    /**
     * Requests a reset code only when the number passes RegexUtil.isMobileNo; otherwise no request
     * is sent and the wrong-number toast is shown.
     */
    public void getSmsCode(String phoneNumber) {

        if (RegexUtil.isMobileNo(phoneNumber)) {
            SmsInfo smsInfo = new SmsInfo();
            smsInfo.setMobile(phoneNumber);
            // Marks this as a reset code; RegisterPresenter sends REGISTER for the same call.
            smsInfo.setType("RESET_PASSWORD");

            findModel.getSmsCode(smsInfo, new RestCallBack<BaseResponseInfo>() {

                @Override
                protected void onFail(RetrofitError error) {
                    iFindPwdActivity.showToast(R.string.sms_code_send_fail);
                }

                @Override
                public void success(BaseResponseInfo info, Response response) {
                    iFindPwdActivity.showToast(R.string.sms_code_send_success);
                    iFindPwdActivity.onSmsCodeSendSuccess();
                }
            });
        } else {
            iFindPwdActivity.showToast(R.string.toast_phoneNumber_wrong);
        }
    }

    /**
     * Checks run in order (phone, then password via the inherited checkPwd, then a non-empty
     * code), and only the first failure is shown; phoneNo is final because the success callback
     * passes it to onPwdReSetSuccess.
     */
    public void findPwd(final String phoneNo, String smsCode, String password) {

        if (!RegexUtil.isMobileNo(phoneNo)) {
            iFindPwdActivity.showToast(R.string.toast_phoneNumber_wrong);
        } else if (!checkPwd(password)) {
            iFindPwdActivity.showToast(R.string.toast_pwd_wrong);
        } else if (StringUtils.isEmpty(smsCode)) {
            iFindPwdActivity.showToast(R.string.toast_smscode_wrong);
        } else {

            FindPwdInfo findPwdInfo = new FindPwdInfo();
            findPwdInfo.setMobile(phoneNo);
            findPwdInfo.setPassword(password);
            findPwdInfo.setCode(smsCode);

            findModel.findPwd(findPwdInfo, new RestCallBack<BaseResponseInfo>() {

                @Override
                protected void onFail(RetrofitError error) {
                    // network errors carry no response
                    final int status = error.getResponse() != null ? error.getResponse().getStatus() : 0;

                    iFindPwdActivity.showToast(getTipsIdByCode(status));
                }

                @Override
                public void success(BaseResponseInfo accessResponseInfo, Response response) {
                    iFindPwdActivity.onPwdReSetSuccess(phoneNo);
                }

            });
        }
    }


    /**
     * Maps a reset failure's status to a string resource: 400 gives the wrong-code message, 404
     * phone not found, 409 phone exists, and anything else, such as 500 or 0, the unknown-error
     * message.
     */
    public int getTipsIdByCode(int statusCode) {
        int tipsId = R.string.http_error_unknown;
        switch (statusCode) {
            case 400:
                tipsId = R.string.http_smscode_wrong;
                break;
            case 404:
                tipsId = R.string.http_phone_notfound;
                break;
            case 409:
                tipsId = R.string.http_phone_exists;
                break;
        }
        return tipsId;
    }
}
