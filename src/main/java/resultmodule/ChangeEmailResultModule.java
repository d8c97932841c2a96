/*
 * Dagger module returning the ChangeEmailResultActivity it was built with as the
 * ChangeEmailResultView, so ChangeEmailResultPresenter's view.finish() call lands on that
 * activity.
 */
package resultmodule;

import com.galvador.wallet.ui.changeEmailResult.ChangeEmailResultActivity;

import dagger.Module;
import dagger.Provides;
import result.ChangeEmailResultView;

/**
 * The ChangeEmailResultActivity screen as its presenter's view.
 */
@Module
public class ChangeEmailResultModule {

    private final ChangeEmailResultActivity activity;

    public ChangeEmailResultModule(ChangeEmailResultActivity activity) {
        this.activity = activity;
    }

    @Provides
    ChangeEmailResultView provideView() {
        return activity;
    }
}
