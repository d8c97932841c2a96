/*
 * Dagger module that returns the onboarding view it was built with and creates the screen's
 * animator from the graph's Activity and the shared AnimatorHost.
 */
package wg;

import android.app.Activity;

import com.galvador.wallet.ui.animation.LifecycleAwareAnimatorImpl;

import dagger.Module;
import dagger.Provides;
import vg.OnboardingView;
import wc.AnimatorHost;
import wc.LifecycleAwareAnimator;

/**
 * Gives the onboarding presenter its screen, and the screen its animator.
 */
@Module
public class OnboardingModule {

    private final OnboardingView view;

    public OnboardingModule(OnboardingView view) {
        this.view = view;
    }

    @Provides
    OnboardingView provideView() {
        return view;
    }

    @Provides
    LifecycleAwareAnimator provideAnimator(Activity activity, AnimatorHost host) {
        // Unscoped, so each request gets a new animator; only the AnimatorHost is shared.
        return new LifecycleAwareAnimatorImpl(activity, host);
    }
}
