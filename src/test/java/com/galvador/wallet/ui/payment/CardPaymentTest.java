/*
 * Drives the new-card payment screens end to end under Robolectric, against an in-process backend
 * whose state the tests read and change directly through `BackendState`. Each test starts from one
 * screen and opens the next with the intent that screen started. It fills the card and address
 * forms through the helpers below and checks the validation errors on those forms. When the app
 * opens the payment page, the test marks that payment paid on the backend. It then feeds back a
 * RESULT_OK intent whose link carries the payment reference, and waits for the status dialog or
 * the screen to finish. The renewal test removes, in its finally block, the renewal and the
 * payment method its flow added to the backend.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.payment.cardDetails.CardDetailsActivity;
import com.galvador.wallet.ui.payment.zeroAuth.ZeroAuthActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendState;

/**
 * A new card: paying with it from the payment screen (card form, billing address, the provider's
 * check), and saving one (checked with a zero amount), a card saved already only after the user
 * agrees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CardPaymentTest {

    /**
     * Every flow needs the demo user signed in, so the backend is started if needed and the login
     * runs before each test.
     */
    @Before
    public void setUp() throws Exception {
        signIn();
    }

    @After
    public void tearDown() {
        // Drains whatever the test's last taps left queued on the main looper.
        settle();
    }

    /**
     * Sets the text directly instead of sending key events. The cast throws if the id is not an
     * EditText, and a missing view fails with a NullPointerException.
     */
    private static void type(FragmentActivity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Picks the country from the address form's selector sheet. */
    private static void pickCountry(FragmentActivity screen, String name) throws Exception {
        // Tapping the country field only queues the selector sheet. Settling commits that fragment
        // transaction so the tag lookup below can find it.
        screen.findViewById(R.id.address_country).performClick();
        settle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg:country.selector");
        // Fails here, rather than with a NullPointerException, when the sheet never appears.
        assertNotNull(sheet);
        EditText search = sheet.getDialog().findViewById(R.id.selector_search);
        // Typing into the search box filters the list, and the rows can arrive later. The wait
        // therefore polls until the list has children and one of them shows exactly this name.
        search.setText(name);
        RecyclerView list = sheet.getDialog().findViewById(R.id.selector_list);
        waitFor(() -> list.getChildCount() > 0 && findText(list, name) != null);
        ((View) findText(list, name).getParent()).performClick();
        // Lets the sheet close and the picked country reach the form before the next field is
        // typed.
        settle();
    }

    private static void fillAddress(FragmentActivity screen) throws Exception {
        // The country is picked first, through the sheet; the remaining fields are typed straight
        // into the form.
        pickCountry(screen, "Netherlands");
        type(screen, R.id.address_city, "Amsterdam");
        type(screen, R.id.address_street, "Damstraat");
        type(screen, R.id.address_house_number_or_name, "10");
        type(screen, R.id.address_postcode, "1011AB");
    }

    /** The description the status dialog of the screen shows (null while there is none). */
    private static String statusText(FragmentActivity screen) {
        // Gives null both while the status dialog is not added and while its view is not yet
        // created. That lets wait conditions compare the result with a string before the dialog
        // exists.
        StatusDialogFragment<?> status = (StatusDialogFragment<?>) screen.getSupportFragmentManager().findFragmentByTag("dlg.status");
        return status != null && status.getStatusView() != null
                ? ((TextView) status.getStatusView().findViewById(R.id.status_description)).getText().toString() : null;
    }

    private static void waitForForms(FragmentActivity screen) throws Exception {
        // The form views and the visible billing-address container only appear once the screen has
        // loaded. Typing earlier would hit missing views.
        waitFor(() -> screen.findViewById(R.id.card_details_number) != null && screen.findViewById(R.id.address_city) != null
                && screen.findViewById(R.id.card_details_billing_address_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newCardPaymentWithBillingAddress() throws Exception {
        // One backend state object serves the whole test. Its `payments` and `paymentMethods` are
        // read after each app call.
        BackendState backend = backend();
        // The amount 1000 is what the backend later reports for this payment, alongside the
        // displayed price "€10".
        PaymentActivity payment = open(PaymentActivity.class, paymentIntent("topup-10", "Top up 10", "€10", 1000));
        RecyclerView methods = payment.findViewById(R.id.payment_methods);
        // The method list fills in after a background load, so the row text is awaited before
        // tapping.
        waitFor(() -> findText(methods, "Credit or debit card") != null);
        ((View) findText(methods, "Credit or debit card").getParent().getParent().getParent()).performClick();
        // Takes the intent the payment screen started and consumes it, so a later check sees only
        // newer starts.
        Intent cardIntent = nextStarted(payment);
        assertEquals("card-details", screenOf(cardIntent));
        // The payment screen closes itself when it hands over to the card form.
        assertTrue(payment.isFinishing());

        CardDetailsActivity screen = open(CardDetailsActivity.class, cardIntent);
        waitForForms(screen);
        type(screen, R.id.card_details_number, "4242424242424242");
        type(screen, R.id.card_details_expires, "1230");
        type(screen, R.id.card_details_cvv, "123");
        fillAddress(screen);
        // The payment count is recorded so the failed tap below can be shown to start no payment.
        int started = backend.payments.size();

        // the harmless mistake: no name on the card
        screen.findViewById(R.id.card_details_pay).performClick();
        // Settling runs the validation the tap triggered before the error is read.
        settle();
        assertNotNull(((EditText) screen.findViewById(R.id.card_details_holder)).getError());
        assertEquals(started, backend.payments.size());

        type(screen, R.id.card_details_holder, "Ada Lovelace");
        // Ticks the form's recurring option before paying.
        screen.findViewById(R.id.card_details_recurring).performClick();
        screen.findViewById(R.id.card_details_pay).performClick();
        // The payment page is started for a result only after the backend call returns. The test
        // peeks until it appears, then consumes it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("payment-page", screenOf(page.intent));

        // The last payment is the one this tap created, because `lastPayment` takes the final
        // entry the backend's payments map iterates.
        BackendState.Payment paid = lastPayment();
        assertEquals(1000, paid.amount);
        // The payment is marked paid before the result arrives, so the app's status check finds it
        // paid.
        backend.markPaid(paid.reference);
        // Returns what the payment page would return: RESULT_OK with a link whose `reference`
        // query names the paid payment.
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra:url", "galvadorwallet://payment-result?reference=" + paid.reference));
        // The dialog is looked up again on every poll, because it is added only once the result
        // has been processed.
        waitFor(() -> {
            StatusDialogFragment<?> status = (StatusDialogFragment<?>) screen.getSupportFragmentManager().findFragmentByTag("dlg.status");
            return status != null && status.getState().getId() == 2;
        });
        // kept, but nothing renews: the product is not said to renew
        assertEquals("You bought Top up 10.", statusText(screen));
        // kept for later payments: the card is saved once its payment is paid
        boolean saved = false;
        // Scans every stored method. Methods without `cardDetails` are skipped by the null check,
        // and `|=` keeps `saved` true once any card shows "4242", the last four digits of the
        // number typed.
        for (JsonElement method : backend.paymentMethods) {
            saved |= method.getAsJsonObject().getAsJsonObject("cardDetails") != null
                    && "4242".equals(method.getAsJsonObject().getAsJsonObject("cardDetails").get("number").getAsString());
        }
        assertTrue(saved);
    }

    @Test
    public void newCardSettingUpARenewal() throws Exception {
        BackendState backend = backend();
        // This is the demo number's SIM. Its `autoRenewals` show whether the renewal was set up.
        BackendState.Sim sim = backend.sims.get(BackendState.DEMO_MSISDN);
        // The amount 1500 goes with the displayed price "€15".
        PaymentActivity payment = open(PaymentActivity.class,
                paymentIntent("renew-5gb", "5 GB monthly", "€15", 1500));
        RecyclerView methods = payment.findViewById(R.id.payment_methods);
        waitFor(() -> findText(methods, "Credit or debit card") != null);
        // "Renew automatically" switched on here carries on to the new card
        android.widget.CompoundButton renew = payment.findViewById(R.id.recurring_switch);
        // The switch must start visible and off, so the tap below turns it on.
        assertTrue(renew.isShown() && !renew.isChecked());
        renew.performClick();
        ((View) findText(methods, "Credit or debit card").getParent().getParent().getParent()).performClick();
        // Opens the card form directly with the intent the payment screen started.
        CardDetailsActivity screen = open(CardDetailsActivity.class, nextStarted(payment));
        waitForForms(screen);
        type(screen, R.id.card_details_number, "5555555555554444");
        type(screen, R.id.card_details_expires, "1230");
        type(screen, R.id.card_details_cvv, "123");
        type(screen, R.id.card_details_holder, "Ada Lovelace");
        fillAddress(screen);
        screen.findViewById(R.id.card_details_pay).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        // Reads the reference of the payment this tap created, so the result link and `markPaid`
        // name the same payment.
        String reference = lastPayment().reference;
        backend.markPaid(reference);
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra:url", "galvadorwallet://payment-result?reference=" + reference));
        // The finally block runs even when an assertion fails, so the renewal and card this flow
        // stored never outlive the test.
        try {
            waitFor(() -> "You bought 5 GB monthly (renews automatically).".equals(statusText(screen)));
            // Matches on the JSON text of the renewals list, so a renewal stored with any other
            // product id does not pass.
            assertTrue(sim.autoRenewals.toString().contains("\"productId\":\"renew-5gb\""));
            // a bundle is not followed by the auto top-up offer
            ((StatusDialogFragment<?>) screen.getSupportFragmentManager().findFragmentByTag("dlg.status")).getStatusView()
                    .findViewById(R.id.status_button).performClick();
            waitFor(screen::isFinishing);
        } finally {
            // Empties the SIM's renewal list entirely, not only the entry this test added.
            while (sim.autoRenewals.size() > 0) {
                sim.autoRenewals.remove(0);
            }
            // Drops the last stored method: the card this payment saved, since that is the last
            // entry in `paymentMethods`.
            backend.paymentMethods.remove(backend.paymentMethods.size() - 1);
        }
    }

    @Test
    public void savingACardThatIsSavedAlready() throws Exception {
        BackendState backend = backend();
        // from the saved payment methods of the menu: add a card
        com.galvador.wallet.ui.main.MainActivity home = home();
        // The menu entry is found by its tag, not its text.
        home.findViewById(R.id.nav_menu).findViewWithTag("payment_methods_tag").performClick();
        com.galvador.wallet.ui.payment.paymentMethods.PaymentMethodsActivity methods =
                open(com.galvador.wallet.ui.payment.paymentMethods.PaymentMethodsActivity.class, nextStarted(home));
        RecyclerView list = methods.findViewById(R.id.payment_methods_list);
        waitFor(() -> findText(list, "Credit or debit card") != null);
        ((View) findText(list, "Credit or debit card").getParent().getParent().getParent()).performClick();
        // The add-card screen is started for a result. The `zero-auth` path of its link shows
        // which screen it is.
        ShadowActivity.IntentForResult add = shadowOf(methods).getNextStartedActivityForResult();
        assertEquals("zero-auth", screenOf(add.intent));
        ZeroAuthActivity screen = open(ZeroAuthActivity.class, add.intent);
        // The zero-amount screen uses the same form view ids, so the same wait and the same
        // helpers apply.
        waitForForms(screen);
        type(screen, R.id.card_details_number, "4111111111111111");
        type(screen, R.id.card_details_holder, "Ada Lovelace");
        type(screen, R.id.card_details_cvv, "737");
        fillAddress(screen);

        // the harmless mistake: an expiry in the past
        type(screen, R.id.card_details_expires, "0120");
        // Settling after the tap runs the local expiry check, and the error shows on the expiry
        // field.
        screen.findViewById(R.id.zero_auth_continue).performClick();
        settle();
        assertNotNull(((EditText) screen.findViewById(R.id.card_details_expires)).getError());

        // a number the provider refuses: its reason shows, the security code is asked again
        type(screen, R.id.card_details_number, "4111111111111112");
        type(screen, R.id.card_details_expires, "0330");
        screen.findViewById(R.id.zero_auth_continue).performClick();
        // Waits for the backend's refusal reason to show in the status dialog.
        waitFor(() -> "The card number is not valid.".equals(statusText(screen)));
        type(screen, R.id.card_details_number, "4111111111111111");
        // The security code is typed again together with the accepted number before the next try.
        type(screen, R.id.card_details_cvv, "737");

        // the demo card ends in 1111 and expires in March: the provider says it is saved already
        type(screen, R.id.card_details_expires, "0330");
        screen.findViewById(R.id.zero_auth_continue).performClick();
        // The "already saved" question is added only after the provider answers, so it is awaited
        // by its tag.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg:already_exist") != null);
        DialogFragment exists = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg:already_exist");
        ((AlertDialog) exists.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("payment-page", screenOf(page.intent));
        BackendState.Payment check = lastPayment();
        // A zero amount shows this payment only checks the card and charges nothing.
        assertEquals(0, check.amount);
        backend.markPaid(check.reference);
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra:url", "galvadorwallet://payment-result?reference=" + check.reference));
        // After the paid result the screen finishes by itself and leaves its result intent behind.
        waitFor(screen::isFinishing);
        // The saved card comes back as a `PaymentContract` parcelable under "result:contract",
        // with the stored last four digits "1111".
        PaymentContract contract = shadowOf(screen).getResultIntent().getParcelableExtra("result:contract");
        assertEquals("1111", contract.getCardDetails().getNumber());
    }
}
