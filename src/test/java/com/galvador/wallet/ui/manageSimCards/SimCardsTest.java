/*
 * Robolectric tests drive the SIM management screen and then the SIM details screen against a
 * local wallet backend, with the demo account already signed in. SignedInApp starts that backend
 * and logs in before the app's own onCreate runs. Each test builds its activities from Navigator
 * intents. The details screen is opened with the very intent the management screen started, so the
 * picked SIM travels between the two screens. Results that arrive asynchronously are awaited with
 * waitFor, which keeps running the main looper until a condition holds or five seconds pass.
 */
package com.galvador.wallet.ui.manageSimCards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.simCardDetails.SimCardDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.BackendState;
import backend.WalletBackend;
import config.ConfigurationManager;
import hb.TokenRepository;
import remoteconfig.RemoteConfigService;
import zb.Navigator;

/**
 * Manage SIMs as the SIM switcher opens it, then the details of the SIM picked there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SimCardsTest.SignedInApp.class)
public class SimCardsTest {

    /**
     * The app with the demo account signed in before its graph reads the session.
     */
    public static class SignedInApp extends WalletApp {
        @Override
        public void onCreate() {
            try {
                // The backend must be running before the login call below reaches it, and both
                // steps come before super.onCreate().
                WalletBackend.ensureRunning(getString(R.string.wallet_api_base_url));
                TokenRepository tokens = new TokenRepository(this);
                ApiClient client = new ApiClient(this, tokens);
                new SessionManager(client, tokens, new ConfigurationManager(new RemoteConfigService(this, client)))
                        .logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
            } catch (Exception e) {
                // A failure to start the backend or to log in is rethrown unchecked, so the
                // application fails to start and every test in the class errors instead of running
                // signed out.
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void pickingAVerifiedSimOpensItsDetailsWithTheDelinkRow() {
        ManageSimCardsActivity manage = Robolectric.buildActivity(ManageSimCardsActivity.class,
                new Navigator(context).intentFor(Navigator.MANAGE_SIM_CARDS)).setup().get();
        RecyclerView list = manage.findViewById(R.id.sim_list);
        // The list fills asynchronously, so the test waits for the adapter to report the demo
        // account's two SIMs.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Robolectric does not lay views out on its own, so the list is measured and laid out by
        // hand; otherwise findViewHolderForAdapterPosition(0) finds no holder and the click below
        // fails.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(SimCardDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first row must carry the demo number as the MSISDN extra of the started intent.
        MSISDN picked = next.getParcelableExtra(SimCardDetailsActivity.EXTRA_MSISDN_TO_DELINK);
        assertEquals(BackendState.DEMO_MSISDN, picked.getMsisdn());

        // Reusing the captured intent hands the details screen the same MSISDN extra.
        SimCardDetailsActivity details = Robolectric.buildActivity(SimCardDetailsActivity.class, next).setup().get();
        View delink = details.findViewById(R.id.sim_card_details_delink);
        // the account has two SIMs, so the backend allows de-linking one
        waitFor(() -> delink.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) details.findViewById(R.id.sim_card_details_communication_preferences)).getText().length() > 0);
    }

    @Test
    public void detailsWithoutASimStayBlank() {
        // The test adds no MSISDN extra to this intent.
        SimCardDetailsActivity details = Robolectric.buildActivity(SimCardDetailsActivity.class,
                new Navigator(context).intentFor(Navigator.SIM_CARD_DETAILS)).setup().get();
        // One pass of the main looper runs the posted work; the delink row must stay GONE and no
        // further screen may be started.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, details.findViewById(R.id.sim_card_details_delink).getVisibility());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /**
     * Polls every 20 ms for up to 5 s, idling the main looper between checks so callbacks posted
     * from background responses get to run; the final assert checks the condition once more and
     * fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
