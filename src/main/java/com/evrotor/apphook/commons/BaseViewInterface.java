package com.evrotor.apphook.commons;

/**
 * What every presenter may ask of its screen: a progress dialog and a toast.
 */
public interface BaseViewInterface {

    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * resId names a string resource, not the text itself.
     */
    void showToast(int resId);
}
