/*
 * Dagger subcomponent that injects AutoRenewActivity, built with an AutoRenewModule that supplies
 * the activity as its view.
 */
package mh;

import com.galvador.wallet.ui.payment.autoRenew.AutoRenewActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AutoRenewModule.class)
public interface AutoRenewComponent {

    void inject(AutoRenewActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(AutoRenewModule module);

        AutoRenewComponent build();
    }
}
