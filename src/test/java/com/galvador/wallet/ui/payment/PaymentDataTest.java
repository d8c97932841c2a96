/*
 * Runs the app's API client against the in-process backend, with no screens involved. `setUp`
 * starts the backend at the configured base URL and logs the demo user in through
 * `SessionManager`. It then reads the selected number that the SIM calls take as a path argument.
 * The tests cover a saved card surviving a Parcel round trip and keeping its contract rules, auto
 * top-up settings read, changed and read back, and `SimStore` reloading the renewals after one is
 * set and one is cancelled. `ApiClient.execute` runs each call and returns its body.
 */
package com.galvador.wallet.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galvador.android.payments.api.AutoTopUpPresenter;
import com.galvador.android.payments.api.AutoTopUpSettings;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.AutoRenewInfo;
import com.galvador.wallet.api.model.AutoRenewRequest;
import com.galvador.wallet.api.model.AutoTopUpUpdateData;
import com.galvador.wallet.api.model.GenericPaymentMethod;
import com.galvador.wallet.auth.SessionManager;

import ac.SimStore;
import backend.BackendState;
import backend.WalletBackend;
import config.ConfigurationManager;
import hb.TokenRepository;
import remoteconfig.RemoteConfigService;
import yb.ConfigStore;

/**
 * Saved payment methods, auto top-up settings and auto-renewals as the payment screens load them
 * from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDataTest {

    private ApiClient client;
    private ConfigStore configStore;
    /**
     * The selected number as a string, as the auto top-up and renewal calls take it.
     */
    private String number;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The backend must be listening at the app's base URL before any client call.
        WalletBackend.ensureRunning(context.getString(R.string.wallet_api_base_url));
        // The same token repository goes to the client, the session manager and the config store.
        // Tokens saved by the login are therefore used by every later call.
        TokenRepository tokens = new TokenRepository(context);
        client = new ApiClient(context, tokens);
        new SessionManager(client, tokens, new ConfigurationManager(new RemoteConfigService(context, client)))
                .logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        // Built after the login, so the selected number it reads belongs to the signed-in user.
        configStore = new ConfigStore(context, tokens);
        number = String.valueOf(configStore.getSelectedMsisdn().getMsisdn());
    }

    @Test
    public void savedCardTravelsAsAContractAndKeepsItsRules() throws Exception {
        List<PaymentContract> methods = ApiClient.execute(client.api().getPaymentMethods());
        // The first method is the demo card: primary, with expiry month 3.
        PaymentContract card = methods.get(0);
        assertEquals("card", card.getProvider());
        assertTrue(card.isPrimary());
        assertEquals(3, card.getCardDetails().getExpiryMonth());

        Parcel parcel = Parcel.obtain();
        card.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start. Without this, `createFromParcel` would start reading
        // where writing ended.
        parcel.setDataPosition(0);
        PaymentContract back = PaymentContract.CREATOR.createFromParcel(parcel);
        // Returns the parcel to the pool once the copy has been read out.
        parcel.recycle();
        // The copy must equal the original, so no field is lost in writing or reading.
        assertEquals(card, back);
        assertEquals("2030", String.valueOf(back.getCardDetails().getExpiryYear()));

        GenericPaymentMethod saved = new GenericPaymentMethod(GenericPaymentMethod.TYPE_CONTRACT, back);
        // A saved contract carrying its card details counts as an existing method, not a new one.
        assertFalse(saved.isNewContract());
        assertFalse(saved.isOneClickDisabled());
        // a card contract without stored details is a new one
        assertTrue(new GenericPaymentMethod(GenericPaymentMethod.TYPE_NEW_CARD, new PaymentContract("new", "card")).isNewContract());
    }

    @Test
    public void autoTopUpSettingsRoundTripWithTheirCap() throws Exception {
        WalletApi api = client.api();
        AutoTopUpSettings settings = ApiClient.execute(api.getAutoTopUp(number));
        // The cap is compared as a presenter object, here one holding 5000.
        assertEquals(new AutoTopUpPresenter(5000), settings.getCap());

        // Starts the update from the current settings, so only the fields set below change.
        AutoTopUpUpdateData update = AutoTopUpUpdateData.fromAutoTopUpSettings(settings);
        update.setEnabled(true);
        update.setCap(2000);
        update.setPaymentReference("PM-1");
        ApiClient.execute(api.setAutoTopUp(number, update));

        // Reads the settings again, so the checks see what the backend stored rather than the
        // local update.
        AutoTopUpSettings saved = ApiClient.execute(api.getAutoTopUp(number));
        assertTrue(saved.isEnabled());
        assertEquals(2000, saved.getCap().getValue());
        assertEquals("PM-1", saved.getPaymentReference());
    }

    @Test
    public void simStoreLoadsTheAutoRenewalsSetUp() throws Exception {
        SimStore store = new SimStore(client, configStore);
        // The store must start with no renewals. The cancel at the end keeps that true for later
        // runs.
        assertTrue(store.getAutoRenewals().isEmpty());
        ApiClient.execute(client.api().setAutoRenew(number, new AutoRenewRequest("renew-5gb", "PM-1")));

        // `refresh().await()` blocks until the reload finishes and returns the new list. The
        // renewal just set is its last entry.
        List<AutoRenewInfo> renewals = store.refresh().await();
        AutoRenewInfo renewal = renewals.get(renewals.size() - 1);
        assertEquals("renew-5gb", renewal.getProductId());
        assertEquals("PM-1", renewal.getContractReference());
        assertTrue(renewal.isEnabled());
        // The renewal arrives without a product object attached.
        assertNull(renewal.getProduct());
        assertFalse(renewal.isTwelveMonthsSIMO());

        ApiClient.execute(client.api().cancelAutoRenew(number, "renew-5gb"));
        // After the cancel the reloaded list must be empty again.
        assertTrue(store.refresh().await().isEmpty());
    }
}
