/*
 * Dagger subcomponent that injects AddCardFragment; callers pass an AddCardModule to the builder,
 * then call build() before inject.
 */
package com.galvador.wallet.ui.payment.addCard.di;

import com.galvador.wallet.ui.payment.addCard.AddCardFragment;

import dagger.Subcomponent;

@Subcomponent(modules = AddCardModule.class)
public interface AddCardComponent {

    void inject(AddCardFragment fragment);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AddCardModule module);

        AddCardComponent build();
    }
}
