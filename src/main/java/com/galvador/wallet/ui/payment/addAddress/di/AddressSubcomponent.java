/*
 * Dagger subcomponent that injects AddAddressFragment; its builder must be given an AddressModule
 * holding that fragment before injector() builds it.
 */
package com.galvador.wallet.ui.payment.addAddress.di;

import com.galvador.wallet.ui.payment.addAddress.AddAddressFragment;

import dagger.Subcomponent;

@Subcomponent(modules = AddressModule.class)
public interface AddressSubcomponent {

    void inject(AddAddressFragment fragment);

    @Subcomponent.Builder
    interface Builder {
        Builder addModule(AddressModule module);

        AddressSubcomponent injector();
    }
}
