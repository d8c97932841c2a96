/*
 * Runs the move-to-post-paid payment under SignedInApp. submitProfileUpdate builds the NL or DE
 * profile-update screen with a MigrationPayment, submits it, and returns the intent it starts,
 * which each test then opens by hand. The Dutch test answers the provider-page request first with
 * a cancel, then with the result link after markPaid. The German test hands the confirmation
 * screen's result back by hand and submits the SEPA form. The last test opens the result screen
 * straight from POST_PAID_RESULT links. statusDialog reports the dlg.status state id, or -1 when
 * there is none.
 */
package com.galvador.wallet.ui.payment.postPaid;

import static com.galvador.wallet.ui.profile.SignedInApp.backend;
import static com.galvador.wallet.ui.profile.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.payment.postPaid.confirmation.PostPaidConfirmationDeActivity;
import com.galvador.wallet.ui.payment.postPaid.germany.PostPaidPaymentDEActivity;
import com.galvador.wallet.ui.payment.postPaid.result.PostPaidPaymentResultActivity;
import com.galvador.wallet.ui.payment.postPaid.sepa.PostPaidPaymentSepaActivity;
import com.galvador.wallet.ui.profile.SignedInApp;
import com.galvador.wallet.ui.profile.update.germany.UpdateProfileDeActivity;
import com.galvador.wallet.ui.profile.update.netherlands.UpdateProfileNlActivity;
import com.galvador.wallet.ui.web.WebViewActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import backend.BackendState;
import bc.MigrationPayment;
import zb.Navigator;

