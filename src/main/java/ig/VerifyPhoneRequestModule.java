/*
 * Dagger module that exposes the activity it was built with under its concrete type, so
 * constructors that need VerifyPhoneRequestActivity, such as VerifyPhonePresenter's, get that same
 * instance.
 */
package ig;

import com.galvador.wallet.ui.linkPhone.verifyPhoneRequest.VerifyPhoneRequestActivity;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the VerifyPhoneRequest screen's presenter its view.
 */
@Module
public class VerifyPhoneRequestModule {

    private final VerifyPhoneRequestActivity activity;

    public VerifyPhoneRequestModule(VerifyPhoneRequestActivity activity) {
        this.activity = activity;
    }

    @Provides
    VerifyPhoneRequestActivity provideActivity() {
        return activity;
    }
}
