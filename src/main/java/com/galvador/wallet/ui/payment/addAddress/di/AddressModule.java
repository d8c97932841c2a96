/*
 * Dagger module that binds the fragment it is constructed with as the AddAddressView, so
 * AddAddressPresenter's injected view is that same fragment.
 */
package com.galvador.wallet.ui.payment.addAddress.di;

import com.galvador.wallet.ui.payment.addAddress.AddAddressFragment;
import com.galvador.wallet.ui.payment.addAddress.AddAddressView;

import dagger.Module;
import dagger.Provides;

/**
 * The billing address form as its presenter's view.
 */
@Module
public class AddressModule {

    /**
     * Its only source of bindings.
     */
    private final AddAddressFragment fragment;

    public AddressModule(AddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    AddAddressView provideView() {
        return fragment;
    }
}
