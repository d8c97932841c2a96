package com.galvador.wallet.ui.changeEmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.WalletBackend;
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
        backend = WalletBackend.ensureRunning(RuntimeEnvironment.getApplication().getString(R.string.wallet_api_base_url));
    }

    /** A new account of the test's own, signed in. */
    private void signIn(String email, String password) throws Exception {
        backend.state().addAccount(email, password, "Sam", "Tester");
        ((WalletApp) RuntimeEnvironment.getApplication()).getAppComponent().sessionManager().logIn(email, password);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Navigator navigator() {
        return new Navigator(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper and the backend calls run until the condition holds (or 10 s pass). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void changePassword() throws Exception {
        signIn("change-password@example.com", "Old12345");
        ChangePasswordActivity screen = open(ChangePasswordActivity.class, navigator().intentFor(Navigator.CHANGE_PASSWORD));
        EditText current = screen.findViewById(R.id.current_password_input);
        ((EditText) screen.findViewById(R.id.new_password_input)).setText("New12345");
        ((EditText) screen.findViewById(R.id.confirm_password_input)).setText("New12345");

        // a wrong current password: the backend refuses it and the field says so
        current.setText("Wrong1234");
        screen.findViewById(R.id.submit_button).performClick();
        TextInputLayout currentLayout = screen.findViewById(R.id.current_password_layout);
        waitFor(() -> currentLayout.getError() != null);
        assertEquals(screen.getString(R.string.error_change_password_invalid), currentLayout.getError().toString());

        current.setText("Old12345");
        screen.findViewById(R.id.submit_button).performClick();
        waitFor(screen::isFinishing);
        assertEquals("New12345", backend.state().accounts.get("change-password@example.com").password);
    }
}
