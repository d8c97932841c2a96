/*
 * Dagger subcomponent that injects AutoTopUpActivity from AutoTopUpModule; that module has no
 * default constructor, so the builder must receive one before build.
 */
package qh;

import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AutoTopUpModule.class)
public interface AutoTopUpComponent {

    void inject(AutoTopUpActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AutoTopUpModule module);

        AutoTopUpComponent build();
    }
}
