/*
 * Gives Dagger the activity passed to the constructor wherever AboutSimOnlyView is needed, so each
 * activity needs its own module instance.
 */
package aboutsimonlydi;

import aboutsimonly.AboutSimOnlyView;
import com.galvador.wallet.ui.aboutSimOnly.AboutSimOnlyActivity;
import dagger.Module;
import dagger.Provides;

/**
 * The AboutSimOnlyActivity screen as its presenter's view.
 */
@Module
public class AboutSimOnlyModule {

    private final AboutSimOnlyActivity activity;

    public AboutSimOnlyModule(AboutSimOnlyActivity activity) {
        this.activity = activity;
    }

    @Provides
    AboutSimOnlyView provideView() {
        return activity;
    }
}
