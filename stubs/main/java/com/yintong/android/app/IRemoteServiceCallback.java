package com.yintong.android.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the LianLian pay SDK (no registry serves it): what the pay service calls back on
 * the app while it pays. Service and app share a process here, so the binder is local.
 */
public interface IRemoteServiceCallback extends IInterface {

    void startActivity(String packageName, String className, int iCallingPid, Bundle bundle) throws RemoteException;

    boolean isHideLoadingScreen() throws RemoteException;

    void payEnd(boolean isSuccess, String retMsg) throws RemoteException;

    /**
     * Unlike AIDL stubs, no interface is attached here.
     */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
