/*
 * Declares the view callback that receives a gesture-password flag.
 */
package com.evrotor.houselive.preference.view;

import com.evrotor.apphook.commons.BaseViewInterface;

public interface IPreferenceActivity extends BaseViewInterface {
    void onGestureStateChanged(boolean hasSetGesturePwd);
}
