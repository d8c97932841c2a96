/*
 * Dagger subcomponent that injects the configurator fragment with the view from its module. Its
 * Builder overrides module only to narrow the return type to this Builder.
 */
package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di.component;

import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguratorFragment;
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di.AutoTopUpConfiguratorModule;

import dagger.Subcomponent;

@Subcomponent(modules = AutoTopUpConfiguratorModule.class)
public interface AutoTopUpConfiguratorComponent {

    void inject(AutoTopUpConfiguratorFragment fragment);

    @Subcomponent.Builder
    interface Builder extends AutoTopUpConfiguratorComponentBuilder {
        @Override
        Builder module(AutoTopUpConfiguratorModule module);
    }
}
