/*
 * Dagger module that wraps a ResetPasswordActivity and provides that same instance as the
 * ResetPasswordView, so the presenter calls back into the activity.
 */
package nd;

import com.galvador.wallet.ui.auth.reset.ResetPasswordActivity;

import dagger.Module;
import dagger.Provides;
import md.ResetPasswordView;

/**
 * The ResetPasswordActivity screen as its presenter's view.
 */
@Module
public class ResetPasswordModule {

    private final ResetPasswordActivity activity;

    public ResetPasswordModule(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Provides
    ResetPasswordView provideView() {
        return activity;
    }
}
