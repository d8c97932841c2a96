/*
 * A test application that signs the demo account in against a local backend before the normal
 * start-up in WalletApp.onCreate runs, so everything built there sees a logged-in session. Tests
 * also use backend() to reach the backend's state, and waitFor() to wait on the main looper until
 * a condition holds.
 */
package com.galvador.wallet.ui.profile;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.auth.SessionManager;

import backend.BackendState;
import backend.WalletBackend;
import config.ConfigurationManager;
import hb.TokenRepository;
import remoteconfig.RemoteConfigService;

/**
 * The app with the demo account signed in (its session and remote configuration fetched) before
 * its graph reads them, as after a log-in.
 */
public class SignedInApp extends WalletApp {

    @Override
    public void onCreate() {
        try {
            // The backend at the app's configured base URL must be running before the log-in below
            // can reach it.
            WalletBackend.ensureRunning(getString(R.string.wallet_api_base_url));
            TokenRepository tokens = new TokenRepository(this);
            ApiClient client = new ApiClient(this, tokens);
            // The session manager is wired by hand from a fresh token repository and API client,
            // because the app's own graph only exists after super.onCreate.
            new SessionManager(client, tokens, new ConfigurationManager(new RemoteConfigService(this, client)))
                    .logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        } catch (Exception e) {
            // Any failure stops app creation, so no test runs signed out without noticing.
            throw new IllegalStateException(e);
        }
        // Runs last, so the graph reads the session and configuration the log-in just fetched.
        super.onCreate();
    }

    public static BackendState backend() {
        try {
            // Returns the state of the backend at the same base URL that onCreate used, going
            // through ensureRunning again.
            return WalletBackend.ensureRunning(org.robolectric.RuntimeEnvironment.getApplication()
                    .getString(R.string.wallet_api_base_url)).state();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and lets background calls answer) until the condition holds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The loop runs at most 200 rounds of 50 ms looper time plus 10 ms real sleep. That is
        // about 2 s of real waiting, during which background calls can answer.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop goes on to its next round.
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked once more after the loop, so the test fails when the 200 rounds
        // run out.
        org.junit.Assert.assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
