/*
 * Lets the activity itself serve as ChangeEmailConfirmationView, so the presenter calls back into
 * the screen that built this module.
 */
package confirmationmodule;

import com.galvador.wallet.ui.changeEmailConfirmation.ChangeEmailConfirmationActivity;

import dagger.Module;
import dagger.Provides;
import confirmation.ChangeEmailConfirmationView;

/**
 * The ChangeEmailConfirmationActivity screen as its presenter's view.
 */
@Module
public class ChangeEmailConfirmationModule {

    private final ChangeEmailConfirmationActivity activity;

    public ChangeEmailConfirmationModule(ChangeEmailConfirmationActivity activity) {
        this.activity = activity;
    }

    @Provides
    ChangeEmailConfirmationView provideView() {
        // The same activity instance backs every injection of the view.
        return activity;
    }
}
