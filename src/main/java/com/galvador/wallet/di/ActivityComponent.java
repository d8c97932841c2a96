package com.galvador.wallet.di;

import dagger.Subcomponent;
import modules.MainComponent;
import modules.MainModule;
import modules.MenuModule;

/**
 * A screen's graph: the app graph plus its activity. Each screen area adds its own accessor here.
 */
@ActivityScope
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    FragmentComponent fragmentComponent();

    void inject(com.galvador.wallet.ui.payment.PaymentConsentActivity activity);

    MainComponent plus(MainModule mainModule, MenuModule menuModule);

    com.galvador.wallet.deepLink.di.component.DeepLinkComponent.Graph.Builder deepLinkComponent(); // area: widgets
}
