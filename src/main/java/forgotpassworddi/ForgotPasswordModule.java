/*
 * Provides the ForgotPasswordActivity given to its constructor as the ForgotPasswordView, so the
 * presenter's calls land on that same activity instance.
 */
package forgotpassworddi;

import com.galvador.wallet.ui.auth.forgot.ForgotPasswordActivity;
import dagger.Module;
import dagger.Provides;
import forgotpassword.ForgotPasswordView;

/**
 * The ForgotPasswordActivity screen as its presenter's view.
 */
@Module
public class ForgotPasswordModule {

    private final ForgotPasswordActivity activity;

    public ForgotPasswordModule(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Provides
    ForgotPasswordView provideView() {
        return activity;
    }
}