/**
 * The payment of the move to post-paid as the profile update hands over to it: the Dutch one on the
 * provider's page, the German one through the confirmation and the SEPA mandate, and the result link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class PostPaidPaymentTest {

    /** The profile update of the country for the plan, with the roaming bolt-on (the demo profile is complete), submitted: the payment screen's intent. */
    private static Intent submitProfileUpdate(String country, long plan) {
        // The plan comes from the caller, while bolt-on 101 and €25.00 are fixed. The country
        // picks the navigator route, the screen class and the submit button id.
        MigrationPayment payment = new MigrationPayment(BackendState.DEMO_MSISDN, plan, Collections.singletonList(101L),
                Collections.emptyList(), "€25.00", country);
        Navigator navigator = new Navigator(RuntimeEnvironment.getApplication());
        Intent intent = navigator.intentFor("DE".equals(country) ? Navigator.UPDATE_PROFILE_DE : Navigator.UPDATE_PROFILE_NL)
                .putExtra("ex.pp_migration_payment", payment);
        Class<? extends AppCompatActivity> screen = "DE".equals(country) ? UpdateProfileDeActivity.class : UpdateProfileNlActivity.class;
        AppCompatActivity update = Robolectric.buildActivity(screen, intent).setup().get();
        int submit = "DE".equals(country) ? R.id.update_profile_de_submit : R.id.update_profile_nl_submit;
        // Waits for the submit button to become enabled before clicking it.
        waitFor(() -> update.findViewById(submit).isEnabled());
        update.findViewById(submit).performClick();
        waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
        Intent next = shadowOf(update).getNextStartedActivity();
        // Only the first started intent is returned; the rest of the queue is dropped.
        shadowOf(update).clearNextStartedActivities();
        return next;
    }

    private static int statusDialog(AppCompatActivity activity) {
        StatusDialogFragment<?> dialog = (StatusDialogFragment<?>) activity.getSupportFragmentManager().findFragmentByTag("dlg.status");
        // -1 stands for no dialog or no state yet, so tests can wait on a value and also assert
        // that no dialog was opened.
        return dialog != null && dialog.getState() != null ? dialog.getState().getId() : -1;
    }

    @Test
    public void dutchMoveIsPaidOnTheProvidersPage() {
        BackendState.Sim sim = backend().sims.get(BackendState.DEMO_MSISDN);
        // The credit and payments are copied first so finally can restore them once the payment
        // has been marked paid.
        int paid = sim.balance.get("paid").getAsInt();
        JsonArray payments = sim.payments.deepCopy();
        try {
            // Plan 12 is the one the screen then names 20 GB.
            Intent intent = submitProfileUpdate("NL", 12);
            assertEquals(PostPaidPaymentActivity.class.getName(), intent.getComponent().getClassName());
            PostPaidPaymentActivity screen = Robolectric.buildActivity(PostPaidPaymentActivity.class, intent).setup().get();
            waitFor(() -> screen.findViewById(R.id.plan_name) != null && "20 GB".equals(((TextView) screen.findViewById(R.id.plan_name)).getText().toString()));

            // paying needs both boxes ticked
            assertFalse(screen.findViewById(R.id.post_paid_payment_pay).isEnabled());
            // Pay is asserted disabled before these two clicks; the terms box and the refund box
            // are ticked before paying.
            screen.findViewById(R.id.post_paid_payment_tnc).performClick();
            screen.findViewById(R.id.post_paid_payment_refund_tnc).performClick();
            screen.findViewById(R.id.post_paid_payment_pay).performClick();
            waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(WebViewActivity.class.getName(), page.intent.getComponent().getClassName());
            String url = page.intent.getStringExtra("extra:url");
            // The payment reference is the URL's last path segment: ".../psp/ABC" gives "ABC".
            String reference = url.substring(url.lastIndexOf('/') + 1);

            // the payer leaves the provider's page: cancelled
            shadowOf(screen).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
            // A cancelled page result brings the status dialog to state 3.
            waitFor(() -> statusDialog(screen) == 3);

            backend().markPaid(reference);
            // The result carries the post-paid-result link; with the payment already marked paid,
            // the screen reaches state 2.
            shadowOf(screen).receiveResult(page.intent, Activity.RESULT_OK,
                    new Intent().putExtra("extra:url", "galvadorwallet://post-paid-result?reference=" + reference));
            waitFor(() -> statusDialog(screen) == 2);
        } finally {
            sim.balance.addProperty("paid", paid);
            // Empties and refills the same payments array instead of assigning the copy.
            while (sim.payments.size() > 0) {
                sim.payments.remove(0);
            }
            sim.payments.addAll(payments);
        }
    }

    @Test
    public void germanMoveIsConfirmedThenPaidBySepaMandate() {
        Intent intent = submitProfileUpdate("DE", 11);
        assertEquals(PostPaidPaymentDEActivity.class.getName(), intent.getComponent().getClassName());
        PostPaidPaymentDEActivity screen = Robolectric.buildActivity(PostPaidPaymentDEActivity.class, intent).setup().get();
        TextView submit = screen.findViewById(R.id.post_paid_payment_de_submit);
        // Waits for the button to show the complete-IBAN prompt, and checks it is disabled until
        // the terms are clicked.
        waitFor(() -> submit.getText().toString().equals(screen.getString(R.string.post_paid_payment_complete_iban)));
        assertFalse(submit.isEnabled());
        // the monthly price with the bolt-on (15.00 + 3.00), as the confirmation shows it
        assertTrue(((TextView) screen.findViewById(R.id.total_label)).getText().toString().contains("18.00"));
        screen.findViewById(R.id.post_paid_payment_de_terms).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();

        // Submit starts the confirmation for a result, and the test builds that screen from the
        // same intent.
        ShadowActivity.IntentForResult confirm = shadowOf(screen).getNextStartedActivityForResult();
        PostPaidConfirmationDeActivity confirmation = Robolectric.buildActivity(PostPaidConfirmationDeActivity.class, confirm.intent)
                .setup().get();
        TextView fee = confirmation.findViewById(R.id.post_paid_confirmation_activation_fee);
        // The activation fee of 10.00 is awaited before the plan price is checked.
        waitFor(() -> fee.getText().toString().contains("10.00"));
        assertTrue(((TextView) confirmation.findViewById(R.id.post_paid_confirmation_plan_price)).getText().toString().contains("18.00"));
        confirmation.findViewById(R.id.post_paid_confirmation_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());
        // Robolectric does not pass one built activity's result to another, so the test delivers
        // the OK result to the payment screen itself.
        shadowOf(screen).receiveResult(confirm.intent, Activity.RESULT_OK, null);

        // Once the confirmation result is handled, the payment screen starts the SEPA form.
        Intent sepaIntent = shadowOf(screen).getNextStartedActivity();
        PostPaidPaymentSepaActivity sepa = Robolectric.buildActivity(PostPaidPaymentSepaActivity.class, sepaIntent).setup().get();
        // The account holder field is already filled when the form opens.
        assertEquals("Ada Lovelace", ((EditText) sepa.findViewById(R.id.post_paid_payment_sepa_account_holder)).getText().toString());
        EditText iban = sepa.findViewById(R.id.post_paid_payment_sepa_iban);
        iban.setText("DE89 3704 0044 0532 0130 01");
        ((CheckBox) sepa.findViewById(R.id.post_paid_payment_sepa_check_box)).setChecked(true);
        // a wrong check digit is caught on the form
        sepa.findViewById(R.id.post_paid_payment_sepa_submit).performClick();
        assertEquals(sepa.getString(R.string.error_invalid_iban), String.valueOf(iban.getError()));
        // No status dialog is opened while the IBAN is rejected on the form.
        assertEquals(-1, statusDialog(sepa));

        // Only the last digit differs from the rejected number.
        iban.setText("DE89 3704 0044 0532 0130 00");
        sepa.findViewById(R.id.post_paid_payment_sepa_submit).performClick();
        waitFor(() -> statusDialog(sepa) == 2);
    }

    @Test
    public void resultLinkShowsThePaymentsOutcome() {
        // A payment is started at the backend with amount 0 and left unpaid, and its reference is
        // used in the result link.
        BackendState.Payment payment = backend().startPayment(BackendState.DEMO_MSISDN, "post-paid-12", 0);
        Navigator navigator = new Navigator(RuntimeEnvironment.getApplication());
        PostPaidPaymentResultActivity pending = Robolectric.buildActivity(PostPaidPaymentResultActivity.class,
                navigator.intentFor(Navigator.POST_PAID_RESULT + "?reference=" + payment.reference)).setup().get();
        // An unpaid reference leads to state 3.
        waitFor(() -> statusDialog(pending) == 3);

        PostPaidPaymentResultActivity cancelled = Robolectric.buildActivity(PostPaidPaymentResultActivity.class,
                navigator.intentFor(Navigator.POST_PAID_RESULT + "?resultCode=cancelled")).setup().get();
        // A link with resultCode=cancelled and no reference leads to state 1.
        waitFor(() -> statusDialog(cancelled) == 1);
        // The screen keeps the link as its intent data.
        assertNotNull(cancelled.getIntent().getData());
    }
}
