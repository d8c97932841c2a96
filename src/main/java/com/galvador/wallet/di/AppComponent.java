package com.galvador.wallet.di;

import com.galvador.wallet.WalletApp;
import com.galvador.wallet.auth.SessionManager;

import javax.inject.Singleton;

import dagger.Component;
import injection.ApiModule;
import injection.AppModule;
import injection.DataModule;
import injection.NetworkModule;
import injection.PresenterModule;
import injection.RepositoryModule;
import injection.StorageModule;
import modules.MenuComponent;

/**
 * The app-wide graph, built once by {@link WalletApp#getAppComponent()}.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, DataModule.class, StorageModule.class,
        ApiModule.class, RepositoryModule.class, PresenterModule.class})
public interface AppComponent {

    void inject(WalletApp app);

    ActivityComponent plus(ActivityModule module);

    MenuComponent menuComponent();

    AnalyticsComponent analyticsComponent();

    com.galvador.wallet.appWidget.di.WidgetComponent widgetComponent();

    com.galvador.wallet.appWidget.di.ProviderComponent providerComponent();

    com.galvador.wallet.cloud.di.MessagingComponent messagingComponent();

    /**
     * The graph of the app's custom views.
     */
    ViewComponent viewComponent();

    default ViewComponent getViewComponent() {
        return viewComponent();
    }

    /**
     * The session, for signing in from outside a screen (the start command, tests).
     */
    SessionManager sessionManager();
}
