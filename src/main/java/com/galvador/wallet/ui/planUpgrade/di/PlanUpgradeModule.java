package com.galvador.wallet.ui.planUpgrade.di;

import androidx.fragment.app.Fragment;

import com.galvador.wallet.ui.planUpgrade.PlanUpgradeFragment;
import com.galvador.wallet.ui.planUpgrade.PlanUpgradeView;

import dagger.Module;
import dagger.Provides;

@Module
public class PlanUpgradeModule {

    private final PlanUpgradeFragment fragment;

    public PlanUpgradeModule(PlanUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    PlanUpgradeView provideView() {
        return fragment;
    }

    /**
     * The confirmations are started from the fragment, so their results come back to it.
     */
    @Provides
    Fragment provideFragment() {
        return fragment;
    }
}
