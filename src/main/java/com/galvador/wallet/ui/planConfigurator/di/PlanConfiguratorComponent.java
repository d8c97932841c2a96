/*
 * Dagger subcomponent that injects PlanConfiguratorFragment with the bindings of
 * PlanConfiguratorModule.
 */
package com.galvador.wallet.ui.planConfigurator.di;

import com.galvador.wallet.ui.planConfigurator.PlanConfiguratorFragment;

import dagger.Subcomponent;

@Subcomponent(modules = PlanConfiguratorModule.class)
public interface PlanConfiguratorComponent {

    void inject(PlanConfiguratorFragment fragment);
}
