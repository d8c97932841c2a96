/*
 * Opens the saved payment methods from the home menu and works on cards each test adds straight
 * into the backend's JSON state. Each added card comes with a renewal paying with it. That state
 * is shared with the backend, so every change here is made while holding the backend object's
 * lock. `tearDown` makes PM-1 the only primary method again and drops the last renewal, the one
 * `addCard` added. One test makes a card primary and then removes it, first backing out of the
 * delete question. The other marks the added card's renewal as due and pays it through the
 * security-code dialog, then waits for the payment status to close once the backend reports it
 * paid.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.main.MainActivity;
import com.galvador.wallet.ui.payment.editPaymentMethod.EditPaymentMethodActivity;
import com.galvador.wallet.ui.payment.paymentMethods.PaymentMethodsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendState;

/**
 * The saved payment methods from the menu: a method's page makes it the primary one or removes it
 * (after the question), and a renewal whose payment failed is paid from the list after the card's
 * security code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PaymentMethodsTest {

    /**
     * Set after sign-in in `setUp`. `tearDown` reads it to undo each test's changes.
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
        // Null only when `setUp` failed before assigning it, and then there is nothing to undo.
        if (backend == null) {
            return;
        }
        synchronized (backend) {
            // the demo card stays the primary one for the other tests
            for (JsonElement method : backend.paymentMethods) {
                // Sets `primary` on every method: true for PM-1 only, false for the rest, which
                // undoes a make-primary step.
                method.getAsJsonObject().addProperty("primary", "PM-1".equals(method.getAsJsonObject().get("reference").getAsString()));
            }
            // Removes the last renewal, the one `addCard` appended. Each test calls `addCard`
            // exactly once.
            backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals.remove(backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals.size() - 1);
        }
    }

    private JsonObject addCard(String reference, String last, String brand) {
        // Builds the card as JSON text, with the expiry as strings. The list later shows it as,
        // for example, "Mastercard ending in 4444" for brand "mc".
        JsonObject card = JsonParser.parseString("{\"reference\":\"" + reference + "\",\"provider\":\"card\",\"primary\":false,\"cardBrand\":\""
                + brand + "\",\"cardDetails\":{\"number\":\"" + last + "\",\"expiryMonth\":\"08\",\"expiryYear\":\"2031\"}}").getAsJsonObject();
        synchronized (backend) {
            backend.paymentMethods.add(card);
            // a renewal paying with it, so the other tests' renewals are left alone
            backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals.add(JsonParser.parseString("{\"productId\":\"renew-5gb\",\"productName\":\"5 GB monthly\","
                    + "\"enabled\":true,\"autoRenewAllowed\":true,\"dunning\":false,\"contractReference\":\"" + reference + "\"}"));
        }
        // The same object that sits in the backend list is returned, so the test can watch the
        // backend change it in place.
        return card;
    }

    private static PaymentMethodsActivity openFromMenu() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.nav_menu).findViewWithTag("payment_methods_tag").performClick();
        // The menu tap starts the methods screen without a result. The `payment-methods` path of
        // its link confirms which screen it is.
        Intent intent = nextStarted(home);
        assertEquals("payment-methods", screenOf(intent));
        PaymentMethodsActivity screen = open(PaymentMethodsActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.payment_methods_list);
        // The demo card's row showing means the list has loaded.
        waitFor(() -> findText(list, "Visa ending in 1111") != null);
        return screen;
    }

    private static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        // Settling lets the dialog's button handling run before the caller checks anything.
        settle();
    }

    private static boolean has(BackendState backend, String reference) {
        synchronized (backend) {
            for (JsonElement method : backend.paymentMethods) {
                // Compares by `reference`. Every stored method has one, otherwise `getAsString`
                // would fail on null.
                if (reference.equals(method.getAsJsonObject().get("reference").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void makePrimaryAndRemove() throws Exception {
        JsonObject added = addCard("PM-T1", "4444", "mc");
        PaymentMethodsActivity screen = openFromMenu();
        RecyclerView list = screen.findViewById(R.id.payment_methods_list);
        // Waits for the added card's row, which comes after the demo card's.
        waitFor(() -> findText(list, "Mastercard ending in 4444") != null);
        ((View) findText(list, "Mastercard ending in 4444").getParent().getParent().getParent()).performClick();
        // The method's page is started for a result. The same intent is reused below to open the
        // page twice.
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("edit-payment-method", screenOf(edit.intent));

        // make it the primary one
        EditPaymentMethodActivity page = open(EditPaymentMethodActivity.class, edit.intent);
        page.findViewById(R.id.edit_payment_set_primary).performClick();
        settle();
        press((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dlg.set.primary"), DialogInterface.BUTTON_POSITIVE);
        // The page closes itself once the backend has taken the change.
        waitFor(page::isFinishing);
        // Reads the flag on the object `addCard` returned, which the backend changed in place.
        assertTrue(added.get("primary").getAsBoolean());

        // remove it: the harmless mistake is to change one's mind at the question
        EditPaymentMethodActivity again = open(EditPaymentMethodActivity.class, edit.intent);
        again.findViewById(R.id.edit_payment_delete).performClick();
        settle();
        press((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("dlg.delete.confirm"), DialogInterface.BUTTON_NEGATIVE);
        // Answering no leaves the card stored and the page open.
        assertTrue(has(backend, "PM-T1"));
        assertFalse(again.isFinishing());

        again.findViewById(R.id.edit_payment_delete).performClick();
        settle();
        press((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("dlg.delete.confirm"), DialogInterface.BUTTON_POSITIVE);
        waitFor(again::isFinishing);
        // After yes and the page closing, the card is gone from the backend.
        assertFalse(has(backend, "PM-T1"));
    }

    @Test
    public void dueRenewalIsPaidFromTheList() throws Exception {
        addCard("PM-T2", "0005", "amex");
        synchronized (backend) {
            // The last renewal is the one `addCard` just added for PM-T2. Marking it as dunning
            // makes it due.
            JsonObject renewal = backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals
                    .get(backend.sims.get(BackendState.DEMO_MSISDN).autoRenewals.size() - 1).getAsJsonObject();
            renewal.addProperty("dunning", true);
        }
        PaymentMethodsActivity screen = openFromMenu();
        // Opening the list with a due renewal brings up the due-payment question by itself.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg.due.payment") != null);
        press((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg.due.payment"), DialogInterface.BUTTON_POSITIVE);

        // Agreeing to pay opens the security-code dialog.
        CvvRequestDialogFragment cvv = (CvvRequestDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dlg.request.cvv");
        assertNotNull(cvv);
        AlertDialog dialog = (AlertDialog) cvv.getDialog();
        EditText code = dialog.findViewById(R.id.request_cvv_code);
        // the harmless mistake: an American Express code has four digits
        code.setText("123");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The three-digit code is rejected on the field, and no payment starts.
        assertNotNull(code.getError());

        // The payment count is recorded so the wait below can tell when the app's payment request
        // has reached the backend.
        int started = backend.payments.size();
        code.setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.payments.size() > started);
        BackendState.Payment due = lastPayment();
        assertEquals("renew-5gb", due.product);
        // The due payment is for the renewal's product, 1500 for "renew-5gb".
        assertEquals(1500, due.amount);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dlg.status.payment"));
        backend.markPaid(due.reference);
        // Once the payment is marked paid, the status dialog goes away. `waitFor` advances the
        // looper clock, so delayed polling tasks get to run.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg.status.payment") == null);
    }
}
