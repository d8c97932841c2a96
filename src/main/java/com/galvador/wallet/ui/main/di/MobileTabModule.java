package com.galvador.wallet.ui.main.di;

import com.galvador.wallet.ui.main.MobileTabFragment;
import com.galvador.wallet.ui.main.MobileTabView;

import dagger.Module;
import dagger.Provides;

/**
 * The mobile tab as its presenter's view, and as the fragment its purchases come back to.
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

    @Provides
    androidx.fragment.app.Fragment provideFragment() {
        return fragment;
    }
}
