/*
 * Provides the VerifyEmailResultActivity passed to its constructor as the VerifyEmailResultView
 * binding, so objects injected into that activity's graph call back into the same activity
 * instance.
 */
package te;

import com.galvador.wallet.ui.emailVerification.verifyEmailResult.VerifyEmailResultActivity;

import dagger.Module;
import dagger.Provides;
import se.VerifyEmailResultView;

/**
 * The VerifyEmailResultActivity screen as its presenter's view.
 */
@Module
public class VerifyEmailResultModule {

    private final VerifyEmailResultActivity activity;

    public VerifyEmailResultModule(VerifyEmailResultActivity activity) {
        this.activity = activity;
    }

    @Provides
    VerifyEmailResultView provideView() {
        return activity;
    }
}
