package com.galvador.wallet.deepLink.di.component;

import com.galvador.wallet.deepLink.DeepLinkActivity;
import com.galvador.wallet.deepLink.di.DeepLinkPresenter;

import dagger.Subcomponent;

/**
 * Builds the deep-link screen's graph: the module is given, then build() makes the graph that
 * injects the screen.
 */
public interface DeepLinkComponent {

    void presenterModule(DeepLinkPresenter module);

    Graph build();

    @Subcomponent(modules = DeepLinkPresenter.class)
    interface Graph {

        void inject(DeepLinkActivity activity);

        @Subcomponent.Builder
        interface Builder extends DeepLinkComponent {
        }
    }
}
