package com.yintong.secure.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.yintong.android.app.IPayService;
import com.yintong.android.app.IRemoteServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LianLian pay SDK's service (no registry serves it). Paying is a billing service,
 * which is not rebuilt: every order is answered as not paid, after a check that the order text is
 * an order at all.
 */
public class PayService extends Service {

    private final List<IRemoteServiceCallback> callbacks = new ArrayList<>();

    private final IPayService.Stub binder = new IPayService.Stub() {
        @Override
        public void registerCallback(IRemoteServiceCallback callback) {
            callbacks.add(callback);
        }

        @Override
        public void unregisterCallback(IRemoteServiceCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public String pay(String orderInfo) throws RemoteException {
            String code;
            String message;
            try {
                new JSONObject(orderInfo);
                code = "UNPAID";
                message = "支付未完成";
            } catch (JSONException e) {
                code = "INVALID_ORDER";
                message = "订单信息有误";
            }
            for (IRemoteServiceCallback callback : new ArrayList<>(callbacks)) {
                callback.payEnd(false, message);
            }
            try {
                return new JSONObject().put("ret_code", code).put("ret_msg", message).toString();
            } catch (JSONException e) {
                throw new RemoteException(e.getMessage());
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
