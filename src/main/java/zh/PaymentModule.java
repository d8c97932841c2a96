/*
 * Dagger module that returns the PaymentActivity it was built with wherever PaymentView is
 * injected, so the controller calls back into that activity.
 */
package zh;

import com.galvador.wallet.ui.payment.PaymentActivity;

import dagger.Module;
import dagger.Provides;
import yg.PaymentView;

/**
 * The payment screen as its controller's view.
 */
@Module
public class PaymentModule {

    private final PaymentActivity activity;

    public PaymentModule(PaymentActivity activity) {
        this.activity = activity;
    }

    @Provides
    PaymentView provideView() {
        return activity;
    }
}
