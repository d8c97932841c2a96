/*
 * Supplies ActivatePlanView as the activity handed to the constructor, so the presenter's calls to
 * the view land on that screen instance.
 */
package yc;

import com.galvador.wallet.ui.auth.activatePlan.ActivatePlanActivity;

import dagger.Module;
import dagger.Provides;
import xc.ActivatePlanView;

/**
 * The ActivatePlanActivity screen as its presenter's view.
 */
@Module
public class ActivatePlanModule {

    private final ActivatePlanActivity activity;

    public ActivatePlanModule(ActivatePlanActivity activity) {
        this.activity = activity;
    }

    @Provides
    ActivatePlanView provideView() {
        return activity;
    }
}
