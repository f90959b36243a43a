/*
 * Contract for a screen's feedback: progress dialog, toast, scene change, and switching among
 * loading, failed, data and empty states.
 */
package com.evrotor.houselive.commons;

public interface BaseFragmentViewInterface {

    public void showProgressDialog();

    public void dismissProgressDialog();

    public void changeScene();

    public void showToast(int resId);

    public void showOnLoading(boolean anim);

    public void showOnLoadFail(boolean anim);

    public void showOnBindData(boolean anim);

    public void showOnEmpty(boolean anim);
}
