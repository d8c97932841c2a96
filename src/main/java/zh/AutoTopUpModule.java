package zh;

import com.galvador.wallet.ui.payment.PaymentActivity;

import dagger.Module;
import dagger.Provides;
import yg.AutoTopUpView;

/**
 * The payment screen as the auto top-up offer's view.
 */
@Module
public class AutoTopUpModule {

    private final PaymentActivity activity;

    public AutoTopUpModule(PaymentActivity activity) {
        this.activity = activity;
    }

    @Provides
    AutoTopUpView provideView() {
        return activity;
    }
}
