/*
 * Binds the billing address activity as the AddBillingAddressView that its presenter receives.
 */
package ch;

import com.galvador.wallet.ui.payment.addBillingAddress.AddBillingAddressActivity;

import bh.AddBillingAddressView;
import dagger.Module;
import dagger.Provides;

/**
 * The billing address screen as its presenter's view.
 */
@Module
public class AddBillingAddressModule {

    private final AddBillingAddressActivity activity;

    public AddBillingAddressModule(AddBillingAddressActivity activity) {
        this.activity = activity;
    }

    @Provides
    AddBillingAddressView provideView() {
        // The activity itself is returned, so AddBillingAddressActivity has to implement
        // AddBillingAddressView for this to compile.
        return activity;
    }
}
