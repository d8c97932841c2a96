/*
 * A Dagger subcomponent that injects a PlanUpgradeFragment with PlanUpgradeModule's bindings.
 */
package com.galvador.wallet.ui.planUpgrade.di;

import com.galvador.wallet.ui.planUpgrade.PlanUpgradeFragment;

import dagger.Subcomponent;

@Subcomponent(modules = PlanUpgradeModule.class)
public interface PlanUpgradeComponent {

    void inject(PlanUpgradeFragment fragment);
}
