package com.galvador.wallet.ui.main.di;

import com.galvador.wallet.ui.main.MobileTabFragment;
import com.galvador.wallet.ui.main.MobileTabView;

import dagger.Module;
import dagger.Provides;

/**
 * The mobile tab as its presenter's view.
 */
@Module
public class MobileTabModule {

    private final MobileTabFragment fragment;

    public MobileTabModule(MobileTabFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    MobileTabView provideView() {
        return fragment;
    }
}
