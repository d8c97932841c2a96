/*
 * Tests choosing which of the user's numbers a payment is for. setUp marks the second demo number
 * Verified and adds an enabled, dunning auto-renewal to the first. The test taps the number on the
 * payment screen to start select-sim and finds two rows. The first number's row shows the
 * due-payments label and starts nothing. The second number's row starts a payment for that number
 * with the same product. tearDown undoes the setup and sets the second number's credit to 1250.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.payment.selectSim.SelectSimActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendState;
import util.PhoneFormatter;

/**
 * Paying for another of the user's numbers: the number on the payment screen opens the numbers,
 * one with a payment due can't be chosen, another opens the payment again for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SelectSimTest {

    private BackendState backend;

    @Before
    public void setUp() throws Exception {
        signIn();
        backend = backend();
        synchronized (backend) {
            // tearDown sets this back to VerificationAllowed.
            backend.setVerificationStatus(backend.accounts.get(BackendState.DEMO_EMAIL), BackendState.DEMO_MSISDN_2, "Verified");
            // An enabled renewal with dunning true is the payment due that blocks the first number
            // below.
            backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals.add(JsonParser.parseString("{\"productId\":\"renew-5gb\","
                    + "\"productName\":\"5 GB monthly\",\"enabled\":true,\"dunning\":true,\"contractReference\":\"PM-1\"}"));
        }
    }

    @After
    public void tearDown() {
        settle();
        if (backend == null) {
            return;
        }
        synchronized (backend) {
            backend.setVerificationStatus(backend.accounts.get(BackendState.DEMO_EMAIL), BackendState.DEMO_MSISDN_2, "VerificationAllowed");
            // Overwrites the 310 the test writes with 1250.
            backend.sims.get(BackendState.DEMO_MSISDN_2).balance.addProperty("paid", 1250);
            // Removes the last renewal, the one setUp appended, which holds as long as nothing
            // else was appended after it.
            backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals.remove(backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals.size() - 1);
        }
    }

    /**
     * Walks up from the view showing the number, formatted from "+" and the msisdn, until its
     * parent is the list, giving the whole row to click or search in.
     */
    private static View row(RecyclerView list, long msisdn) {
        View view = findText(list, PhoneFormatter.format("+" + msisdn));
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void payingForAnotherNumber() throws Exception {
        PaymentActivity payment = open(PaymentActivity.class, paymentIntent("topup-10", "Top up 10", "€10", 1000));
        // The payment screen shows the current number through the payment_sim_card string, and
        // tapping that text starts select-sim.
        String number = app().getString(R.string.payment_sim_card, PhoneFormatter.format("+" + BackendState.DEMO_MSISDN));
        View root = payment.getWindow().getDecorView();
        waitFor(() -> findText(root, number) != null);
        findText(root, number).performClick();
        Intent intent = nextStarted(payment);
        assertEquals("select-sim", screenOf(intent));

        SelectSimActivity screen = open(SelectSimActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.sim_list);
        // Two rows: the demo number and the second one verified in setUp.
        waitFor(() -> list.getChildCount() == 2);

        // the harmless mistake: the number with a payment due is tapped; it stays, saying why
        assertTrue(findText(row(list, BackendState.DEMO_MSISDN), app().getString(R.string.linked_number)
                + app().getString(R.string.spaced_dash) + app().getString(R.string.error_due_payments)) != null);
        row(list, BackendState.DEMO_MSISDN).performClick();
        settle();
        // A null next start plus a screen that is not finishing means the tap on the number with a
        // payment due was refused.
        assertNull(nextStarted(screen));
        assertFalse(screen.isFinishing());

        row(list, BackendState.DEMO_MSISDN_2).performClick();
        settle();
        Intent next = nextStarted(screen);
        assertEquals("payment", screenOf(next));
        // The new payment info carries the chosen number together with the product from the
        // original intent.
        bc.PaymentInfo info = next.getParcelableExtra("ex.payment.info");
        assertEquals(BackendState.DEMO_MSISDN_2, info.getMsisdn().getMsisdn());
        assertEquals("topup-10", info.getProduct().getId());
        assertTrue(screen.isFinishing());

        // its payment offers that number's credit, not the selected one's
        backend.sims.get(BackendState.DEMO_MSISDN_2).balance.addProperty("paid", 310);
        RecyclerView methods = open(PaymentActivity.class, next).findViewById(R.id.payment_methods);
        // The 310 cents written above show as €3.10 on the second number's screen, less than the
        // €10 price, hence the not-enough-credit label.
        waitFor(() -> findText(methods, "Pay with your credit of €3.10 - not enough credit") != null);
    }
}
