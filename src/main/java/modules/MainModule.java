/*
 * Dagger module built around a MainActivity. That activity is returned as the MainView, and each
 * LifecycleAwareAnimator is a new LifecycleAwareAnimatorImpl over the graph's Activity and
 * AnimatorHost.
 */
package modules;

import android.app.Activity;

import com.galvador.wallet.ui.animation.LifecycleAwareAnimatorImpl;
import com.galvador.wallet.ui.main.MainActivity;

import dagger.Module;
import dagger.Provides;
import presentation.MainView;
import wc.AnimatorHost;
import wc.LifecycleAwareAnimator;

/**
 * The main screen as its presenter's view, and its animations.
 */
@Module
public class MainModule {

    private final MainActivity activity;

    public MainModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    MainView provideMainView() {
        return activity;
    }

    @Provides
    LifecycleAwareAnimator provideAnimator(Activity activity, AnimatorHost host) {
        return new LifecycleAwareAnimatorImpl(activity, host);
    }
}
