package gi;

import com.galvador.wallet.ui.payment.PaymentActivity;

import dagger.Module;
import dagger.Provides;
import di.ErrorMessage;

/**
 * The payment screen as the host of the questions about its saved methods (remove an expired
 * card, a renewal already paid).
 */
@Module
public class HybridPaymentModule {

    private final PaymentActivity activity;

    public HybridPaymentModule(PaymentActivity activity) {
        this.activity = activity;
    }

    @Provides
    ErrorMessage provideHost() {
        return activity;
    }
}
