/*
 * Connects the preference screen to its data. The constructor keeps the given view and creates its
 * own PreferenceModelImpl. getPreferenceList passes the model's item list straight through, and
 * checkGestureState forwards a gesture-password flag to the view's onGestureStateChanged callback.
 */
package com.evrotor.houselive.preference.presenter;

import com.evrotor.houselive.preference.model.IPreferenceModel;
import com.evrotor.houselive.preference.model.PreferenceInfo;
import com.evrotor.houselive.preference.model.PreferenceModelImpl;
import com.evrotor.houselive.preference.view.IPreferenceActivity;

import java.util.List;

public class PreferencePresenter {
    private IPreferenceActivity preferenceActivity;

    private IPreferenceModel preferenceModel;

    public List<PreferenceInfo> getPreferenceList() {
        return preferenceModel.getPreferenceItemList();
    }
    public PreferencePresenter(IPreferenceActivity preferenceActivity) {
        this.preferenceActivity = preferenceActivity;
        this.preferenceModel = new PreferenceModelImpl();
    }


    public void checkGestureState(boolean hasSetGesturePwd) {
        preferenceActivity.onGestureStateChanged(hasSetGesturePwd);
    }
}
