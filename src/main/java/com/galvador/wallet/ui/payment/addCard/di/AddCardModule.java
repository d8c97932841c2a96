/*
 * Dagger module that binds the fragment it holds as the CardFormView, so CardPresenter receives
 * that fragment as its view.
 */
package com.galvador.wallet.ui.payment.addCard.di;

import com.galvador.wallet.ui.payment.addCard.AddCardFragment;
import com.galvador.wallet.ui.payment.addCard.CardFormView;

import dagger.Module;
import dagger.Provides;

/**
 * The card form as its presenter's view.
 */
@Module
public class AddCardModule {

    private final AddCardFragment fragment;

    public AddCardModule(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    CardFormView provideView() {
        return fragment;
    }
}
