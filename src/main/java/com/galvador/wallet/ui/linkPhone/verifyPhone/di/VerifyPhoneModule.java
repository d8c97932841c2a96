/*
 * Dagger module that keeps the view passed to its constructor and hands that instance to anything
 * in the graph asking for VerifyPhoneView.
 */
package com.galvador.wallet.ui.linkPhone.verifyPhone.di;

import com.galvador.wallet.ui.linkPhone.verifyPhone.VerifyPhoneView;
import dagger.Module;
import dagger.Provides;

/**
 * Gives the VerifyPhone screen's presenter its view.
 */
@Module
public class VerifyPhoneModule {

    private final VerifyPhoneView view;

    public VerifyPhoneModule(VerifyPhoneView view) {
        this.view = view;
    }

    @Provides
    VerifyPhoneView provideView() {
        // Unscoped, but each call returns the one stored instance.
        return view;
    }
}
