package com.galvador.wallet.ui.linkPhone;

import static org.junit.Assert.assertTrue;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import backend.BackendState;
import backend.WalletBackend;

/**
 * A new account on the backend stand-in with SIMs of the given verification statuses, signed in
 * in the app (each test gets its own, so tests don't see each other's SIMs).
 */
public final class SimAccount {

    private static final AtomicLong NEXT_NUMBER = new AtomicLong(316120000000L + System.nanoTime() % 100000 * 1000);

    public final BackendState state;
    public final String email;
    public final long[] msisdns;

    private SimAccount(BackendState state, String email, long[] msisdns) {
        this.state = state;
        this.email = email;
        this.msisdns = msisdns;
    }

    public static SimAccount signIn(String... verificationStatuses) throws Exception {
        WalletApp app = (WalletApp) RuntimeEnvironment.getApplication();
        BackendState state = WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url)).state();
        String email = "sims" + NEXT_NUMBER.get() + "@example.com";
        long[] msisdns = new long[verificationStatuses.length];
        synchronized (state) {
            BackendState.Account account = state.addAccount(email, "Secret123", "Ada", "Byron");
            for (int i = 0; i < msisdns.length; i++) {
                msisdns[i] = NEXT_NUMBER.incrementAndGet();
                state.addSim(account, msisdns[i], verificationStatuses[i]);
            }
        }
        app.getAppComponent().sessionManager().logIn(email, "Secret123");
        return new SimAccount(state, email, msisdns);
    }

    public BackendState.Account account() {
        return state.accounts.get(email);
    }

    /** Runs the main looper until the condition holds (background calls answer on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // animations and delayed posts run as the main looper's clock moves on
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
