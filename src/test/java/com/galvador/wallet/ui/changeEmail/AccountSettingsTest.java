/*
 * Tests the change-password and change-e-mail flows for a signed-in user under Robolectric. Each
 * test adds its own account to the backend state and signs in through the app component's session
 * manager. It then builds screens from Navigator's intents and waits with Screens.waitFor for
 * changes that depend on backend replies. Results are checked both on screen and in the backend's
 * account map. The e-mail change runs through SIM selection, a code read from the backend, a
 * result screen, and a confirmation screen opened with the token the backend recorded.
 */
package com.galvador.wallet.ui.changeEmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.ui.changePassword.ChangePasswordActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


import backend.BackendState;
import backend.WalletBackend;

import static com.galvador.wallet.ui.auth.Screens.start;
import static com.galvador.wallet.ui.auth.Screens.waitFor;
import zb.Navigator;

/**
 * The signed-in user's account screens, opened through Navigator as the profile and main screens
 * open them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    private WalletBackend backend;

    @Before
    public void setUp() throws Exception {
        // Every test gets the backend before its accounts are added. The field keeps it for the
        // assertions on backend state.
        backend = WalletBackend.ensureRunning(RuntimeEnvironment.getApplication().getString(R.string.wallet_api_base_url));
    }

    /** A new account of the test's own, signed in. */
    private BackendState.Account signIn(String email, String password) throws Exception {
        // The account is added before logIn so the session manager's sign-in finds it on the
        // backend.
        BackendState.Account account = backend.state().addAccount(email, password, "Sam", "Tester");
        ((WalletApp) RuntimeEnvironment.getApplication()).getAppComponent().sessionManager().logIn(email, password);
        return account;
    }

    private static Navigator navigator() {
        return new Navigator(RuntimeEnvironment.getApplication());
    }

    @Test
    public void changePassword() throws Exception {
        signIn("change-password@example.com", "Old12345");
        // The controller is kept, not just the activity, so the test can drive pause, stop and
        // destroy itself at the end.
        ActivityController<ChangePasswordActivity> controller =
                Robolectric.buildActivity(ChangePasswordActivity.class, navigator().intentFor(Navigator.CHANGE_PASSWORD)).setup();
        ChangePasswordActivity screen = controller.get();
        EditText current = screen.findViewById(R.id.current_password_input);
        ((EditText) screen.findViewById(R.id.new_password_input)).setText("New12345");
        ((EditText) screen.findViewById(R.id.confirm_password_input)).setText("New12345");

        // a wrong current password: the backend refuses it and the field says so
        current.setText("Wrong1234");
        screen.findViewById(R.id.submit_button).performClick();
        TextInputLayout currentLayout = screen.findViewById(R.id.current_password_layout);
        // The error appears only after the backend answers, so it is polled rather than checked
        // after one idle.
        waitFor(() -> currentLayout.getError() != null);
        assertEquals(screen.getString(R.string.error_change_password_invalid), currentLayout.getError().toString());

        current.setText("Old12345");
        screen.findViewById(R.id.submit_button).performClick();
        // The screen finishes itself on success, and isFinishing turns true once it calls finish.
        waitFor(screen::isFinishing);
        assertEquals("New12345", backend.state().accounts.get("change-password@example.com").password);
        // closed before its progress view is hidden (200 ms later): that hiding finds it destroyed
        controller.pause().stop().destroy();
        // 300 ms of looper time covers the 200 ms delay. The posted hiding therefore runs inside
        // this test, and any exception it throws fails here.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void changeEmail() throws Exception {
        BackendState.Account account = signIn("old-address@example.com", "Mail1234");
        // The SIM is added on the backend after log-in, so the profile is reloaded next for the
        // select-SIM list to include it.
        backend.state().addSim(account, 447481464701L, "Verified");
        ((WalletApp) RuntimeEnvironment.getApplication()).getAppComponent().sessionManager().loadProfile();
        com.galvador.wallet.ui.changeEmail.selectSim.SelectSimEmailActivity selectSim =
                start(com.galvador.wallet.ui.changeEmail.selectSim.SelectSimEmailActivity.class, navigator().intentFor(Navigator.CHANGE_EMAIL));
        androidx.recyclerview.widget.RecyclerView list = selectSim.findViewById(R.id.sim_list);
        // The list fills asynchronously and should hold exactly one row: the SIM just added.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand so its first row has a bound view holder to
        // click. Otherwise findViewHolderForAdapterPosition can return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // nextActivity waits for the SIM row's click to start a screen, and start checks that the
        // screen is ChangeEmailActivity.
        ChangeEmailActivity change = start(ChangeEmailActivity.class, com.galvador.wallet.ui.auth.Screens.nextActivity(selectSim));
        // Opening the change screen makes the backend issue a code under change:<number>. Waiting
        // for it ensures the request finished before the code is typed in.
        waitFor(() -> backend.state().lastCode("change:447481464701") != null);

        ((EditText) change.findViewById(R.id.verification_code)).setText(backend.state().lastCode("change:447481464701"));
        ((EditText) change.findViewById(R.id.change_email_new)).setText("new-address@example.com");
        // the address typed again does not match: refused on the form
        ((EditText) change.findViewById(R.id.change_email_new_confirm)).setText("new-adress@example.com");
        // Validation runs synchronously on the click, so the error is read without waiting.
        change.findViewById(R.id.submit_button).performClick();
        assertEquals(change.getString(R.string.error_no_match),
                ((TextInputLayout) change.findViewById(R.id.change_email_new_confirm_layout)).getError().toString());

        ((EditText) change.findViewById(R.id.change_email_new_confirm)).setText("new-address@example.com");
        change.findViewById(R.id.submit_button).performClick();
        com.galvador.wallet.ui.changeEmailResult.ChangeEmailResultActivity result = start(
                com.galvador.wallet.ui.changeEmailResult.ChangeEmailResultActivity.class, com.galvador.wallet.ui.auth.Screens.nextActivity(change));
        // The result screen names the new address, which shows the change request was accepted.
        assertTrue(((android.widget.TextView) result.findViewById(R.id.result_text)).getText().toString().contains("new-address@example.com"));

        // the link e-mailed to the new address finishes the change
        com.galvador.wallet.ui.changeEmailConfirmation.ChangeEmailConfirmationActivity confirmation = start(
                com.galvador.wallet.ui.changeEmailConfirmation.ChangeEmailConfirmationActivity.class,
                navigator().intentFor(Navigator.CHANGE_EMAIL_CONFIRMATION).putExtra("ex.change.email.confirmation.token",
                        backend.state().lastCode("changetoken:old-address@example.com")));
        android.widget.TextView text = confirmation.findViewById(R.id.email_text);
        // The confirmation screen fills its text after the backend answers, so the test polls for
        // the new address.
        waitFor(() -> text.getText().toString().contains("new-address@example.com"));
        // The account map is keyed by address, so the finished change shows as a key for the new
        // address.
        assertTrue(backend.state().accounts.containsKey("new-address@example.com"));
    }
}
