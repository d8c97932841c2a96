/*
 * Dagger module that gives the graph the view instance passed to its constructor. The presenter's
 * injected constructor therefore receives the pickers screen. The module must be handed to the
 * component builder before build.
 */
package com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.di;

import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguratorView;

import dagger.Module;
import dagger.Provides;

/**
 * The auto top-up pickers as their presenter's view.
 */
@Module
public class AutoTopUpConfiguratorModule {

    private final AutoTopUpConfiguratorView view;

    public AutoTopUpConfiguratorModule(AutoTopUpConfiguratorView view) {
        this.view = view;
    }

    @Provides
    AutoTopUpConfiguratorView provideView() {
        return view;
    }
}
