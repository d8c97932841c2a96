/*
 * Opens RetentionPaymentActivity with a MigrationPayment for the demo number: plan 11, bolt-on
 * 101, price €18, country NL. It checks the free-months and description text, and that Continue is
 * enabled only after the terms box is clicked. Continuing must write an upgrade on the number's
 * backend state carrying the plan, the bolt-on and promotion 501. The success dialog's button then
 * starts the main screen and finishes this one, and tearDown clears the upgrade again.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.retention.RetentionPaymentActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendState;
import bc.MigrationPayment;

/**
 * The retention offer of a move to post-paid: the plan with its bolt-on, the offer's free months;
 * Continue only once the terms are accepted, then the move is made with the offer's promotion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class RetentionPaymentTest {

    /**
     * Kept as a field so tearDown can reach the same state and undo the upgrade written by the
     * test.
     */
    private BackendState backend;

    @Before
    public void setUp() throws Exception {
        signIn();
        backend = backend();
    }

    @After
    public void tearDown() {
        settle();
        // backend is still null when setUp failed before assigning it; returning early keeps a
        // second exception from hiding the first.
        if (backend == null) {
            return;
        }
        // The reset runs under the backend's lock, the same object setUp-style edits synchronize
        // on.
        synchronized (backend) {
            backend.sims.get(BackendState.DEMO_MSISDN).upgrade = null;
        }
    }

    @Test
    public void acceptingTheOffer() throws Exception {
        // No promotions are passed here, so the promotion 501 checked below comes from the offer,
        // not from this object.
        MigrationPayment payment = new MigrationPayment(BackendState.DEMO_MSISDN, 11, Arrays.asList(101L),
                Collections.<String>emptyList(), "€18", "NL");
        RetentionPaymentActivity screen = open(RetentionPaymentActivity.class, new zb.Navigator(app())
                .intentFor("retention-payment").putExtra("ex.pp.migration.payment", payment));
        TextView free = screen.findViewById(R.id.free_duration_period_tv);
        waitFor(() -> free.getVisibility() == View.VISIBLE);
        assertTrue(free.getText().toString().startsWith("Your first 3 months:"));
        assertTrue(((TextView) screen.findViewById(R.id.prise_description_tv)).getText().toString().contains("Roaming"));

        // the harmless mistake: the terms are not accepted yet, so there is no Continue
        View next = screen.findViewById(R.id.continue_button);
        assertFalse(next.isEnabled());
        screen.findViewById(R.id.terms_check_box).performClick();
        assertTrue(next.isEnabled());

        next.performClick();
        // The upgrade appearing on the number shows that the move request reached the backend.
        waitFor(() -> backend.sims.get(BackendState.DEMO_MSISDN).upgrade != null);
        JsonObject upgrade = backend.sims.get(BackendState.DEMO_MSISDN).upgrade;
        assertEquals(11, upgrade.get("baseProductId").getAsLong());
        assertEquals(101, upgrade.getAsJsonArray("boltonIds").get(0).getAsLong());
        assertEquals("501", upgrade.getAsJsonArray("promoIds").get(0).getAsString());

        DialogFragment success = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg.status");
        // The dlg.status dialog already exists when it is looked up, so the wait is for its title
        // to become the success title.
        waitFor(() -> ((TextView) success.getDialog().findViewById(R.id.status_title)).getText().toString()
                .equals(app().getString(R.string.retention_payment_success_title)));
        success.getDialog().findViewById(R.id.status_button).performClick();
        settle();
        // The success button starts the main screen and finishes this one.
        assertEquals("main", screenOf(nextStarted(screen)));
        assertTrue(screen.isFinishing());
    }
}
