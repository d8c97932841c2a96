/*
 * Binds ZeroAuthView to the activity passed in at construction, so each injection of the view in
 * this subcomponent gets that one activity.
 */
package xi;

import com.galvador.wallet.ui.payment.zeroAuth.ZeroAuthActivity;

import dagger.Module;
import dagger.Provides;
import wi.ZeroAuthView;

/**
 * The card saving screen as its presenter's view.
 */
@Module
public class ZeroAuthModule {

    private final ZeroAuthActivity activity;

    public ZeroAuthModule(ZeroAuthActivity activity) {
        this.activity = activity;
    }

    @Provides
    ZeroAuthView provideView() {
        return activity;
    }
}
