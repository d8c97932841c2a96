package com.galvador.wallet.ui.history;

import android.content.Context;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;

import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import backend.WalletBackend;
import remoteconfig.RemoteConfigService;

/**
 * Test set-up of the hist area's screens: the backend stand-in running, the demo account logged
 * in through the app's own session and the configuration fetched, as the app has them after
 * log-in.
 */
public final class HistSession {

    public final Context context = RuntimeEnvironment.getApplication();
    public final WalletBackend backend;

    private HistSession() throws Exception {
        backend = WalletBackend.ensureRunning(context.getString(R.string.wallet_api_base_url));
        ((WalletApp) context).getAppComponent().sessionManager()
                .logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        fetchAppConfiguration();
    }

    public static HistSession start() throws Exception {
        return new HistSession();
    }

    /**
     * Fetches the configuration into the app's own RemoteConfigService (a singleton of the app
     * graph that WalletApp holds), as the app's start does.
     */
    public void fetchAppConfiguration() throws Exception {
        java.lang.reflect.Field field = context.getClass().getDeclaredField("decibelSettings");
        field.setAccessible(true);
        ((RemoteConfigService) field.get(context)).fetch();
    }

    public BackendState state() {
        return backend.state();
    }

    /**
     * An address on the backend stand-in (the runs' only server).
     */
    public String url(String path) {
        return context.getString(R.string.wallet_api_base_url) + path;
    }
}
