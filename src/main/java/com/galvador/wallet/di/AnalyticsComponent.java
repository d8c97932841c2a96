package com.galvador.wallet.di;

import com.galvador.wallet.analytics.DecibelModule;

import dagger.Subcomponent;

/**
 * Injects the analytics modules, which the app creates itself.
 */
@Subcomponent
public interface AnalyticsComponent {
    void inject(DecibelModule module);
}
