/*
 * Times the splash screen by posting two tasks on the view's message queue. The animation starts
 * on the next pass of the queue, and the home screen opens 2500 ms after the call.
 */
package com.evrotor.houselive.splash.presenter;

import com.evrotor.houselive.splash.view.SplashViewInterface;

public class SplashPresenter {

    public SplashViewInterface viewInterface;
    /**
     * In milliseconds. It is longer than the 2000 ms animation, so the home screen opens about
     * half a second after the animation ends.
     */
    private static final int DELAY_TIME=2500;
    public SplashPresenter(SplashViewInterface viewInterface){
        this.viewInterface = viewInterface;
    }

    public void goHomeActivity(){
        viewInterface.getPostView().postDelayed(goHomeRunnable,DELAY_TIME);
        viewInterface.getPostView().postDelayed(showAnimation, 0);
    }

    /** Drops both posts, so a splash that is left before they run opens nothing. */
    public void cancel(){
        viewInterface.getPostView().removeCallbacks(goHomeRunnable);
        viewInterface.getPostView().removeCallbacks(showAnimation);
    }

    private final Runnable goHomeRunnable =new Runnable() {
        @Override
        public void run() {
            viewInterface.goHomeActivity();
        }
    };

    private final Runnable showAnimation =new Runnable() {
        @Override
        public void run() {
            viewInterface.beginAnimation();
        }
    };
}
