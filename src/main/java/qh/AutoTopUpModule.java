package qh;

import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpActivity;

import dagger.Module;
import dagger.Provides;
import nh.AutoTopUpListener;
import nh.AutoTopUpView;

/**
 * The auto top-up screen as its presenter's view and the listener of its errors.
 */
@Module
public class AutoTopUpModule {

    private final AutoTopUpActivity activity;

    public AutoTopUpModule(AutoTopUpActivity activity) {
        this.activity = activity;
    }

    @Provides
    AutoTopUpView provideView() {
        return activity;
    }

    @Provides
    AutoTopUpListener provideListener() {
        return activity;
    }
}
