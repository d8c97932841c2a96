/*
 * Dagger module that returns the AutoRenewActivity it was constructed with wherever an
 * AutoRenewView is injected, so the presenter drives that activity.
 */
package mh;

import com.galvador.wallet.ui.payment.autoRenew.AutoRenewActivity;

import dagger.Module;
import dagger.Provides;
import lh.AutoRenewView;

/**
 * The auto-renew screen as its presenter's view.
 */
@Module
public class AutoRenewModule {

    private final AutoRenewActivity activity;

    public AutoRenewModule(AutoRenewActivity activity) {
        this.activity = activity;
    }

    @Provides
    AutoRenewView provideView() {
        return activity;
    }
}
