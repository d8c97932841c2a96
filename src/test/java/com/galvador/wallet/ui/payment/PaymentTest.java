/*
 * Drives PaymentActivity under Robolectric against a shared BackendState that the tests both read
 * and change. Each test signs in and opens the screen for one product through openPayment. It then
 * acts on the screen's views and dialogs, inspects or changes backend payments with lastPayment
 * and markPaid, and waits for the status dialog under dlg.status to follow. The saved-card tests
 * pass through the security-code dialog. The PayPal tests answer the consent and provider-page
 * requests by hand with receiveResult, and replay the app link through ChromeCustomTabActivity.
 * Backend edits persist from test to test.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.payment.customTab.ChromeCustomTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendState;

/**
 * Paying for a product: with the saved card after its security code, the credit paying its part;
 * and with PayPal after consent on the provider's page, whose answer comes back by the app link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PaymentTest {

    /**
     * Each test starts from a signed-in session, before any screen is opened.
     */
    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @After
    public void tearDown() {
        // Settling lets the work the last test started run out before the next test begins.
        settle();
    }

    /**
     * Opens the payment screen for one product and returns only once the methods list has an
     * adapter with items and at least one laid-out row, so callers can click getChildAt(0) at
     * once. The amount is in cents: 2000 goes with the €20 price.
     */
    private static PaymentActivity openPayment(String productId, String name, String price, int amount) throws Exception {
        PaymentActivity screen = open(PaymentActivity.class, paymentIntent(productId, name, price, amount));
        RecyclerView methods = screen.findViewById(R.id.payment_methods);
        waitFor(() -> methods.getAdapter() != null && methods.getAdapter().getItemCount() > 0 && methods.getChildCount() > 0);
        return screen;
    }

    /**
     * Looks up a status dialog by fragment tag and returns null while none is shown, which is why
     * the waits below check for null before reading its state.
     */
    private static StatusDialogFragment<?> status(PaymentActivity screen, String tag) {
        return (StatusDialogFragment<?>) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Credit of 1250 against a price of 2000 leaves 750 for the card. The test switches hybrid on,
     * gives a code, and checks that the backend payment carries only the card's share.
     */
    @Test
    public void savedCardWithCvvAndHybridCredit() throws Exception {
        BackendState backend = backend();
        long number = BackendState.DEMO_MSISDN;
        // the test's own input: some credit, less than the price, and no auto top-up yet
        int credit = 1250;
        // The credit is written on the demo number before the screen opens, so the screen sees it
        // when it loads.
        backend.sims.get(number).balance.addProperty("paid", credit);
        backend.sims.get(number).autoTopUp.addProperty("enabled", false);
        PaymentActivity screen = openPayment("topup-20", "Top up 20", "€20", 2000);
        // the product's card is titled with its name; the price stands on its right
        View card = screen.findViewById(R.id.payment_product_info);
        assertEquals("Top up 20", ((TextView) card.findViewById(R.id.view_base_card_title)).getText().toString());

        // the credit covers part of the price: the hybrid row is offered and switched on
        View hybrid = screen.findViewById(R.id.payment_hybrid);
        assertEquals(View.VISIBLE, hybrid.getVisibility());
        screen.findViewById(R.id.hybrid_switch).performClick();

        RecyclerView methods = screen.findViewById(R.id.payment_methods);
        assertNotNull(findText(methods, "Visa ending in 1111"));
        methods.getChildAt(0).performClick();
        // Settling lets the click's dialog transaction run, so the dlg.request.cvv fragment can be
        // found.
        settle();
        CvvRequestDialogFragment cvv = (CvvRequestDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg.request.cvv");
        assertNotNull(cvv);
        AlertDialog dialog = (AlertDialog) cvv.getDialog();
        EditText code = dialog.findViewById(R.id.request_cvv_code);

        // the harmless mistake: two digits are not a security code
        code.setText("12");
        // With only two digits the positive button leaves the dialog added and puts an error on
        // the field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNotNull(code.getError());
        assertTrue(cvv.isAdded());

        code.setText("123");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls until the newest backend payment is for topup-20 and still unpaid; an exception
        // while reading it counts as not yet.
        waitFor(() -> {
            try {
                return lastPayment() != null && "topup-20".equals(lastPayment().product) && !lastPayment().paid;
            } catch (Exception e) {
                return false;
            }
        });
        BackendState.Payment payment = lastPayment();
        // the credit paid its part, the card the rest
        assertEquals(2000 - credit, payment.amount);
        // The status dialog is in state 1 while the payment is unpaid; markPaid below moves it to
        // state 2.
        assertEquals(1, status(screen, "dlg.status").getState().getId());

        backend.markPaid(payment.reference);
        waitFor(() -> status(screen, "dlg.status") != null && status(screen, "dlg.status").getState().getId() == 2);

        // seen: a top-up paid with a saved card is followed by the auto top-up offer
        status(screen, "dlg.status").getStatusView().findViewById(R.id.status_button).performClick();
        // Tapping the status button after the paid state must bring up the dlg:auto_top_up
        // fragment.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg:auto_top_up") != null);
    }

    /**
     * Taking the payment count before opening lets the wait spot the new payment without depending
     * on its product.
     */
    @Test
    public void bundlePaidWithTheSavedCardIsOfferedItsRenewal() throws Exception {
        BackendState backend = backend();
        int started = backend.payments.size();
        PaymentActivity screen = openPayment("bundle-1gb", "1 GB", "€5", 500);
        ((RecyclerView) screen.findViewById(R.id.payment_methods)).getChildAt(0).performClick();
        settle();
        AlertDialog cvv = (AlertDialog) ((CvvRequestDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg.request.cvv")).getDialog();
        ((EditText) cvv.findViewById(R.id.request_cvv_code)).setText("123");
        cvv.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends as soon as the list has grown, and lastPayment then gives the new entry to
        // mark paid.
        waitFor(() -> backend.payments.size() > started);
        backend.markPaid(lastPayment().reference);
        // The outcome shows under its own tag, dlg.status.payment, separate from the processing
        // dialog.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg.status.payment") != null);
        // the processing dialog does not stay open under the outcome
        assertNull(status(screen, "dlg.status"));
    }

    /**
     * Covers a full PayPal round: consent, the provider page in a tab, a return through the app
     * link while unpaid, and the same return after payment.
     */
    @Test
    public void paypalPaymentComesBackByTheAppLink() throws Exception {
        BackendState backend = backend();
        PaymentActivity screen = openPayment("topup-10", "Top up 10", "€10", 1000);
        // amounts picked on the auto top-up details screen show in its row
        screen.findViewById(R.id.recurring_edit).performClick();
        // Answers the details screen's request with 4000, 500 and 12000 cents. The row must then
        // show 4000 as €40.00 and 12000 as €120.00; the 500 threshold is not asserted.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("result:auto.top.up.amount", 4000).putExtra("result:auto.top.up.threshold", 500).putExtra("result:auto.top.up.cap", 12000));
        String row = ((TextView) screen.findViewById(R.id.recurring_description)).getText().toString();
        assertTrue(row, row.contains("€40.00") && row.contains("€120.00"));
        RecyclerView methods = screen.findViewById(R.id.payment_methods);
        ((View) findText(methods, "PayPal").getParent().getParent().getParent()).performClick();

        // consent first
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        // PayPal asks for consent before anything else; the answer given here carries consent type
        // 0.
        assertEquals("payment-consent", screenOf(consent.intent));
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, new Intent().putExtra("ex.consent.type", 0));

        // then the provider's page, in a tab
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("payment-page", screenOf(page.intent));
        BackendState.Payment payment = lastPayment();
        // The page URL ends with the reference of the payment just created, which ties the later
        // app link to this payment.
        assertTrue(page.intent.getStringExtra("extra:url").endsWith("/psp/" + payment.reference));

        ActivityController<ChromeCustomTabActivity> tab = Robolectric.buildActivity(ChromeCustomTabActivity.class, page.intent).setup();
        Intent browser = shadowOf(tab.get()).getNextStartedActivity();
        // Setting up the tab activity with the page intent starts an intent aimed at the
        // com.android.chrome package.
        assertEquals("com.android.chrome", browser.getPackage());

        // the harmless mistake: back from the provider without paying
        Uri back = Uri.parse("galvadorwallet://payment-result?reference=" + payment.reference);
        // Delivering the app link to the tab finishes it, with the link in extra:url as its result
        // for the payment screen.
        tab.newIntent(new Intent(Intent.ACTION_VIEW, back));
        assertTrue(tab.get().isFinishing());
        Intent result = shadowOf(tab.get()).getResultIntent();
        assertEquals(back.toString(), result.getStringExtra("extra:url"));
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK, result);
        // While the payment is unpaid, that result brings the status dialog to the delayed-payment
        // title.
        waitFor(() -> status(screen, "dlg.status") != null && status(screen, "dlg.status").getState().getTitleResId()
                == R.string.payment_error_payment_delayed_title);

        // paid at the provider: the same link now finds it paid
        backend.markPaid(payment.reference);
        // The same result intent, replayed after markPaid, now ends in state 2.
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK, result);
        waitFor(() -> status(screen, "dlg.status") != null && status(screen, "dlg.status").getState().getId() == 2);
        // No auto top-up fragment is present when the PayPal payment shows as paid.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("dlg:auto_top_up"));
    }

    /**
     * Returns through the link while unpaid, then checks two things: the screen does not show the
     * delayed title yet, and a later markPaid reaches state 2 without another result being
     * delivered.
     */
    @Test
    public void paypalPaymentPaidAfterTheFirstCheckIsPolledUntilPaid() throws Exception {
        PaymentActivity screen = openPayment("topup-10", "Top up 10", "€10", 1000);
        ((View) findText(screen.findViewById(R.id.payment_methods), "PayPal").getParent().getParent().getParent()).performClick();
        ShadowActivity.IntentForResult consent = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(consent.intent, Activity.RESULT_OK, new Intent().putExtra("ex.consent.type", 0));
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        String reference = lastPayment().reference;
        ActivityController<ChromeCustomTabActivity> tab = Robolectric.buildActivity(ChromeCustomTabActivity.class, page.intent).setup();
        tab.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("galvadorwallet://payment-result?reference=" + reference)));
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK, shadowOf(tab.get()).getResultIntent());

        // the provider has not confirmed it at the first check: still waiting, not delayed
        Thread.sleep(500);
        settle();
        assertNotEquals(R.string.payment_error_payment_delayed_title, status(screen, "dlg.status").getState().getTitleResId());
        backend().markPaid(reference);
        waitFor(() -> status(screen, "dlg.status") != null && status(screen, "dlg.status").getState().getId() == 2);
    }
}
