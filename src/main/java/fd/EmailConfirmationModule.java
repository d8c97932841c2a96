/*
 * Dagger module that binds EmailConfirmationView to the activity given at construction, so the
 * presenter drives that activity.
 */
package fd;

import com.galvador.wallet.ui.auth.emailConfirmation.EmailConfirmationActivity;

import dagger.Module;
import dagger.Provides;
import ed.EmailConfirmationView;

/**
 * The EmailConfirmationActivity screen as its presenter's view.
 */
@Module
public class EmailConfirmationModule {

    private final EmailConfirmationActivity activity;

    public EmailConfirmationModule(EmailConfirmationActivity activity) {
        this.activity = activity;
    }

    @Provides
    EmailConfirmationView provideView() {
        return activity;
    }
}
