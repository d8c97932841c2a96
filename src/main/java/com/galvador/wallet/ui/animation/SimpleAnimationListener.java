package com.galvador.wallet.ui.animation;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener whose methods do nothing; subclasses override the ones they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
