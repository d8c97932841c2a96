/*
 * Tests the welcome, log-in, guest top-up and forgot/reset password screens under Robolectric,
 * against the backend that WalletBackend.ensureRunning serves at the app's configured API base
 * URL. Each test builds a screen from the intent Navigator gives for a screen name, clicks its
 * views, then pumps the main looper with waitForNextActivity until that screen starts another
 * activity, and builds the next screen from that intent. The backend may already be running from
 * an earlier test. The guest test therefore puts the configuration it edits back in a finally
 * block, and the reset test adds an account of its own.
 */
package com.galvador.wallet.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.auth.haveAccount.DoYouHaveAccountActivity;
import com.galvador.wallet.ui.auth.login.LogInActivity;
import com.galvador.wallet.ui.main.MainActivity;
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
 * Welcome and sign-in as a user meets them: the launcher's routing opens them through Navigator.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        // Makes sure a server answers at the URL the app reads from its resources before any
        // screen is opened, so the screens' network calls reach it.
        WalletBackend.ensureRunning(RuntimeEnvironment.getApplication().getString(R.string.wallet_api_base_url));
    }

    /**
     * The assertion fails the test early if Navigator routes the name to a class other than the
     * one being built.
     */
    private static <T extends Activity> T open(Class<T> type, String screen) {
        Intent intent = new Navigator(RuntimeEnvironment.getApplication()).intentFor(screen);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets animations, posted work and the backend call finish; returns the next started activity. */
    static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // Each of the 100 rounds advances the main looper clock by 100 ms, so delayed and posted
        // work runs. It then sleeps 20 ms of real time so backend replies from other threads can
        // arrive. That is 10 s of looper time in all.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        // On timeout this returns null rather than failing, so each caller asserts on the result
        // itself.
        return null;
    }

    @Test
    public void welcomeSignInOpensLogIn() throws Exception {
        DoYouHaveAccountActivity welcome = open(DoYouHaveAccountActivity.class, Navigator.WELCOME);
        // The click's effect is not immediate, so the started activity is awaited rather than read
        // at once.
        welcome.findViewById(R.id.sign_in_button).performClick();
        Intent next = waitForNextActivity(welcome);
        assertNotNull(next);
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutFirstStartOffersTheGuestTopUp() throws Exception {
        BackendState state = WalletBackend.ensureRunning(RuntimeEnvironment.getApplication().getString(R.string.wallet_api_base_url)).state();
        // A deep copy is kept because the two add calls below change state.configuration in place.
        // A plain reference would hold the additions too.
        com.google.gson.JsonObject configuration = state.configuration.deepCopy();
        // Turns the guest top-up on and gives it a link. The guest button is expected to open that
        // link at the end.
        state.configuration.add("guestTopup", com.google.gson.JsonParser.parseString("{\"enabled\":true}"));
        state.configuration.add("links", com.google.gson.JsonParser.parseString("{\"topup\":\"https://example.com/topup\"}"));
        try {
            // MainActivity is only created, not fully set up. For a signed-out first start its
            // routing is expected to start the onboarding screen.
            Intent onboarding = waitForNextActivity(Robolectric.buildActivity(MainActivity.class).create().get());
            Activity pages = Robolectric.buildActivity(com.galvador.wallet.ui.onBoarding.OnboardingActivity.class, onboarding).setup().get();
            pages.findViewById(R.id.i_have_a_sim_btn).performClick();
            DoYouHaveAccountActivity welcome = Robolectric.buildActivity(DoYouHaveAccountActivity.class,
                    waitForNextActivity(pages)).setup().get();
            assertEquals(android.view.View.VISIBLE, welcome.findViewById(R.id.guest_top_up_message).getVisibility());
            welcome.findViewById(R.id.guest_button).performClick();
            // The guest button's intent carries the configured link as its data, so the data
            // string equals the added topup value exactly.
            assertEquals("https://example.com/topup", waitForNextActivity(welcome).getDataString());
        } finally {
            // Puts back the saved copy even when an assertion fails, so later tests see the
            // configuration unchanged.
            state.configuration = configuration;
        }
    }

    @Test
    public void logInWithPasswordThenFingerprintPrompt() throws Exception {
        LogInActivity logIn = open(LogInActivity.class, Navigator.LOGIN);
        EditText email = logIn.findViewById(R.id.email_input);
        EditText password = logIn.findViewById(R.id.password_input);

        // a malformed address is refused on the form, before any call
        email.setText("demo-at-example.com");
        // The password is valid, so only the address format can cause the refusal checked below.
        password.setText(BackendState.DEMO_PASSWORD);
        logIn.findViewById(R.id.log_in_button).performClick();
        // One idle pass is enough here because form validation runs on the main thread and no
        // backend call is awaited.
        ShadowLooper.idleMainLooper();
        assertEquals(logIn.getString(R.string.error_invalid_email),
                ((TextInputLayout) logIn.findViewById(R.id.email_container)).getError().toString());
        // No activity was started, which shows the form stopped before logging in.
        assertNull(shadowOf(logIn).getNextStartedActivity());

        // Only the address changes; the password field still holds the demo password.
        email.setText(BackendState.DEMO_EMAIL);
        logIn.findViewById(R.id.log_in_button).performClick();
        Intent next = waitForNextActivity(logIn);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the password is now kept for the fingerprint: the prompt is shown
        LogInActivity again = open(LogInActivity.class, Navigator.LOGIN);
        ((EditText) again.findViewById(R.id.email_input)).setText(BackendState.DEMO_EMAIL);
        again.findViewById(R.id.fingerprint_button).performClick();
        // Polls up to 50 rounds of 100 ms looper time for the fragment that androidx.biometric
        // adds under this tag when a prompt is shown. No real-time sleep is needed, since no
        // backend reply is awaited.
        for (int i = 0; i < 50 && again.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") == null; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null);
    }

    @Test
    public void forgotPasswordThenResetWithTheCode() throws Exception {
        WalletBackend backend = WalletBackend.ensureRunning(RuntimeEnvironment.getApplication().getString(R.string.wallet_api_base_url));
        // A fresh account is used so the password change leaves the demo account's credentials as
        // other tests expect them.
        backend.state().addAccount("forgot@example.com", "Old12345", "Fay", "Gott");
        com.galvador.wallet.ui.auth.forgot.ForgotPasswordActivity forgot =
                open(com.galvador.wallet.ui.auth.forgot.ForgotPasswordActivity.class, Navigator.FORGOT_PASSWORD);
        EditText email = forgot.findViewById(R.id.email_input);

        // an empty address is refused on the form
        email.setText("");
        forgot.findViewById(R.id.reset_button).performClick();
        ShadowLooper.idleMainLooper();
        // On this screen the error sits on the EditText itself. The log-in and reset screens set
        // it on the surrounding TextInputLayout.
        assertEquals(forgot.getString(R.string.error_field_required), email.getError().toString());

        email.setText("forgot@example.com");
        forgot.findViewById(R.id.reset_button).performClick();
        Intent next = waitForNextActivity(forgot);
        assertNotNull(next);
        // The reset screen receives the address as this extra.
        assertEquals("forgot@example.com", next.getStringExtra("extra_email_address"));
        // The backend records each code it issues under a key of the form reset:<address>. The
        // test reads the code there instead of from an e-mail.
        String code = backend.state().lastCode("reset:forgot@example.com");
        assertNotNull(code);

        com.galvador.wallet.ui.auth.reset.ResetPasswordActivity reset =
                Robolectric.buildActivity(com.galvador.wallet.ui.auth.reset.ResetPasswordActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.reset_code_input)).setText(code);
        ((EditText) reset.findViewById(R.id.new_password_input)).setText("New12345");
        // the confirmation does not repeat the password: refused on the form
        ((EditText) reset.findViewById(R.id.confirm_password_input)).setText("New12346");
        // The confirmation differs from the new password by one digit, so the form must refuse it
        // without a call.
        reset.findViewById(R.id.submit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(reset.getString(R.string.error_no_match),
                ((TextInputLayout) reset.findViewById(R.id.confirm_password_layout)).getError().toString());

        ((EditText) reset.findViewById(R.id.confirm_password_input)).setText("New12345");
        reset.findViewById(R.id.submit_button).performClick();
        Intent logIn = waitForNextActivity(reset);
        assertNotNull(logIn);
        assertEquals(LogInActivity.class.getName(), logIn.getComponent().getClassName());
        // After a successful reset, the log-in screen is asked to sign in automatically.
        assertTrue(logIn.getBooleanExtra("extra_auto_login", false));
        // The backend's account now holds the new password, which proves the reset reached the
        // server and was not just shown on screen.
        assertEquals("New12345", backend.state().accounts.get("forgot@example.com").password);
    }
}
