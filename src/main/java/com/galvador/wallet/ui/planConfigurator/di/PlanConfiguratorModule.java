/*
 * Supplies the fragment passed in as the PlanConfiguratorView, so the presenter injected into that
 * fragment renders back into the same instance.
 */
package com.galvador.wallet.ui.planConfigurator.di;

import com.galvador.wallet.ui.planConfigurator.PlanConfiguratorFragment;
import com.galvador.wallet.ui.planConfigurator.PlanConfiguratorView;

import dagger.Module;
import dagger.Provides;

@Module
public class PlanConfiguratorModule {

    private final PlanConfiguratorFragment fragment;

    public PlanConfiguratorModule(PlanConfiguratorFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    PlanConfiguratorView provideView() {
        return fragment;
    }
}
