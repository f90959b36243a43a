package com.yintong.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the LianLian pay SDK (no registry serves it): the pay service the app binds to.
 * Service and app share a process here, so asInterface hands back the service's own binder.
 */
public interface IPayService extends IInterface {
    String DESCRIPTOR = "com.yintong.android.app.IPayService";

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    /**
     * Pays the order given as JSON text and answers the result as JSON text with ret_code and
     * ret_msg.
     */
    String pay(String orderInfo) throws RemoteException;

    abstract class Stub extends Binder implements IPayService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A remote binder gives null, unlike AIDL code, which returns a proxy.
         */
        public static IPayService asInterface(IBinder binder) {
            return binder == null ? null : (IPayService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
