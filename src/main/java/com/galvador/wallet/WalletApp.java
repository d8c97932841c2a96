/*
 * Application class that builds the dependency graph, injects its own fields from it and then
 * starts app-wide services in onCreate. The order there matters: injection runs first because the
 * analytics setup, the connectivity receiver and onConfigurationChanged all use the injected
 * fields. Analytics modules are registered one at a time, and the Decibel module is added only
 * when the remote settings enable recording. Connectivity broadcasts become NetworkStateEvent
 * posts on the injected event bus. The class also supplies a WorkManager configuration.
 */
package com.galvador.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import com.galvador.wallet.analytics.DecibelModule;
import com.galvador.wallet.analytics.ErrorTrackingModule;
import com.galvador.wallet.analytics.EventTrackingModule;
import com.galvador.wallet.analytics.ScreenTrackingModule;
import com.galvador.wallet.analytics.UserTrackingModule;

import app.BaseApplication;

import config.AppConfig;
import config.ConfigMode;

import com.galvador.wallet.network.ConnectivityChecker;

import com.galvador.wallet.NetworkStateEvent;

import com.galvador.wallet.util.DateFormatter;

import injection.ApiModule;
import com.galvador.wallet.di.AppComponent;
import injection.AppModule;
import com.galvador.wallet.di.DaggerAppComponent;
import injection.DataModule;
import injection.NetworkModule;
import injection.PresenterModule;
import injection.RepositoryModule;
import injection.StorageModule;

import ua.Logger2;

import org.greenrobot.eventbus.EventBus;

import fb.WidgetStateManager;

import javax.inject.Inject;

public class WalletApp extends BaseApplication implements androidx.work.Configuration.Provider {

    private static final Logger2 log = Logger2.create(WalletApp.class.getSimpleName(), false);

    @Inject
    EventBus eventBus;

    @Inject
    WidgetStateManager themeManager;

    @Inject
    ConnectivityChecker connectivityMonitor;

    @Inject
    remoteconfig.RemoteConfigService decibelSettings;

    /**
     * Runs on each connectivity broadcast and posts the monitor's current state, not data taken
     * from the intent.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            eventBus.post(new NetworkStateEvent(connectivityMonitor.isConnected()));
        }
    };

    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super so that the base context is already attached when the installer
        // receives this application.
        startup.ContextInstaller.install(this);
    }

    @Override
    protected void initAnalytics() {
        super.initAnalytics();
        com.galvador.android.analytics.Analytics.initialize();
    }

    protected AppComponent createAppComponent() {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .dataModule(new DataModule())
                .storageModule(new StorageModule())
	            .apiModule(new ApiModule())
                .repositoryModule(new RepositoryModule())
                .presenterModule(new PresenterModule())
                .build();
    }

    /**
     * Built on the first call and reused afterwards, so every caller shares one component.
     */
    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = createAppComponent();
        }
        return appComponent;
    }

    /**
     * WorkManager starts on its first use with this configuration (there is no manifest merge to
     * start it): the Decibel SDK queues its uploads there.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        // Uses the builder's default settings with nothing overridden.
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on the field that injection sets in onCreate.
        themeManager.refresh();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        getAppComponent().inject(this);
        DateFormatter.init(this);
        AppConfig.setMode(ConfigMode.DEFAULT);

        com.galvador.android.analytics.Analytics.setDebugEnabled(false);

        com.galvador.android.analytics.Analytics.registerModule(this, new EventTrackingModule());
        com.galvador.android.analytics.Analytics.registerModule(this, new ScreenTrackingModule());
        com.galvador.android.analytics.Analytics.registerModule(this, new UserTrackingModule());
        com.galvador.android.analytics.Analytics.registerModule(this, new ErrorTrackingModule());
        // This check runs after injection because decibelSettings is an injected field; when it
        // fails, the Decibel module is not registered.
        if (DecibelModule.isRecordEnabled(decibelSettings)) {
            com.galvador.android.analytics.Analytics.registerModule(this, new DecibelModule());
        }
        sdk.SdkInitializer.init(this);
        // Registered after injection so that eventBus and connectivityMonitor are set before any
        // broadcast reaches the receiver.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Errors passed to the global handler are printed as stack traces.
        errors.GlobalErrors.setHandler(Throwable::printStackTrace);
		// Logs the CPU architecture reported by the os.arch system property.
		log.log("os.arch:"+System.getProperty("os.arch"));
    }

}
