/*
 * Dagger module built around one WalletApp instance, which it hands out as WalletApp, Application
 * and Context alike, plus one shared event bus.
 */
package injection;

import android.app.Application;
import android.content.Context;

import com.galvador.wallet.WalletApp;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application and what comes straight from it.
 */
@Module
public class AppModule {

    private final WalletApp app;

    public AppModule(WalletApp app) {
        this.app = app;
    }

    @Provides
    WalletApp provideWalletApp() {
        return app;
    }

    @Provides
    Application provideApplication() {
        return app;
    }

    @Provides
    Context provideContext() {
        return app;
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // Every injected EventBus is the process-wide default bus, so it is the same one that
        // direct EventBus.getDefault() callers use.
        return EventBus.getDefault();
    }
}
