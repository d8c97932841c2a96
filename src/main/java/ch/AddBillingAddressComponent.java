/*
 * Dagger graph for the billing address screen, built from a caller-supplied
 * AddBillingAddressModule and able to inject the activity.
 */
package ch;

import com.galvador.wallet.ui.payment.addBillingAddress.AddBillingAddressActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AddBillingAddressModule.class)
public interface AddBillingAddressComponent {

    /**
     * Fills the activity's injected fields.
     */
    void inject(AddBillingAddressActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AddBillingAddressModule module);

        AddBillingAddressComponent build();
    }
}
