/*
 * Tests the data stores built on ApiClient, each against the local WalletBackend and the demo
 * account. BalanceStore refreshes and keeps the selected number's balance, profile edits are
 * reloaded through SessionManager, and ConfigStore lists and selects numbers, including linking a
 * new SIM by code. ProductStore's catalogs are checked last. setUp builds one TokenRepository
 * shared by ApiClient, SessionManager and ConfigStore, so a logIn through the session is what
 * gives the stores a selected number. Refreshes are awaited, which blocks until the result is in.
 */
package com.galvador.wallet.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.PhoneNumberData;
import com.galvador.wallet.api.model.LinkSimConfirmData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.address.Address;
import com.galvador.wallet.auth.SessionManager;

import backend.BackendState;
import backend.WalletBackend;
import config.ConfigurationManager;
import hb.TokenRepository;
import ib.BalanceStore;
import remoteconfig.RemoteConfigService;
import yb.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private Context context;
    private WalletBackend backend;
    private TokenRepository tokens;
    private ApiClient client;
    private SessionManager session;
    private ConfigStore configStore;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend = WalletBackend.ensureRunning(context.getString(R.string.wallet_api_base_url));
        tokens = new TokenRepository(context);
        client = new ApiClient(context, tokens);
        session = new SessionManager(client, tokens, new ConfigurationManager(new RemoteConfigService(context, client)));
        configStore = new ConfigStore(context, tokens);
    }

    @Test
    public void balanceOfTheSelectedNumber() throws Exception {
        BalanceStore store = new BalanceStore(context, client, configStore);
        try {
            // Before logIn there is no selected number, so refresh fails with
            // IllegalStateException and leaves no balance stored.
            store.refresh().await();
            fail("no number before log-in");
        } catch (IllegalStateException expected) {
            assertNull(store.getBalance());
        }
        session.logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        Balance balance = store.refresh().await();
        // Checked with >= because the demo account's state is shared and paid top-ups made
        // elsewhere against it can raise the amount.
        assertTrue(balance.getPaid() >= 1250);
        assertEquals("EUR", balance.getCurrency());
        assertEquals(2, balance.getBundles().size());
        assertTrue(balance.isFresh());
        // kept for the widgets across restarts
        assertEquals(balance, new BalanceStore(context, client, configStore).getBalance());
    }

    @Test
    public void profileUpdateReachesTheBackend() throws Exception {
        Profile profile = session.logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        // The starting city is checked first so the later Utrecht value can only come from the
        // update.
        assertEquals("Amsterdam", profile.getAddress().getCity());
        Address address = new Address();
        address.setStreetName("Canal Street");
        address.setHouseNumber("7");
        address.setCity("Utrecht");
        address.setPostCode("3511AA");
        PersonalData changes = new PersonalData();
        changes.setFirstName("Grace");
        changes.setAddress(address);
        ApiClient.execute(client.api().updateProfile(changes));
        // loadProfile fetches the profile again and, as the last assert shows, also stores it in
        // TokenRepository.
        Profile reloaded = session.loadProfile();
        assertEquals("Grace", reloaded.getFirstName());
        assertEquals("Utrecht", reloaded.getAddress().getCity());
        assertEquals("Grace", tokens.getProfile().getFirstName());
    }

    @Test
    public void simsOfTheAccountAndLinkingANewOne() throws Exception {
        session.logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        // the verified number is selected until the user picks another
        assertEquals(BackendState.DEMO_MSISDN, configStore.getSelectedMsisdn().getMsisdn());
        // getPhoneNumber is the selected number with a leading plus sign.
        assertEquals("+" + BackendState.DEMO_MSISDN, configStore.getPhoneNumber());
        MSISDN second = configStore.getMsisdns().get(1);
        // The second number is unverified, yet it can still be selected.
        assertTrue(!second.isVerified());
        configStore.setSelectedMsisdn(second);
        assertEquals(second, configStore.getSelectedMsisdn());

        // nanoTime % 1000 varies the last digits so repeated runs against the shared state are
        // unlikely to link a number already taken.
        long newNumber = 447481460000L + System.nanoTime() % 1000;
        ApiClient.execute(client.api().linkSim(new PhoneNumberData(String.valueOf(newNumber))));
        // The confirmation code is read from the backend state under the key "link:" followed by
        // the number.
        String code = backend.state().lastCode("link:" + newNumber);
        ApiClient.execute(client.api().confirmLinkSim(new LinkSimConfirmData(code)));
        // ConfigStore's list is checked only after loadProfile. The loop then needs one entry that
        // both matches the new number and is verified.
        session.loadProfile();
        boolean linked = false;
        for (MSISDN msisdn : configStore.getMsisdns()) {
            linked |= msisdn.getMsisdn() == newNumber && msisdn.isVerified();
        }
        assertTrue(linked);
    }

    @Test
    public void productsOfTheSelectedNumber() throws Exception {
        session.logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        ProductStore store = new ProductStore(client, configStore);
        // No catalog exists until the first refresh, so construction loads nothing.
        assertNull(store.getCatalog());
        store.refresh().await();
        // Top-ups come back in catalog order: topup-10 first and a €20 one second.
        assertEquals("topup-10", store.getCatalog().getTopUps().get(0).getId());
        assertEquals("€20", store.getCatalog().getTopUps().get(1).getPrice());
        assertNotNull(store.getBundleCatalog().getAutoRenewals());
    }
}
