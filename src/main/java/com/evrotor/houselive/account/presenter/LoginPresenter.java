/*
 * Validates login input, sends the credentials through LoginModelImpl and reports the asynchronous
 * result to LoginViewInterface as a toast and, on success, the token response. Failures are turned
 * into messages by mapping their HTTP status in getTipsIdByCode.
 */
package com.evrotor.houselive.account.presenter;

import android.text.TextUtils;

import com.evrotor.apphook.commons.BasePresenter;
import com.evrotor.apphook.utils.RegexUtil;
import com.evrotor.houselive.R;
import com.evrotor.houselive.account.model.AccessInfo;
import com.evrotor.houselive.account.model.AccessResponseInfo;
import com.evrotor.houselive.account.model.ILoginModel;
import com.evrotor.houselive.account.model.LoginModelImpl;
import com.evrotor.houselive.account.view.LoginViewInterface;
import com.evrotor.houselive.api.RestCallBack;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginPresenter extends BasePresenter {

    private LoginViewInterface loginView;
    private ILoginModel loginModel;

    public LoginPresenter(LoginViewInterface loginView) {
        this.loginView = loginView;
        loginModel = new LoginModelImpl();
    }

    /**
     * Unlike register and reset, the password only has to be non-empty here rather than pass
     * checkPwd; the phone number doubles as the username.
     */
    public void login(final String phoneNumber, String pwd) {

        if (!RegexUtil.isMobileNo(phoneNumber)) {
            loginView.showToast(R.string.toast_phoneNumber_wrong);
        } else if (TextUtils.isEmpty(pwd)) {
            loginView.showToast(R.string.toast_pwd_wrong);
        } else {
            AccessInfo accessInfo = new AccessInfo();
            accessInfo.setUsername(phoneNumber);
            accessInfo.setPassword(pwd);
            loginModel.login(accessInfo, new RestCallBack<AccessResponseInfo>() {

                @Override
                protected void onFail(RetrofitError error) {
                    // network errors carry no response
                    final int status = error.getResponse() != null ? error.getResponse().getStatus() : 0;

                    loginView.showToast(getTipsIdByCode(status));
                }

                @Override
                public void success(AccessResponseInfo accessResponseInfo, Response response) {
                    loginView.showToast(R.string.http_success_login);

                    // The third argument is false here, whereas RegisterPresenter passes true when
                    // registration succeeds.
                    loginView.onLoginSuccess(accessResponseInfo, phoneNumber, false);
                }
            });
        }
    }


    /**
     * 400 maps to the wrong-password message and 404 to phone not found; any other status,
     * including 0 for a missing response, gives the unknown-error message.
     */
    public int getTipsIdByCode(int statusCode) {
        int tipsId = R.string.http_error_unknown;
        switch (statusCode) {
            case 400:
                tipsId = R.string.http_password_wrong;
                break;
            case 404:
                tipsId = R.string.http_phone_notfound;
                break;
        }
        return tipsId;
    }
}
