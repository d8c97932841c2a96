/*
 * Provides the ChangePasswordActivity given to its constructor as the ChangePasswordView, so the
 * presenter drives that same activity instance.
 */
package ge;

import com.galvador.wallet.ui.changePassword.ChangePasswordActivity;

import dagger.Module;
import dagger.Provides;
import fe.ChangePasswordView;

/**
 * The ChangePasswordActivity screen as its presenter's view.
 */
@Module
public class ChangePasswordModule {

    private final ChangePasswordActivity activity;

    public ChangePasswordModule(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Provides
    ChangePasswordView provideView() {
        return activity;
    }
}
