/*
 * Runs the sign-up screen in two steps: getSmsCode requests a registration code for a valid
 * number, and register sends the number, password and code through RegisterModelImpl. Every
 * outcome goes back to RegisterViewInterface as a toast or a callback, and a successful
 * registration returns an AccessResponseInfo that is handed to onLoginSuccess just as a login
 * response would be.
 */
package com.evrotor.houselive.account.presenter;

import com.evrotor.apphook.commons.BasePresenter;
import com.evrotor.apphook.commons.BaseResponseInfo;
import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.apphook.utils.StringUtils;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.AccessResponseInfo;
import com.evrotor.houselive.account.model.IRegisterModel;
import com.evrotor.houselive.account.model.RegisterInfo;
import com.evrotor.houselive.account.model.RegisterModelImpl;
import com.evrotor.houselive.account.model.SmsInfo;
import com.evrotor.houselive.account.view.RegisterViewInterface;
import com.evrotor.houselive.api.RestCallBack;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterPresenter extends BasePresenter{

    private RegisterViewInterface registerViewInterface;
    private IRegisterModel registerModel;

    public RegisterPresenter(RegisterViewInterface registerViewInterface) {
        registerModel = new RegisterModelImpl();
        this.registerViewInterface = registerViewInterface;
    }

    public void getSmsCode(String phoneNumber) {

        if (RegexUtil.isMobileNo(phoneNumber)) {
            SmsInfo smsInfo = new SmsInfo();
            smsInfo.setMobile(phoneNumber);
            // REGISTER selects the sign-up code, as opposed to RESET_PASSWORD in FindPwdPresenter.
            smsInfo.setType("REGISTER");

            registerModel.getSmsCode(smsInfo, new RestCallBack<BaseResponseInfo>() {

                @Override
                protected void onFail(RetrofitError error) {
                    // Every failure gives the same toast; the status is not inspected for code
                    // requests.
                    registerViewInterface.showToast(R.string.sms_code_send_fail);
                }

                @Override
                public void success(BaseResponseInfo info, Response response) {
                    registerViewInterface.showToast(R.string.sms_code_send_success);
                    registerViewInterface.onSmsCodeSendSuccess();
                }
            });
        } else {
            registerViewInterface.showToast(R.string.toast_phoneNumber_wrong);
        }
    }

    /**
     * Validation stops at the first failing check (phone format, then checkPwd, then a non-empty
     * code), so at most one toast is shown and no request is sent.
     */
    public void register(final String phoneNo, String smsCode, String password) {

        if (!RegexUtil.isMobileNo(phoneNo)) {
            registerViewInterface.showToast(R.string.toast_phoneNumber_wrong);
        } else if (!checkPwd(password)) {
            registerViewInterface.showToast(R.string.toast_pwd_wrong);
        } else if (StringUtils.isEmpty(smsCode)) {
            registerViewInterface.showToast(R.string.toast_smscode_wrong);
        } else {

            RegisterInfo registerInfo = new RegisterInfo();
            // The phone number is sent as the username, matching how LoginPresenter builds
            // AccessInfo.
            registerInfo.setUsername(phoneNo);
            registerInfo.setPassword(password);
            registerInfo.setCode(smsCode);

            registerModel.register(registerInfo, new RestCallBack<AccessResponseInfo>() {

                @Override
                protected void onFail(RetrofitError error) {
                    // network errors carry no response
                    final int status = error.getResponse() != null ? error.getResponse().getStatus() : 0;

                    registerViewInterface.showToast(getTipsIdByCode(status));
                }

                @Override
                public void success(AccessResponseInfo accessResponseInfo, Response response) {
                    // true marks this call as following registration, while LoginPresenter passes
                    // false; unlike login, no success toast is shown here.
                    registerViewInterface.onLoginSuccess(accessResponseInfo, phoneNo, true);
                }
            });
        }
    }


    /**
     * 400 maps to the wrong-code message and 409 to phone exists; 404 is not handled here, so it
     * and every other status, including 0, give the unknown-error message.
     */
    public int getTipsIdByCode(int statusCode) {
        int tipsId = R.string.http_error_unknown;
        switch (statusCode) {
            case 400:
                tipsId = R.string.http_smscode_wrong;
                break;
            case 409:
                tipsId = R.string.http_phone_exists;
                break;
        }
        return tipsId;
    }
}
