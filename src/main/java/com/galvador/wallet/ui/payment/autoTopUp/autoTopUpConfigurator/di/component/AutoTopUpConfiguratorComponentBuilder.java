package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di.component;

import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di.AutoTopUpConfiguratorModule;

/**
 * Builds the graph of the auto top-up pickers (AutoTopUpConfiguratorComponent.Builder is the one
 * Dagger makes).
 */
public interface AutoTopUpConfiguratorComponentBuilder {

    AutoTopUpConfiguratorComponentBuilder module(AutoTopUpConfiguratorModule module);

    AutoTopUpConfiguratorComponent build();
}
