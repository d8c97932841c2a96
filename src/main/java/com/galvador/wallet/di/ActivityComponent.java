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

    livechatdi.LiveChatComponent.Builder liveChatBuilder();

    fk.WebViewComponent.Builder webViewComponentBuilder();

    wg.OnboardingComponent.Builder onboardingBuilder();

    com.galvador.wallet.ui.selectCountry.di.component.SelectCountryComponent.Graph.Builder selectCountryComponent();

    void inject(com.galvador.wallet.ui.payment.PaymentConsentActivity activity);

    MainComponent plus(MainModule mainModule, MenuModule menuModule);
}
