/*
 * Maps Retrofit failures onto user feedback for each request made through a subclass, which
 * supplies success and onFail. A 401 reply goes to getAccess, which logs out and opens the
 * register screen, and onFail is not called for it. For other 4xx replies the body is read as text
 * and parsed as JSON, and its "error" code is looked up in a fixed table of messages shown as a
 * toast. Unknown codes, unparsable bodies and 5xx replies show nothing here and leave any message
 * to onFail.
 */
package com.evrotor.houselive.api;

import android.app.Activity;
import android.widget.Toast;

import com.evrotor.houselive.account.view.RegisterActivity;
import com.evrotor.houselive.commons.AccountManager;
import com.evrotor.houselive.compoents.BaseApp;
import com.evrotor.houselive.home.view.HomeActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Retrofit callback that turns failures into user feedback: no response means no network (a toast,
 * then onFail), 401 logs the user out, anything else calls onFail.
 */
public abstract class RestCallBack<T> implements Callback<T> {

    @Override
    public void failure(RetrofitError error) {
        // A null response means the request never got an HTTP reply; onFail still runs so callers
        // can dismiss their progress dialog.
        if(error==null || error.getResponse()==null){
            Toast.makeText(BaseApp.getApp().getApplicationContext(),"请先连接网络",Toast.LENGTH_SHORT).show();
            onFail(error);
        }else{
            // The status is read only after the response is known to be non-null.
            int httpStatus=error.getResponse().getStatus();
            if(httpStatus==401){
                //登录失效
                getAccess();
            }else{
                //提示错误
                if(error!=null && error.getResponse()!=null && error.getResponse().getBody()!=null) {
                    try {
                        // Only client errors have their body parsed; for example, a 500 goes
                        // straight to onFail with no toast from this class.
                        if(httpStatus>=400 && httpStatus < 500) {
                            // The body stream is consumed here, and convertStreamToString closes
                            // it once read.
                            String errorString = convertStreamToString(error.getResponse().getBody().in());
                            try {
                                JSONObject json = new JSONObject(errorString);
                                // getString throws JSONException when the body has no "error" key;
                                // that exception is swallowed, so only onFail runs.
                                String errorCode = json.getString("error");
                                String errorMsg=null;
                                if(errorCode.equals("CARD_NOT_SUPPORT")){
                                    errorMsg="银行卡不支持";
                                }else if(errorCode.equals("INVALID_IDENTITY")){
                                    errorMsg="实名认证失败";
                                }else if(errorCode.equals("INVALID_CARDNO")){
                                    errorMsg="银行卡错误";
                                }else if(errorCode.equals("IDENTITY_CARD_EXIST")){
                                    errorMsg="身份证号已使用";
                                }else if(errorCode.equals("MOBILE_NOT_FOUND")){
                                    errorMsg="手机号不存在";
                                }


                                // errorMsg stays null for any code not in the table above, so no
                                // toast is shown for it.
                                if (errorMsg!=null) {
                                    showErrorToast(errorMsg);
                                }
                            } catch (JSONException e) {
                            }
                        }
                    } catch (IOException e) {
                    }
                }
                // Runs for every non-401 reply, whether or not a specific toast was already shown,
                // so a caller's own message may follow it.
                onFail(error);
            }
        }

    }

    /**
     * The current activity is captured before it is finished so that RegisterActivity can still be
     * launched from it. HomeActivity is kept open under the register screen.
     */
    public void getAccess(){
        showErrorToast("登录失效，请重新登录");
        AccountManager.logout(BaseApp.getApp().getApplicationContext());

        Activity currentActivity=BaseApp.getApp().currentActivity();
        if(currentActivity!=null && !currentActivity.getClass().equals(HomeActivity.class)){
            BaseApp.getApp().finishActivity();
        }
        RegisterActivity.launch(currentActivity);
    }

    /**
     * Called on no-network failures and non-401 HTTP errors, but never on a 401.
     */
    protected abstract void onFail(RetrofitError error);

    void showErrorToast(String tips) {
        Toast.makeText(BaseApp.getApp().getApplicationContext(),tips,Toast.LENGTH_SHORT).show();
    }

    /**
     * Joins lines with no separator, so a body of "a\nb" becomes "ab". A read error silently
     * returns what was read so far. The reader uses the platform default charset, and the stream
     * is closed in finally on every path.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;

        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }

        return sb.toString();
    }
}
