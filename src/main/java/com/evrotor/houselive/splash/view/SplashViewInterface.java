/*
 * What the splash presenter needs: a view to post tasks on, the animation, and home navigation.
 */
package com.evrotor.houselive.splash.view;

import android.view.View;

public interface SplashViewInterface {

    View getPostView();

    void beginAnimation();

    void goHomeActivity();

}
