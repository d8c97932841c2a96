/*
 * Binds the sign-up activity, given when the module is made, as the CreateAccountView its
 * presenter receives.
 */
package com.galvador.wallet.ui.auth.createAccount.di;

import com.galvador.wallet.ui.auth.createAccount.CreateAccountActivity;
import com.galvador.wallet.ui.auth.createAccount.CreateAccountView;

import dagger.Module;
import dagger.Provides;

/**
 * The CreateAccountActivity screen as its presenter's view.
 */
@Module
public class CreateAccountModule {

    private final CreateAccountActivity activity;

    public CreateAccountModule(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Provides
    CreateAccountView provideView() {
        // The binding is unscoped, but it always returns the one activity the module holds.
        return activity;
    }
}
