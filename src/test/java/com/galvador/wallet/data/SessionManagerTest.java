/*
 * Covers SessionManager's token lifecycle against the local WalletBackend: a refused log-in, a
 * log-in that persists tokens, a refresh that swaps the access token, and log-out. It also checks
 * that reusing a refresh token ends the session and that remote configuration is fetched through
 * RemoteConfigService. setUp wires ApiClient, ConfigurationManager and SessionManager around one
 * TokenRepository, and the tests read that repository to see each state change. refresh reports
 * its outcome through a callback, which the tests capture in a one-element array.
 */
package com.galvador.wallet.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.auth.SessionManager;

import backend.BackendState;
import backend.WalletBackend;
import config.ConfigurationManager;
import hb.TokenRepository;
import remoteconfig.RemoteConfigService;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private TokenRepository tokens;
    private SessionManager session;
    private RemoteConfigService remoteConfig;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WalletBackend.ensureRunning(context.getString(R.string.wallet_api_base_url));
        tokens = new TokenRepository(context);
        ApiClient client = new ApiClient(context, tokens);
        remoteConfig = new RemoteConfigService(context, client);
        session = new SessionManager(client, tokens, new ConfigurationManager(remoteConfig));
    }

    @Test
    public void logInThenRefreshThenLogOut() throws Exception {
        try {
            session.logIn(BackendState.DEMO_EMAIL, "wrong");
            fail("a wrong password must be refused");
        } catch (ApiException e) {
            // A wrong password gives HTTP 401, and the next line shows that no token is stored.
            assertEquals(401, e.getCode());
        }
        assertFalse(tokens.isLoggedIn());

        Profile profile = session.logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        assertEquals(BackendState.DEMO_EMAIL, profile.getEmail());
        assertTrue(tokens.isLoggedIn());
        String firstAccess = tokens.getToken().getAccessToken();
        // getExpiresAt is an absolute time in milliseconds, so it is compared with the current
        // clock.
        assertTrue(tokens.getToken().getExpiresAt() > System.currentTimeMillis());

        boolean[] refreshed = new boolean[1];
        // The flag is read right after the call, so the callback must run before refresh returns.
        session.refresh(success -> refreshed[0] = success);
        assertTrue(refreshed[0]);
        assertNotEquals(firstAccess, tokens.getToken().getAccessToken());
        // the session survives an app restart
        assertEquals(tokens.getToken().getAccessToken(), new TokenRepository(RuntimeEnvironment.getApplication()).getToken().getAccessToken());

        session.logOut();
        assertFalse(tokens.isLoggedIn());
    }

    @Test
    public void refusedRefreshEndsTheSession() throws Exception {
        session.logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        String refreshToken = tokens.getToken().getRefreshToken();
        // This first refresh uses up refreshToken. Null passes no callback.
        session.refresh(null);
        // the old refresh token is used up: a second use is refused and signs the user out
        tokens.setToken(new com.galvador.wallet.api.model.Token("x", refreshToken, "bearer", 60));
        // Starts as true, so a false afterwards can only come from the callback.
        boolean[] refreshed = {true};
        session.refresh(success -> refreshed[0] = success);
        assertFalse(refreshed[0]);
        // A refused refresh clears the stored tokens entirely, not only the access token.
        assertFalse(tokens.isLoggedIn());
    }

    @Test
    public void remoteConfigurationIsFetchedAndKept() throws Exception {
        // before the first fetch: no configuration, so the helpers' defaults (CPA on)
        assertTrue(Configuration.getCpaConfig(session.getConfiguration()).isEnabled());
        // await blocks until the fetch completes, so the checks below see the fetched
        // configuration.
        remoteConfig.refresh().await();
        // the stand-in's configuration switches CPA off
        assertFalse(Configuration.getCpaConfig(session.getConfiguration()).isEnabled());
        // The fetched settings also turn recording off.
        assertFalse(remoteConfig.getSettings().isRecordEnabled());
    }
}
