/*
 * Dagger subcomponent that fills VerifyPhoneActivity's injected fields; its builder must receive a
 * VerifyPhoneModule before build().
 */
package com.galvador.wallet.ui.linkPhone.verifyPhone.di;

import com.galvador.wallet.ui.linkPhone.verifyPhone.VerifyPhoneActivity;

import dagger.Subcomponent;

/**
 * The VerifyPhone screen's graph, built from the activity's component.
 */
@Subcomponent(modules = {VerifyPhoneModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
public interface VerifyPhoneComponent {

    void inject(VerifyPhoneActivity activity);

    @Subcomponent.Builder
    interface Builder {
        /**
         * The module's only constructor needs the view, so Dagger cannot create it and it has to
         * be supplied here.
         */
        Builder module(VerifyPhoneModule module);

        VerifyPhoneComponent build();
    }
}
