/*
 * Checks phone-number verification by code under Robolectric against the test backend. The first
 * test selects the account's second, unverified number and lets the request screen send a code and
 * hand over to the code screen. It reads the sent code from the backend, shows that a wrong code
 * is refused and leaves the status alone, and that the right one verifies the number and finishes
 * with RESULT_OK. The second test, signed out, creates a register code directly on the backend and
 * opens the legacy verify screen for a result through Navigator.openVerifyPhone.
 */
package com.galvador.wallet.ui.linkPhone;

import static com.galvador.wallet.ui.linkPhone.SimAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvador.android.ui.views.PinInputView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.linkPhone.verifyPhone.VerifyPhoneActivity;
import com.galvador.wallet.ui.linkPhone.verifyPhoneRequest.VerifyPhoneRequestActivity;
import com.galvador.wallet.ui.linkPhone.verifyPin.VerifyPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import hb.TokenRepository;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Verifying the selected SIM's number by the code texted to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneTest {

    @Test
    public void typedSmsCodeVerifiesTheNumber() throws Exception {
        // Index 1 is the number that may be verified by code; index 0 is already verified.
        SimAccount account = SimAccount.signIn("Verified", "VerificationAllowed");
        long number = account.msisdns[1];
        Context context = RuntimeEnvironment.getApplication();

        // The SIM switcher makes the number the selected one; the main screen's "verify" alert opens the check.
        TokenRepository tokens = new TokenRepository(context);
        ConfigStore sims = new ConfigStore(context, tokens);
        // Selecting index 1 of the stored list must yield the backend's second number, so both
        // lists keep the same order.
        sims.setSelectedMsisdn(sims.getMsisdns().get(1));
        assertEquals(number, sims.getSelectedMsisdn().getMsisdn());
        VerifyPhoneRequestActivity sending = Robolectric.buildActivity(VerifyPhoneRequestActivity.class,
                new Navigator(context).intentFor(Navigator.VERIFY_PHONE)).setup().get();
        // The code is texted, then the code screen takes over.
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity pops the intent, so the first one found is kept in the reference.
        // While it is null, compareAndSet stores each poll's result, null or not, and the
        // condition holds once that result is non-null; after that, the first test stops further
        // popping.
        waitFor(() -> next.get() != null || next.compareAndSet(null, shadowOf(sending).getNextStartedActivity()) && next.get() != null);
        // The request screen finishes itself once it hands over to the code screen.
        assertTrue(sending.isFinishing());
        String code = account.state.lastCode("link:" + number);
        assertNotNull(code);

        VerifyPinActivity verify = Robolectric.buildActivity(VerifyPinActivity.class, next.get()).setup().get();
        PinInputView pin = verify.findViewById(R.id.verify_phone_code);
        // a code other than the one sent is refused
        pin.setPin(code.equals("0000") ? "1111" : "0000");
        // Setting the pin submits it without a button press; the wrong code brings up the error
        // dialog.
        waitFor(() -> verify.getSupportFragmentManager().findFragmentByTag("dlg.error") != null);
        // The refused code must leave the number's status unchanged.
        assertEquals("VerificationAllowed", account.state.verificationStatus(account.account(), number));

        pin.clear();
        pin.setPin(code);
        // The right code brings up the success dialog; confirming it closes the screen.
        waitFor(() -> verify.getSupportFragmentManager().findFragmentByTag("dlg.success") != null);
        DialogFragment success = (DialogFragment) verify.getSupportFragmentManager().findFragmentByTag("dlg.success");
        ((AlertDialog) success.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(verify.isFinishing());
        // The screen reports RESULT_OK, and the backend now holds the number as Verified.
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("Verified", account.state.verificationStatus(account.account(), number));
    }

    @Test
    public void legacyScreenChecksTheSignUpCode() throws Exception {
        // The legacy create-account screen (signed out) opens it for the number it sent a code to.
        Context context = RuntimeEnvironment.getApplication();
        // No account is signed in here; only the backend's code store is used.
        backend.BackendState state = backend.WalletBackend.ensureRunning(context.getString(R.string.wallet_api_base_url)).state();
        // newCode stores a code under the register key for this number and returns it, so the test
        // knows the code the screen will accept.
        String code = state.newCode("register:+31612345678");
        // A plain activity serves as the caller, so the intent started for a result can be taken
        // from it.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 1 is passed along; the verify screen is then built from the captured
        // intent.
        new Navigator(context).openVerifyPhone(form, "+31612345678", 1);
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        ((PinInputView) verify.findViewById(R.id.verify_phone_code)).setPin(code);
        waitFor(() -> verify.getSupportFragmentManager().findFragmentByTag("dlg.success") != null);
        DialogFragment success = (DialogFragment) verify.getSupportFragmentManager().findFragmentByTag("dlg.success");
        ((AlertDialog) success.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }
}
