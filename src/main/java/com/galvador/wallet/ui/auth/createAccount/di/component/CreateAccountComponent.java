package com.galvador.wallet.ui.auth.createAccount.di.component;

import com.galvador.wallet.ui.auth.createAccount.CreateAccountActivity;
import com.galvador.wallet.ui.auth.createAccount.di.CreateAccountModule;

import dagger.Subcomponent;

/**
 * Builds the legacy sign-up screen's graph: the module is given, then build() makes the graph
 * that injects the screen.
 */
public interface CreateAccountComponent {

    void module(CreateAccountModule module);

    Graph build();

    @Subcomponent(modules = {CreateAccountModule.class, com.galvador.wallet.ui.auth.AnimatorModule.class})
    interface Graph {

        void inject(CreateAccountActivity activity);

        @Subcomponent.Builder
        interface Builder extends CreateAccountComponent {
        }
    }
}
