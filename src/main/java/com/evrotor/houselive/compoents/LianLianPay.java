/*
 * Runs one payment through a bound remote pay service and reports the service's reply to a
 * Handler. The pay wrappers pick a pay_product code and sign mode, and the full pay method
 * rewrites the order JSON. It then binds the service if needed and starts a worker thread. That
 * thread waits on lock until the connection sets payService, registers mCallback, makes the
 * blocking pay call, unbinds, and posts the result. mbPaying keeps one instance from running two
 * payments at once, and payEnd asks the backend to refresh the result for tradeNo.
 */
package com.evrotor.houselive.compoents;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;
import com.yintong.secure.service.PayService;
import com.evrotor.houselive.api.RestCallBack;
import com.evrotor.houselive.repay.model.RefreshPaymentBodyInfo;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LianLianPay {

    static final String TAG = "LianLianPay";

    /**
     * Monitor shared by the service connection and the pay thread of this instance. The thread
     * waits on it until payService is assigned.
     */
    final Object lock = new Object();
    IPayService payService = null;
    /**
     * Set by pay and cleared by the worker thread on both success and failure; while it is true,
     * further pay calls return false.
     */
    boolean mbPaying = false;
    /**
     * The activity from the latest pay call; its application context binds and unbinds the
     * service, and mCallback starts activities from it.
     */
    Activity mActivity = null;

    /**
     * Fixed per instance and sent with every payEnd refresh request.
     */
    private final String tradeNo;

    public LianLianPay(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * Assigning payService and calling notify both happen under lock, so the worker's wait loop
     * cannot miss the connection.
     */
    private ServiceConnection mSecurePayConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                synchronized (lock) {
                    payService = IPayService.Stub.asInterface(service);
                    lock.notify();
                }
            } catch (Exception e) {
                Log.d(TAG, e.getLocalizedMessage());
            }
        }

        // 透过bindService()去连接服务。假如这个服务将结束或是系统资源不足，导致连接不来，
        // 那将会引发这个调用
        public void onServiceDisconnected(ComponentName className) {
            payService = null;
        }
    };

    /**
     * Registered with the service only for the duration of one blocking pay call.
     */
    private IRemoteServiceCallback mCallback = new IRemoteServiceCallback.Stub() {
        @Override
        public void startActivity(String packageName, String className, int iCallingPid,
                                  Bundle bundle) throws RemoteException {
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            // A null bundle is replaced by an empty one, so the CallingPid extra is always added
            // before the explicit class is set.
            if (null == bundle) {
                bundle = new Bundle();
            }
            try {
                bundle.putInt("CallingPid", iCallingPid);
                intent.putExtras(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.setClassName(packageName, className);
            mActivity.startActivity(intent);
        }

        @Override
        public boolean isHideLoadingScreen() throws RemoteException {
            return false;
        }

        @Override
        public void payEnd(boolean isSuccess, String retMsg) throws RemoteException {
            // isSuccess and retMsg are not used; the backend is asked to refresh by tradeNo either
            // way, and both outcomes of that request are ignored.
            RefreshPaymentBodyInfo refreshPaymentBodyInfo = new RefreshPaymentBodyInfo();
            refreshPaymentBodyInfo.setTradeNo(tradeNo);
            BaseApp.getApp().getService().refreshPaymentResult(refreshPaymentBodyInfo, new RestCallBack<Void>() {
                @Override
                protected void onFail(RetrofitError error) {

                }

                @Override
                public void success(Void aVoid, Response response) {

                }
            });
        }
    };

    /**
     * The wrappers differ only in their fixed arguments: payPreAuth passes "2", payAuth "1", and
     * pay and paySign "0". Only paySign turns on sign_mode.
     */
    public boolean payPreAuth(String strOrderInfo, final Handler callback, final int myWhat,
                              Activity activity, boolean isTest) {
        return pay(strOrderInfo, callback, myWhat, activity, "2", false, isTest);
    }

    public boolean paySign(String strOrderInfo, final Handler callback, final int myWhat,
                           Activity activity, boolean isTest) {
        return pay(strOrderInfo, callback, myWhat, activity, "0", true, isTest);
    }

    public boolean payAuth(String strOrderInfo, final Handler callback, final int myWhat,
                           Activity activity, boolean isTest) {
        return pay(strOrderInfo, callback, myWhat, activity, "1", false, isTest);
    }

    public boolean pay(String strOrderInfo, final Handler callback, final int myWhat,
                       Activity activity, boolean isTest) {
        return pay(strOrderInfo, callback, myWhat, activity, "0", false, isTest);
    }

    public boolean pay(String strOrderInfo, final Handler callback, final int myWhat,
                       Activity activity, String pay_product, boolean signCard, boolean isTest) {
        // A true return only means the worker thread was started; the payment outcome arrives
        // later as a Handler message.
        if (mbPaying)
            return false;

        mbPaying = true;
        try {
            // For example, with {"a":1}, isTest, signCard and "2", the result holds a, test_mode
            // "1", sign_mode "1" and pay_product "2", and any existing keys with these names are
            // overwritten. If the text is not valid JSON, the first parse throws and the string is
            // sent unchanged.
            if (isTest) {
                JSONObject json = new JSONObject(strOrderInfo);
                json = json.put("test_mode", "1");
                strOrderInfo = json.toString();
            }
            if (signCard) {
                JSONObject json = new JSONObject(strOrderInfo);
                json = json.put("sign_mode", "1");
                strOrderInfo = json.toString();
            }
            JSONObject json = new JSONObject(strOrderInfo);
            json = json.put("pay_product", pay_product);
            strOrderInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mActivity = activity;
        if (payService == null) {
            // Bound through the application context so the binding is not tied to the activity
            // passed in. A finished call unbinds and clears payService, so each call binds anew.
            mActivity.getApplicationContext().bindService(
                    new Intent(activity, PayService.class),
                    mSecurePayConnection, Context.BIND_AUTO_CREATE);
        }
        final String payinfo = strOrderInfo;
        new Thread(new Runnable() {
            public void run() {
                try {
                    synchronized (lock) {
                        // The loop skips waiting if the connection has already arrived, and it
                        // waits again after a wakeup that left payService null.
                        while (payService == null)
                            lock.wait();
                    }
                    // Registration comes before the blocking pay call, so the service can use
                    // startActivity and payEnd while it runs.
                    payService.registerCallback(mCallback);
                    // 调用pay方法
                    String strRet = payService.pay(payinfo);
                    Log.d(TAG, "\u670d\u52a1\u7aef\u652f\u4ed8\u7ed3\u679c\uff1a" + strRet);
                    mbPaying = false;
                    payService.unregisterCallback(mCallback);
                    mActivity.getApplicationContext().unbindService(
                            mSecurePayConnection);
                    // Clearing payService after unbinding makes the next pay call bind again.
                    payService = null;
                    Message msg = new Message();
                    msg.what = myWhat;
                    msg.obj = strRet;
                    // Delivered on the Handler's thread, with what set to myWhat and obj set to
                    // the service's reply string.
                    callback.sendMessage(msg);
                } catch (Exception e) {
                    // Any failure, including an interrupted wait or a remote error, ends here. The
                    // same myWhat is posted, but obj holds the exception text instead of a reply.
                    e.printStackTrace();
                    mbPaying = false;
                    if (payService != null) {
                        try {
                            payService.unregisterCallback(mCallback);
                            mActivity.getApplicationContext().unbindService(mSecurePayConnection);
                        } catch (Exception ignored) {
                        }
                        payService = null;
                    }
                    Message msg = new Message();
                    msg.what = myWhat;
                    msg.obj = e.toString();
                    callback.sendMessage(msg);
                }
            }
        }).start();
        return true;
    }

}
