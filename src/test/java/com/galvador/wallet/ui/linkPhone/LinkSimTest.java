/*
 * Drives the SIM-linking screens under Robolectric against the test backend, one activity at a
 * time. Each step clicks and then either idles the main looper or polls with waitFor until a next
 * activity has been started. next() then checks that activity's class and builds it from the
 * recorded intent, so every screen is built from the intent its predecessor produced. Backend
 * state reached through SimAccount is read directly to confirm each step: the SIM's status, its
 * registration status, the mailed token and the final verification status. A separate test covers
 * the ICCID screen filling in the serial from the shadow telephony service.
 */
package com.galvador.wallet.ui.linkPhone;

import static com.galvador.wallet.ui.linkPhone.SimAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvador.android.ui.views.PinInputView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.linkPhone.enterIccid.EnterIccidActivity;
import com.galvador.wallet.ui.linkPhone.isSimIn.IsSimInActivity;
import com.galvador.wallet.ui.linkPhone.linkSimConfirmation.LinkSimConfirmationActivity;
import com.galvador.wallet.ui.linkPhone.securityCheck.LinkSecurityActivity;
import com.galvador.wallet.ui.linkPhone.simActivationInfo.EnterSimActivationInfoActivity;
import com.galvador.wallet.ui.linkPhone.simRegister.SimRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import hb.TokenRepository;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Linking the selected SIM from the menu's "Register SIM": the SIM is in this phone, its ICCID,
 * the activation details, the owner's registration, the e-mail check and the confirmation the
 * e-mailed link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkSimTest {

    /**
     * Finds the dialog fragment by tag and clicks one of its buttons; the assert fails with the
     * tag as its message when no such dialog is shown. AppCompat and framework AlertDialogs are
     * handled apart (DatePickerDialog is a framework one), and any other dialog type fails the
     * cast.
     */
    private static void click(FragmentActivity activity, String tag, int button) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        if (dialog.getDialog() instanceof AlertDialog) {
            ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog.getDialog()).getButton(button).performClick();
        }
        // Lets the click's posted work, such as dismissal or starting an activity, run before the
        // caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pops the next activity started from the given one, asserts its class and runs it through
     * setup with that same intent, so its extras and data reach the new screen. Popping consumes
     * the intent, so a second call for the same start fails the null check.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the digits on the keyboard (19 of them leave the last slot empty). */
    private static void type(PinInputView input, String digits) {
        // Clearing first makes the typed digits replace an earlier entry instead of adding to it,
        // which the second ICCID attempt relies on.
        input.clearPin();
        for (char digit : digits.toCharArray()) {
            // Each character becomes a key code by its offset from KEYCODE_0; for example '7'
            // gives KEYCODE_0 + 7. A non-digit character would give an unrelated key code.
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
    }

    @Test
    public void aSimSerialOf19DigitsReadFromThePhoneIsFilledIn() {
        Context context = RuntimeEnvironment.getApplication();
        // The permission and a ready SIM state are set before the activity is built, since the
        // screen reads them while it starts.
        shadowOf((android.app.Application) context).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        org.robolectric.shadows.ShadowTelephonyManager phone = shadowOf(context.getSystemService(android.telephony.TelephonyManager.class));
        phone.setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        phone.setSimSerialNumber("8931000000000000001");
        // The intent carries the ex.autodetect flag; with it set, the expected serial shows up
        // without any typing.
        EnterIccidActivity enterIccid = Robolectric.buildActivity(EnterIccidActivity.class, new Navigator(context)
                .intentFor(Navigator.ENTER_ICCID).putExtra("ex.autodetect", true)).setup().get();
        // Idling lets any posted fill-in finish before the input is read.
        ShadowLooper.idleMainLooper();
        PinInputView iccidInput = enterIccid.findViewById(R.id.enter_iccid_number);
        // Anything but digits is removed from the shown value, so only the 19 digits are compared.
        assertEquals("8931000000000000001", iccidInput.getPin().replaceAll("\\D", ""));
        // A 19-digit serial must still enable the button, so 19 digits count as a complete entry.
        assertTrue(enterIccid.findViewById(R.id.enter_iccid_button).isEnabled());
    }

    @Test
    public void linkTheSelectedSimByItsIccid() throws Exception {
        // Two SIMs: the first is verified, the second may not be verified by code, and the second
        // is the one this test links.
        SimAccount account = SimAccount.signIn("Verified", "VerificationNotAllowed");
        long number = account.msisdns[1];
        // The ICCID is 89 followed by the number zero-padded to 18 digits, 20 digits in all; for
        // example 316120000042 gives 89000000316120000042.
        String iccid = "89" + String.format("%018d", number);
        // Seeds the backend's record for that ICCID with status 0 and registrationStatus 0, so the
        // later checks for 2 and 1 show that activation and registration each changed it.
        account.state.simCards.put(iccid, com.google.gson.JsonParser
                .parseString("{\"status\":0,\"registrationStatus\":0}").getAsJsonObject());
        Context context = RuntimeEnvironment.getApplication();
        ConfigStore sims = new ConfigStore(context, new TokenRepository(context));
        // Selects the second stored number, the one the ICCID was built from, so the flow links
        // that SIM.
        sims.setSelectedMsisdn(sims.getMsisdns().get(1));

        // The SIM is in this phone, but the app may not read it.
        IsSimInActivity isSimIn = Robolectric.buildActivity(IsSimInActivity.class,
                new Navigator(context).intentFor(Navigator.REGISTER_SIM)).setup().get();
        // Answering yes brings up the auto-fill dialog; declining it with the negative button
        // leads to the screen where the ICCID is typed.
        isSimIn.findViewById(R.id.is_sim_in_yes).performClick();
        ShadowLooper.idleMainLooper();
        click(isSimIn, "dlg.auto.fill", DialogInterface.BUTTON_NEGATIVE);

        // A number that is no ICCID is refused; the SIM's own (20 digits) goes on to the activation.
        EnterIccidActivity enterIccid = next(isSimIn, EnterIccidActivity.class);
        PinInputView iccidInput = enterIccid.findViewById(R.id.enter_iccid_number);
        // Nineteen digits enable the button by length alone; the refusal only comes on submit.
        type(iccidInput, "1234567890123456789");
        assertTrue(enterIccid.findViewById(R.id.enter_iccid_button).isEnabled());
        enterIccid.findViewById(R.id.enter_iccid_button).performClick();
        ShadowLooper.idleMainLooper();
        // A refused number shows the error dialog and starts nothing.
        assertNotNull(enterIccid.getSupportFragmentManager().findFragmentByTag("dlg.error"));
        assertNull(shadowOf(enterIccid).getNextStartedActivity());
        // type() clears the refused digits before entering the SIM's own ICCID.
        type(iccidInput, iccid);
        enterIccid.findViewById(R.id.enter_iccid_button).performClick();
        // The check answers in the background, so the looper is pumped until a screen is started;
        // peek leaves the intent in place for next() to pop.
        waitFor(() -> shadowOf(enterIccid).peekNextStartedActivity() != null);

        EnterSimActivationInfoActivity activation = next(enterIccid, EnterSimActivationInfoActivity.class);
        // The first name comes prefilled from the account SimAccount.signIn created.
        assertEquals("Ada", ((TextView) activation.findViewById(R.id.sim_activation_first_name)).getText().toString());
        activation.findViewById(R.id.sim_activation_date_of_birth).performClick();
        ShadowLooper.idleMainLooper();
        // The date picker is a dialog fragment; its month argument is zero-based, so 4 below picks
        // May.
        DialogFragment date = (DialogFragment) activation.getSupportFragmentManager().findFragmentByTag("dlg.date");
        ((DatePickerDialog) date.getDialog()).updateDate(1990, 4, 1);
        // Confirming the picker puts the chosen date into the form.
        click(activation, "dlg.date", DialogInterface.BUTTON_POSITIVE);
        ((EditText) activation.findViewById(R.id.address_street)).setText("Baker Street");
        ((EditText) activation.findViewById(R.id.address_house_number_or_name)).setText("221B");
        ((EditText) activation.findViewById(R.id.address_postcode)).setText("NW1 6XE");
        // Submitting the activation must move the SIM's status at the backend from 0 to 2, checked
        // once the next screen has started.
        activation.findViewById(R.id.sim_activation_button).performClick();
        waitFor(() -> shadowOf(activation).peekNextStartedActivity() != null);
        assertEquals(2, account.state.simCards.get(iccid).get("status").getAsInt());

        SimRegisterActivity register = next(activation, SimRegisterActivity.class);
        ((Spinner) register.findViewById(R.id.profile_person_title_spinner)).setSelection(2);
        ((Spinner) register.findViewById(R.id.account_details_id_type_spinner)).setSelection(1);
        ((EditText) register.findViewById(R.id.account_details_id_number)).setText("P1234567");
        ((EditText) register.findViewById(R.id.account_details_address_street)).setText("Baker Street");
        ((EditText) register.findViewById(R.id.account_details_address_number)).setText("221B");
        ((EditText) register.findViewById(R.id.account_details_address_city)).setText("London");
        ((EditText) register.findViewById(R.id.account_details_address_post_code)).setText("NW1 6XE");
        // Saving the owner's details must move registrationStatus from 0 to 1.
        register.findViewById(R.id.profile_save).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(1, account.state.simCards.get(iccid).get("registrationStatus").getAsInt());

        // The e-mail check sends the account a link; the link opens the confirmation.
        LinkSecurityActivity security = next(register, LinkSecurityActivity.class);
        TextView message = security.findViewById(R.id.link_security_message);
        // The message shows the account's e-mail once the check has been sent, and only then does
        // the backend hold a token.
        waitFor(() -> message.getText().toString().contains(account.email));
        // The token is read from the backend under "link:" plus the number.
        String token = account.state.lastCode("link:" + number);
        assertNotNull(token);

        // The confirmation is built straight from a link intent carrying the token as a query
        // parameter, as opening the e-mailed link would.
        LinkSimConfirmationActivity confirmation = Robolectric.buildActivity(LinkSimConfirmationActivity.class,
                new Navigator(context).intentFor(Navigator.LINK_SIM_CONFIRMATION + "?token=" + token)).setup().get();
        confirmation.findViewById(R.id.link_sim_confirmation_button).performClick();
        TextView done = confirmation.findViewById(R.id.link_sim_confirmation_message);
        // The done text appears only after the backend call has answered, so polling for it orders
        // the final checks after it.
        waitFor(() -> done.getText().toString().equals(context.getString(R.string.link_sim_confirmation_done)));
        // The SIM ends up Verified and listed among the account's numbers.
        assertEquals("Verified", account.state.verificationStatus(account.account(), number));
        assertTrue(account.account().msisdns.contains(number));
    }
}
