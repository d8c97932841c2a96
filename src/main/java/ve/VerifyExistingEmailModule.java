/*
 * Dagger module that returns the activity it was built with wherever a VerifyExistingEmailView is
 * needed, so the screen's presenter talks back to that same activity.
 */
package ve;

import com.galvador.wallet.ui.emailVerification.verifyExistingEmail.VerifyExistingEmailActivity;

import dagger.Module;
import dagger.Provides;
import ue.VerifyExistingEmailView;

/**
 * The VerifyExistingEmailActivity screen as its presenter's view.
 */
@Module
public class VerifyExistingEmailModule {

    private final VerifyExistingEmailActivity activity;

    public VerifyExistingEmailModule(VerifyExistingEmailActivity activity) {
        this.activity = activity;
    }

    @Provides
    VerifyExistingEmailView provideView() {
        // The activity itself serves as the view, so it has to implement VerifyExistingEmailView.
        return activity;
    }
}
