package com.galvador.wallet.deepLink.di;

import com.galvador.wallet.deepLink.DeepLinkHandler;
import com.galvador.wallet.deepLink.DeepLinkView;

import dagger.Module;
import dagger.Provides;
import zb.Navigator;

/**
 * The deep-link screen's module: its handler, working for the given view.
 */
@Module
public class DeepLinkPresenter {

    private final DeepLinkView view;

    public DeepLinkPresenter(DeepLinkView view) {
        this.view = view;
    }

    @Provides
    DeepLinkHandler provideHandler(Navigator navigator) {
        return new DeepLinkHandler(view, navigator);
    }
}
