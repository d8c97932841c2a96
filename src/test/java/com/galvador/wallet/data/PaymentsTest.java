/*
 * Drives the wallet payment API through ApiClient against the local WalletBackend, signed in as
 * the demo account. Buying credit starts a payment that stays unpaid, and leaves the paid balance
 * unchanged, until the backend state marks it paid. setUp wires the token repository, client and
 * SessionManager by hand rather than through the app component. It then reads the selected MSISDN
 * from ConfigStore as the number every call targets. BalanceStore refreshes before and after
 * payment show whether the credit landed.
 */
package com.galvador.wallet.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.ApiException;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.ChargeEvent;
import com.galvador.wallet.api.model.CreditPaymentData;
import com.galvador.wallet.api.model.PaymentEvent;
import com.galvador.wallet.auth.SessionManager;

import backend.BackendState;
import backend.WalletBackend;
import config.ConfigurationManager;
import hb.TokenRepository;
import ib.BalanceStore;
import remoteconfig.RemoteConfigService;
import yb.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class PaymentsTest {

    private Context context;
    private WalletBackend backend;
    private ApiClient client;
    private BalanceStore balanceStore;
    private String number;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        backend = WalletBackend.ensureRunning(context.getString(R.string.wallet_api_base_url));
        TokenRepository tokens = new TokenRepository(context);
        // The client and the SessionManager get the same TokenRepository instance, so the client
        // sends the tokens that logIn stored.
        client = new ApiClient(context, tokens);
        new SessionManager(client, tokens, new ConfigurationManager(new RemoteConfigService(context, client)))
                .logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        ConfigStore configStore = new ConfigStore(context, tokens);
        balanceStore = new BalanceStore(context, client, configStore);
        // Read after logIn, then passed as a string to each payment call below.
        number = String.valueOf(configStore.getSelectedMsisdn().getMsisdn());
    }

    @Test
    public void paymentIsRefusedUntilThePaymentIsMarkedPaid() throws Exception {
        WalletApi api = client.api();
        // await blocks until the refresh completes, giving the paid amount before any purchase as
        // the baseline.
        int before = balanceStore.refresh().await().getPaid();
        try {
            ApiClient.execute(api.buyCredit(number, new CreditPaymentData("no-such-product", null)));
            fail("an unknown product can't be bought");
        } catch (ApiException e) {
            // An unknown product id is rejected with HTTP 400, which ApiClient.execute surfaces as
            // ApiException.
            assertEquals(400, e.getCode());
        }

        PaymentEvent started = ApiClient.execute(api.buyCredit(number, new CreditPaymentData("topup-10", null)));
        PaymentEvent unpaid = ApiClient.execute(api.getPayment(started.getReference()));
        assertEquals(PaymentEvent.TRANSACTION_STATUS_NOT_SUCCESS, unpaid.getTransactionStatus());
        assertEquals("not paid", unpaid.getRefuse().getReason());
        // Starting a payment alone must not change the paid balance.
        assertEquals(before, balanceStore.refresh().await().getPaid());

        // Marks the payment paid directly in the backend state, with no call from the app.
        backend.state().markPaid(started.getReference());
        PaymentEvent paid = ApiClient.execute(api.getPayment(started.getReference()));
        assertEquals(PaymentEvent.TRANSACTION_STATUS_SUCCESS, paid.getTransactionStatus());
        assertEquals(10.0, paid.getMoney().getAmount(), 0.001);
        // The 10.0 top-up appears as +1000 in getPaid, which counts in hundredths: 10.00 × 100 =
        // 1000.
        assertEquals(before + 1000, balanceStore.refresh().await().getPaid());
    }

    @Test
    public void historyListsChargesAndPaidPayments() throws Exception {
        WalletApi api = client.api();
        PaymentEvent started = ApiClient.execute(api.buyCredit(number, new CreditPaymentData("topup-20", null)));
        backend.state().markPaid(started.getReference());

        List<PaymentEvent> payments = ApiClient.execute(api.getPayments(number));
        // Expects the payment just made at the end of the list, so the backend lists older
        // payments first.
        PaymentEvent last = payments.get(payments.size() - 1);
        assertEquals(started.getReference(), last.getReference());
        assertEquals("topup-20", last.getProducts().get(0).getName());
        assertTrue(last.getTimeMillis() > 0);

        List<ChargeEvent> activity = ApiClient.execute(api.getActivity(number));
        // Only the first charge is checked: an amount of 0.5 in EUR.
        assertEquals(0.5, activity.get(0).getTotalAmount().getAmount(), 0.001);
        assertEquals("EUR", activity.get(0).getTotalAmount().getCurrency());
        // Bills are only checked for a period on their first entry.
        assertNotNull(ApiClient.execute(api.getBills(number)).get(0).getPeriod());
    }
}
