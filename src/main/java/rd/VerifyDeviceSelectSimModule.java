/*
 * Dagger module returning the VerifyDeviceSelectSimActivity it was built with as the
 * VerifyDeviceSelectSimView that VerifyDeviceSelectSimPresenter's constructor takes.
 */
package rd;

import com.galvador.wallet.ui.auth.verifyDeviceSelectSim.VerifyDeviceSelectSimActivity;

import dagger.Module;
import dagger.Provides;
import qd.VerifyDeviceSelectSimView;

/**
 * The VerifyDeviceSelectSimActivity screen as its presenter's view.
 */
@Module
public class VerifyDeviceSelectSimModule {

    private final VerifyDeviceSelectSimActivity activity;

    public VerifyDeviceSelectSimModule(VerifyDeviceSelectSimActivity activity) {
        this.activity = activity;
    }

    @Provides
    VerifyDeviceSelectSimView provideView() {
        // The same activity every time, held for as long as the module lives.
        return activity;
    }
}
