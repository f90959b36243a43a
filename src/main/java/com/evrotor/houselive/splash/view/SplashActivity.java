/*
 * Runs the splash screen: once the views are found, the presenter schedules the animation and the
 * jump to the home screen on imageView's queue. The animation slides the two word images 300
 * pixels up while fading them in, then swaps them for the icon. Leaving the screen cancels both
 * pending tasks.
 */
package com.evrotor.houselive.splash.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.evrotor.houselive.R;
import com.evrotor.houselive.compoents.BaseActivity;
import com.evrotor.houselive.home.view.HomeActivity;
import com.evrotor.houselive.splash.presenter.SplashPresenter;

public class SplashActivity extends BaseActivity implements SplashViewInterface {

    private SplashPresenter splashPresenter = new SplashPresenter(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }


    ImageView imageView;
    ImageView morewordImage;
    ImageView morefreeImage;
    ImageView evrotorImage;

    @Override
    protected void  initComponents(){
        imageView = (ImageView)findViewById(R.id.imageview_splash);
        morewordImage = (ImageView) findViewById(R.id.imageview_moreword);
        morefreeImage = (ImageView)findViewById(R.id.imageview_morefreedom);
        evrotorImage = (ImageView)findViewById(R.id.imageView_icon);
        // Kept hidden until the word images finish animating, when onAnimationEnd shows it.
        evrotorImage.setVisibility(View.INVISIBLE);
        // Must follow the lookups above, because the presenter posts onto getPostView and
        // beginAnimation uses the word images.
        splashPresenter.goHomeActivity();
    }

    @Override
    protected void initTitleBar(){

    }

    @Override
    public View getPostView() {
        return imageView;
    }

    @Override
    public void beginAnimation() {
        // Moves from no offset to 300 pixels up on the y axis; the x arguments are both zero.
        Animation animation = new TranslateAnimation(0,0,0,-300);
        Animation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        // Passing true makes both animations share the set's interpolator, and the duration set
        // below applies to each child.
        AnimationSet set = new AnimationSet(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               // The set does not keep its end state, so the images would snap back; hiding them
               // avoids that.
               morewordImage.setVisibility(View.INVISIBLE);
                morefreeImage.setVisibility(View.INVISIBLE);
                evrotorImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        set.addAnimation(animation);
        set.addAnimation(alphaAnimation);
        set.setDuration(2000);
        morewordImage.startAnimation(set);
        morefreeImage.startAnimation(set);
    }

    @Override
    protected void onDestroy() {
        splashPresenter.cancel();
        super.onDestroy();
    }

    @Override
    public void goHomeActivity() {
        HomeActivity.launch(this);
    }

}
