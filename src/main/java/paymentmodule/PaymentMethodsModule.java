package paymentmodule;

import dagger.Module;
import dagger.Provides;
import paymentmethods.PaymentMethodsView;

/**
 * The saved methods screen as its presenter's view.
 */
@Module
public class PaymentMethodsModule {

    private final PaymentMethodsView view;

    public PaymentMethodsModule(PaymentMethodsView view) {
        this.view = view;
    }

    @Provides
    PaymentMethodsView provideView() {
        return view;
    }
}
