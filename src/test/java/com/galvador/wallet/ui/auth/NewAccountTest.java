/*
 * Robolectric tests that walk the sign-up flow and the flows that follow log-in, screen by screen,
 * against the local wallet backend. Most tests first seed the backend with an account whose state
 * forces one flow: an activation contract id, a device guid or an unverified address. They then
 * log in through LogInActivity and launch each next screen from the intent the previous one
 * started, through the private start helper. Codes and tokens the app would deliver by message are
 * read back from the backend with lastCode under a "kind:recipient" key. Each test ends by
 * checking the last screen's result and the account's state in the backend.
 */
package com.galvador.wallet.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.auth.createAccount.CreateAccountMainInfoActivity;
import com.galvador.wallet.ui.auth.createPassword.CreatePasswordActivity;
import com.galvador.wallet.ui.auth.haveAccount.DoYouHaveAccountActivity;
import com.galvador.wallet.ui.auth.login.LogInActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendState;
import backend.WalletBackend;
import zb.Navigator;

/**
 * Signing up and what follows it (plan activation, device and e-mail checks), from the welcome
 * screen on, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAccountTest {

    /**
     * Seeds accounts and SIMs before a flow and is read afterwards to see what the screens
     * changed.
     */
    private WalletBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = WalletBackend.ensureRunning(RuntimeEnvironment.getApplication().getString(R.string.wallet_api_base_url));
    }

    /**
     * Fails fast if the previous screen started nothing or started a different class, instead of
     * launching the wrong activity; setup takes the activity through creation to resumed so its
     * views exist.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void activatePlanBeforeTheFirstLogIn() throws Exception {
        // A non-zero activationContractId is what sends this log-in to plan activation instead of
        // the wallet; 77 is checked to arrive as the intent's contract id extra.
        backend.state().addAccount("activate@example.com", "Act12345", "Ava", "Tivate").activationContractId = 77;
        LogInActivity logIn = start(LogInActivity.class, new Navigator(RuntimeEnvironment.getApplication()).intentFor(Navigator.LOGIN));
        ((EditText) logIn.findViewById(R.id.email_input)).setText("activate@example.com");
        ((EditText) logIn.findViewById(R.id.password_input)).setText("Act12345");
        logIn.findViewById(R.id.log_in_button).performClick();
        Intent next = Screens.nextActivity(logIn);
        assertEquals(77, next.getIntExtra("extra_contract_id", 0));
        com.galvador.wallet.ui.auth.activatePlan.ActivatePlanActivity activate =
                start(com.galvador.wallet.ui.auth.activatePlan.ActivatePlanActivity.class, next);

        // The activation screen shows its steps asynchronously, so each step's view is waited for
        // before use.
        Screens.waitFor(() -> activate.findViewById(R.id.activation_next_button) != null);
        activate.findViewById(R.id.activation_next_button).performClick();
        // the steps: key, number, SIM card digits, result
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_code) != null);
        // no key typed: refused on the form
        ShadowLooper.idleMainLooper();
        // With the key field empty, the click must leave an error on the field itself and not move
        // on.
        activate.findViewById(R.id.activate_plan_next).performClick();
        assertEquals(activate.getString(R.string.error_field_required),
                ((EditText) activate.findViewById(R.id.activate_plan_code)).getError().toString());

        ((EditText) activate.findViewById(R.id.activate_plan_code)).setText(backend.state().lastCode("activation:activate@example.com"));
        ShadowLooper.idleMainLooper();
        activate.findViewById(R.id.activate_plan_next).performClick();
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_phone_number) != null);
        ((EditText) activate.findViewById(R.id.activate_plan_phone_number)).setText("06 12345678");
        ShadowLooper.idleMainLooper();
        activate.findViewById(R.id.activate_plan_next).performClick();
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_iccid) != null);
        ((EditText) activate.findViewById(R.id.activate_plan_iccid)).setText("1234");
        ShadowLooper.idleMainLooper();
        // The last step uses a submit button, not next; the result step is recognised by its
        // dismiss button.
        activate.findViewById(R.id.activate_plan_submit).performClick();
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_dismiss) != null);
        assertEquals(activate.getString(R.string.activate_plan_success),
                ((android.widget.TextView) activate.findViewById(R.id.activate_plan_text)).getText().toString());
        activate.findViewById(R.id.activate_plan_dismiss).performClick();
        // the steps' buttons ignore a click until the main looper ran after the last one
        ShadowLooper.idleMainLooper();
        Screens.waitFor(activate::isFinishing);
        // A successful activation ends with RESULT_OK and an extra asking the log-in screen to
        // sign in by itself.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activate).getResultCode());
        assertTrue(shadowOf(activate).getResultIntent().getBooleanExtra("extra_auto_login", false));
        // The backend clears the contract id once activated, so the next log-in no longer routes
        // to activation.
        assertEquals(0, backend.state().accounts.get("activate@example.com").activationContractId);
    }

    @Test
    public void keyboardDoneSubmitsEachActivationStep() throws Exception {
        // A different contract id and address from the previous test, so this account is
        // independent of the first one.
        backend.state().addAccount("done@example.com", "Done1234", "Dan", "Done").activationContractId = 78;
        LogInActivity logIn = start(LogInActivity.class, new Navigator(RuntimeEnvironment.getApplication()).intentFor(Navigator.LOGIN));
        ((EditText) logIn.findViewById(R.id.email_input)).setText("done@example.com");
        ((EditText) logIn.findViewById(R.id.password_input)).setText("Done1234");
        logIn.findViewById(R.id.log_in_button).performClick();
        com.galvador.wallet.ui.auth.activatePlan.ActivatePlanActivity activate =
                start(com.galvador.wallet.ui.auth.activatePlan.ActivatePlanActivity.class, Screens.nextActivity(logIn));
        Screens.waitFor(() -> activate.findViewById(R.id.activation_next_button) != null);
        activate.findViewById(R.id.activation_next_button).performClick();
        // each step is sent by the keyboard's Done action on its field, not by its button
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_code) != null);
        EditText code = activate.findViewById(R.id.activate_plan_code);
        code.setText(backend.state().lastCode("activation:done@example.com"));
        // IME_ACTION_DONE stands in for the keyboard's Done key; the step must advance without its
        // button being clicked.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_phone_number) != null);
        EditText number = activate.findViewById(R.id.activate_plan_phone_number);
        number.setText("06 12345678");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_iccid) != null);
        EditText iccid = activate.findViewById(R.id.activate_plan_iccid);
        iccid.setText("1234");
        iccid.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Reaching the result step through Done alone is the whole check; no result code is
        // asserted here.
        Screens.waitFor(() -> activate.findViewById(R.id.activate_plan_dismiss) != null);
    }

    @Test
    public void verifyDeviceOnLogIn() throws Exception {
        // Two verified SIMs give the selection screen a list of two, so picking position 1 is a
        // real choice.
        BackendState.Account account = backend.state().addAccount("device@example.com", "Dev12345", "Dee", "Vice");
        backend.state().addSim(account, 447481464601L, "Verified");
        backend.state().addSim(account, 447481464602L, "Verified");
        // A pending device guid is what makes log-in route through device verification; it is
        // expected to be cleared at the end.
        account.deviceGuid = "guid-1";
        LogInActivity logIn = start(LogInActivity.class, new Navigator(RuntimeEnvironment.getApplication()).intentFor(Navigator.LOGIN));
        ((EditText) logIn.findViewById(R.id.email_input)).setText("device@example.com");
        ((EditText) logIn.findViewById(R.id.password_input)).setText("Dev12345");
        logIn.findViewById(R.id.log_in_button).performClick();
        com.galvador.wallet.ui.auth.verifyDeviceSelectSim.VerifyDeviceSelectSimActivity selectSim =
                start(com.galvador.wallet.ui.auth.verifyDeviceSelectSim.VerifyDeviceSelectSimActivity.class, Screens.nextActivity(logIn));

        androidx.recyclerview.widget.RecyclerView list = selectSim.findViewById(R.id.sim_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 1 is the second SIM added, so the next screen must carry 447481464602 as its
        // number.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Screens.nextActivity(selectSim);
        assertEquals("447481464602", next.getStringExtra("ex.msisdn"));
        com.galvador.wallet.ui.auth.verifyDeviceEnterCode.VerifyDeviceEnterCodeActivity enterCode =
                start(com.galvador.wallet.ui.auth.verifyDeviceEnterCode.VerifyDeviceEnterCodeActivity.class, next);
        // The code is sent when the screen opens, so the test waits until the backend has recorded
        // one for this number.
        Screens.waitFor(() -> backend.state().lastCode("device:447481464602") != null);
        String code = backend.state().lastCode("device:447481464602");

        // a wrong code: refused, the field is cleared for another try
        EditText codeField = enterCode.findViewById(R.id.verification_code);
        // Builds a code that differs from the real one but keeps four digits: "1234" becomes
        // "1235", and "9999" gives 10000 % 10000 = 0, written as "0000".
        codeField.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        // Entering the code is enough to submit it, with no click; the error dialog's fragment
        // marks the refusal.
        Screens.waitFor(() -> enterCode.getSupportFragmentManager().findFragmentByTag("dlg.error") != null);
        assertEquals("", codeField.getText().toString());

        // The correct code also submits on entry and leads straight to the wallet.
        codeField.setText(code);
        Intent main = Screens.nextActivity(enterCode);
        assertEquals(com.galvador.wallet.ui.main.MainActivity.class.getName(), main.getComponent().getClassName());
        // The guid is cleared once the device is verified.
        assertNull(account.deviceGuid);
    }

    @Test
    public void verifyAndConfirmEmail() throws Exception {
        Navigator navigator = new Navigator(RuntimeEnvironment.getApplication());
        // emailVerified set to false is what puts the verification request on top after log-in.
        backend.state().addAccount("unverified@example.com", "Mail1234", "Una", "Verified").profile.addProperty("emailVerified", false);
        LogInActivity logIn = start(LogInActivity.class, navigator.intentFor(Navigator.LOGIN));
        ((EditText) logIn.findViewById(R.id.email_input)).setText("unverified@example.com");
        ((EditText) logIn.findViewById(R.id.password_input)).setText("Mail1234");
        logIn.findViewById(R.id.log_in_button).performClick();
        // the wallet opens with the request to verify the address on top
        Intent verifyIntent = Screens.nextActivity(logIn);
        assertEquals(com.galvador.wallet.ui.main.MainActivity.class.getName(), Screens.nextActivity(logIn).getComponent().getClassName());
        com.galvador.wallet.ui.emailVerification.verifyExistingEmail.VerifyExistingEmailActivity verify = start(
                com.galvador.wallet.ui.emailVerification.verifyExistingEmail.VerifyExistingEmailActivity.class, verifyIntent);
        android.widget.TextView status = verify.findViewById(R.id.verify_existing_email_description);
        // The description shows the address once the screen has loaded it; by then the token under
        // "email:" is expected to be recorded.
        Screens.waitFor(() -> status.getText().toString().contains("unverified@example.com"));
        String token = backend.state().lastCode("email:unverified@example.com");

        // a link with a wrong token is refused
        Class<com.galvador.wallet.ui.emailVerification.verifyEmailResult.VerifyEmailResultActivity> result =
                com.galvador.wallet.ui.emailVerification.verifyEmailResult.VerifyEmailResultActivity.class;
        // Prefixing "x" yields a token that differs from the real one, so the result screen must
        // show its invalid message.
        android.widget.TextView message = start(result, navigator.intentFor(Navigator.VERIFY_EMAIL_RESULT)
                .putExtra("ex.verify.email.result.token", "x" + token)).findViewById(R.id.verify_email_result_message);
        Screens.waitFor(() -> message.getText().length() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.email_confirmation_invalid), message.getText().toString());
        // The refused link must leave the flag unchanged.
        assertEquals(false, account("unverified@example.com").get("emailVerified").getAsBoolean());

        // The real token verifies the address and the message names it.
        android.widget.TextView confirmed = start(result, navigator.intentFor(Navigator.VERIFY_EMAIL_RESULT)
                .putExtra("ex.verify.email.result.token", token)).findViewById(R.id.verify_email_result_message);
        Screens.waitFor(() -> confirmed.getText().toString().contains("unverified@example.com"));
        assertTrue(account("unverified@example.com").get("emailVerified").getAsBoolean());

        // a new account's screen and link work the same way
        start(com.galvador.wallet.ui.auth.verifyEmail.VerifyEmailActivity.class, navigator.intentFor(Navigator.VERIFY_EMAIL));
        Screens.waitFor(() -> !token.equals(backend.state().lastCode("email:unverified@example.com")));
        com.galvador.wallet.ui.auth.emailConfirmation.EmailConfirmationActivity confirmation = start(
                com.galvador.wallet.ui.auth.emailConfirmation.EmailConfirmationActivity.class, navigator.intentFor(Navigator.EMAIL_CONFIRMATION)
                        .putExtra("ex.email.confirmation.token", backend.state().lastCode("email:unverified@example.com")));
        android.widget.TextView text = confirmation.findViewById(R.id.email_confirmation_message);
        Screens.waitFor(() -> text.getText().toString().contains("unverified@example.com"));
        confirmation.findViewById(R.id.confirm_button).performClick();
        // The confirm button simply closes the screen.
        assertTrue(confirmation.isFinishing());
    }

    /**
     * The account's profile JSON as the backend holds it, used to read the verification flag.
     */
    private com.google.gson.JsonObject account(String email) {
        return backend.state().accounts.get(email).profile;
    }

    @Test
    public void legacySignUp() throws Exception {
        // Built with no intent: the legacy sign-up screen needs no extras to start.
        com.galvador.wallet.ui.auth.createAccount.CreateAccountActivity signUp = Robolectric.buildActivity(
                com.galvador.wallet.ui.auth.createAccount.CreateAccountActivity.class).setup().get();
        // no address: refused before any call
        ((EditText) signUp.findViewById(R.id.create_account_password)).setText("Legacy123");
        signUp.findViewById(R.id.create_account_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(signUp.getString(R.string.error_invalid_email),
                ((TextInputLayout) signUp.findViewById(R.id.create_account_email_container)).getError().toString());
        // No screen may start while the form is refused.
        assertNull(shadowOf(signUp).getNextStartedActivity());

        ((EditText) signUp.findViewById(R.id.create_account_email)).setText("legacy@example.com");
        signUp.findViewById(R.id.create_account_button).performClick();
        // A valid address and password create the account and hand over to log-in with auto-login
        // requested.
        Intent logIn = Screens.nextActivity(signUp);
        assertEquals(LogInActivity.class.getName(), logIn.getComponent().getClassName());
        assertTrue(logIn.getBooleanExtra("extra_auto_login", false));
        // The account was created with the typed password.
        assertEquals("Legacy123", backend.state().accounts.get("legacy@example.com").password);
    }

    @Test
    public void createAccountAndPassword() throws Exception {
        DoYouHaveAccountActivity welcome = start(DoYouHaveAccountActivity.class,
                new Navigator(RuntimeEnvironment.getApplication()).intentFor(Navigator.WELCOME));
        welcome.findViewById(R.id.create_account_button).performClick();
        CreateAccountMainInfoActivity mainInfo = start(CreateAccountMainInfoActivity.class, SignInTest.waitForNextActivity(welcome));
        // it asks to read the SIM's number (not granted here)
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(mainInfo).getNextStartedActivity().getAction());

        // the country list starts with the UK: a UK mobile number in national form
        ((EditText) mainInfo.findViewById(R.id.phone_number)).setText("07481 464599");
        // a malformed address is refused before any call
        ((EditText) mainInfo.findViewById(R.id.email)).setText("new-user-at-example.com");
        // The address lacks an "@", so the form refuses it on the e-mail field.
        mainInfo.findViewById(R.id.submit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(mainInfo.getString(R.string.error_invalid_email),
                ((TextInputLayout) mainInfo.findViewById(R.id.email_layout)).getError().toString());
        assertNull(shadowOf(mainInfo).getNextStartedActivity());

        ((EditText) mainInfo.findViewById(R.id.email)).setText("new-user@example.com");
        mainInfo.findViewById(R.id.submit_button).performClick();
        Intent next = SignInTest.waitForNextActivity(mainInfo);
        // The created number reaches the password screen as "ex.msisdn", in the international form
        // traced above.
        assertEquals("447481464599", next.getStringExtra("ex.msisdn"));
        CreatePasswordActivity password = start(CreatePasswordActivity.class, next);

        ((EditText) password.findViewById(R.id.password_input)).setText("Start1234");
        ((EditText) password.findViewById(R.id.confirm_password_input)).setText("Start1234");
        // Both fields match, so submitting creates the account and moves on to log-in.
        password.findViewById(R.id.submit_button).performClick();
        Intent logIn = SignInTest.waitForNextActivity(password);
        assertEquals(LogInActivity.class.getName(), logIn.getComponent().getClassName());
        // The new account is signed in automatically rather than asking for the password again.
        assertTrue(logIn.getBooleanExtra("extra_auto_login", false));
        BackendState.Account account = backend.state().accounts.get("new-user@example.com");
        assertEquals("Start1234", account.password);
        // the number is confirmed at the first log-in
        assertNotNull(account.deviceGuid);
    }
}
