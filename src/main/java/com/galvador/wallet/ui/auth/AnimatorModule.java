package com.galvador.wallet.ui.auth;

import android.app.Activity;

import com.galvador.wallet.ui.animation.LifecycleAwareAnimatorImpl;

import dagger.Module;
import dagger.Provides;
import wc.AnimatorHost;
import wc.LifecycleAwareAnimator;

/**
 * The enter and exit animations of the sign-in and account screens.
 */
@Module
public class AnimatorModule {

    @Provides
    LifecycleAwareAnimator provideAnimator(Activity activity, AnimatorHost host) {
        return new LifecycleAwareAnimatorImpl(activity, host);
    }
}
