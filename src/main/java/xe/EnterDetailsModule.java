/*
 * Whenever EnterDetailsView is requested, this hands the Dagger graph the activity it was
 * constructed with, so the presenter always talks to that same activity instance.
 */
package xe;

import com.galvador.wallet.ui.enterDetails.EnterDetailsActivity;

import dagger.Module;
import dagger.Provides;
import we.EnterDetailsView;

/**
 * The EnterDetailsActivity screen as its presenter's view.
 */
@Module
public class EnterDetailsModule {

    private final EnterDetailsActivity activity;

    public EnterDetailsModule(EnterDetailsActivity activity) {
        this.activity = activity;
    }

    @Provides
    EnterDetailsView provideView() {
        return activity;
    }
}
