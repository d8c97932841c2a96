/*
 * Dagger subcomponent that fills the mobile tab fragment's injected fields from MobileTabModule.
 */
package com.galvador.wallet.ui.main.di;

import com.galvador.wallet.ui.main.MobileTabFragment;

import dagger.Subcomponent;

/**
 * The mobile tab's graph.
 */
@Subcomponent(modules = MobileTabModule.class)
public interface MobileTabComponent {
    void inject(MobileTabFragment fragment);
}
