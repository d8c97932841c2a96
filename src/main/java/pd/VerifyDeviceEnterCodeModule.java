/*
 * Supplies the activity given at construction wherever VerifyDeviceEnterCodeView is injected, so
 * that activity must implement the view interface, and every request gets that same instance.
 */
package pd;

import com.galvador.wallet.ui.auth.verifyDeviceEnterCode.VerifyDeviceEnterCodeActivity;

import dagger.Module;
import dagger.Provides;
import od.VerifyDeviceEnterCodeView;

/**
 * The VerifyDeviceEnterCodeActivity screen as its presenter's view.
 */
@Module
public class VerifyDeviceEnterCodeModule {

    private final VerifyDeviceEnterCodeActivity activity;

    public VerifyDeviceEnterCodeModule(VerifyDeviceEnterCodeActivity activity) {
        this.activity = activity;
    }

    @Provides
    VerifyDeviceEnterCodeView provideView() {
        return activity;
    }
}
