package paymentmodule;

import dagger.Module;
import dagger.Provides;
import paymentmethods.DialogHost;

/**
 * A saved method's screen as the host of its questions (security code, dues, renewals).
 */
@Module
public class PaymentActivityModule {

    private final DialogHost view;

    public PaymentActivityModule(DialogHost view) {
        this.view = view;
    }

    @Provides
    DialogHost provideView() {
        return view;
    }
}
