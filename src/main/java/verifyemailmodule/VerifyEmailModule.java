/*
 * Dagger module that returns the activity it was built with wherever a VerifyEmailView is needed,
 * so VerifyEmailPresenter drives that same activity.
 */
package verifyemailmodule;

import com.galvador.wallet.ui.auth.verifyEmail.VerifyEmailActivity;

import dagger.Module;
import dagger.Provides;
import verifyemail.VerifyEmailView;

/**
 * The VerifyEmailActivity screen as its presenter's view.
 */
@Module
public class VerifyEmailModule {

    private final VerifyEmailActivity activity;

    public VerifyEmailModule(VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Provides
    VerifyEmailView provideView() {
        return activity;
    }
}
