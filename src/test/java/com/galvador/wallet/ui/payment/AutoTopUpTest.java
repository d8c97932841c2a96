/*
 * Robolectric tests open the auto-top-up screen from the home menu and check the outcome both in
 * the UI and in the demo SIM's autoTopUp object on the backend. setUp deep-copies that object, and
 * tearDown swaps the copy back into the Sim. Turning the switch on starts the payment-methods
 * screen, and its answer is simulated with receiveResult. An OK answer saves the chosen method,
 * while a cancelled one saves nothing. The last test opens the details picker directly with an
 * amount and reads back the values it returns.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.main.MainActivity;
import com.galvador.wallet.ui.payment.autoTopUp.AutoTopUpActivity;
import com.galvador.wallet.ui.payment.autoTopUpDetails.AutoTopUpDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;
import core.android.lib.ui.dialog.AppDialog;

/**
 * Auto top-up from the menu: switched on with the method chosen for it, the amount picked, and
 * off after confirming; switching on without choosing a method saves nothing. The amount and cap
 * pickers hand their values back.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTopUpTest {

    private JsonObject before;

    @Before
    public void setUp() throws Exception {
        signIn();
        before = sim().autoTopUp.deepCopy();
    }

    @After
    public void tearDown() throws Exception {
        settle();
        // Reassigning the field replaces whatever the tests saved with the untouched copy taken in
        // setUp.
        sim().autoTopUp = before;
    }

    /**
     * Looks the SIM up afresh on each call, so reads after tearDown's reassignment see the current
     * object.
     */
    private static BackendState.Sim sim() throws Exception {
        return backend().sims.get(BackendState.DEMO_MSISDN);
    }

    private AutoTopUpActivity openFromMenu() throws Exception {
        MainActivity home = home();
        home.onMenuItemSelected("auto_top_up_tag");
        Intent intent = nextStarted(home);
        assertEquals("auto-top-up", screenOf(intent));
        AutoTopUpActivity screen = open(AutoTopUpActivity.class, intent);
        Spinner amount = screen.findViewById(R.id.top_up_amount);
        // The switch being enabled and the amount spinner having a selection show that the screen
        // has finished loading.
        waitFor(() -> screen.findViewById(R.id.top_up_switch).isEnabled() && amount.getSelectedItem() != null);
        return screen;
    }

    @Test
    public void switchedOnWithTheChosenMethodThenOff() throws Exception {
        AutoTopUpActivity screen = openFromMenu();
        BackendState.Sim sim = sim();
        SwitchCompat topUpSwitch = screen.findViewById(R.id.top_up_switch);
        assertFalse(topUpSwitch.isChecked());
        ((Spinner) screen.findViewById(R.id.top_up_amount)).setSelection(1);
        // Choosing index 1 of the amount spinner is what later saves an amount of 2000.
        settle();

        topUpSwitch.performClick();
        Intent methods = nextStarted(screen);
        assertEquals("payment-methods", screenOf(methods));
        // The payment-methods screen's answer is simulated as RESULT_OK with contract "PM-1" under
        // "result:contract"; the backend must then store "PM-1" as paymentReference.
        shadowOf(screen).receiveResult(methods, Activity.RESULT_OK,
                new Intent().putExtra("result:contract", new PaymentContract("PM-1", "card")));
        // Saving happens asynchronously, so the test waits until the backend shows enabled and the
        // switch can be used again.
        waitFor(() -> sim.autoTopUp.get("enabled").getAsBoolean() && topUpSwitch.isEnabled());
        assertEquals("PM-1", sim().autoTopUp.get("paymentReference").getAsString());
        assertEquals(2000, sim().autoTopUp.get("amount").getAsInt());
        assertTrue(topUpSwitch.isChecked());
        // the description names the threshold first, then the amount topped up
        String description = ((android.widget.TextView) screen.findViewById(R.id.top_up_description)).getText().toString();
        assertTrue(description, description.indexOf("5") < description.indexOf("20"));

        // Switching off asks for confirmation in "dlg.disable.auto.top.up"; pressing its positive
        // button must disable auto top-up on the backend and uncheck the switch.
        topUpSwitch.performClick();
        settle();
        AppDialog confirm = (AppDialog) screen.getSupportFragmentManager().findFragmentByTag("dlg.disable.auto.top.up");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !sim.autoTopUp.get("enabled").getAsBoolean() && topUpSwitch.isEnabled());
        assertFalse(topUpSwitch.isChecked());
    }

    @Test
    public void switchingOnWithoutChoosingAMethodSavesNothing() throws Exception {
        AutoTopUpActivity screen = openFromMenu();
        SwitchCompat topUpSwitch = screen.findViewById(R.id.top_up_switch);
        topUpSwitch.performClick();
        Intent methods = nextStarted(screen);
        // A cancelled result with no data must leave the switch unchecked, enabled false and no
        // paymentReference key stored.
        shadowOf(screen).receiveResult(methods, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(topUpSwitch.isChecked());
        assertFalse(sim().autoTopUp.get("enabled").getAsBoolean());
        assertFalse(sim().autoTopUp.has("paymentReference"));
    }

    @Test
    public void pickersHandBackAmountThresholdAndCap() throws Exception {
        home(); // loads the configuration (the amounts on offer)
        // The details screen needs the session's configuration, so the test waits until
        // sessionManager holds one.
        waitFor(() -> app().getAppComponent().sessionManager().getConfiguration() != null);
        // The picker is opened with amount 2000; after cap index 2 is chosen and saved, it must
        // finish and hand back amount 2000, threshold 500 and cap 6000.
        Intent intent = new zb.Navigator(app()).intentFor("auto-top-up-details").putExtra("ex:auto.top.up.amount", 2000);
        AutoTopUpDetailsActivity screen = open(AutoTopUpDetailsActivity.class, intent);
        Spinner cap = screen.findViewById(R.id.auto_top_up_details_cap);
        waitFor(() -> cap.getSelectedItem() != null);
        cap.setSelection(2);
        screen.findViewById(R.id.auto_top_up_details_save).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(2000, result.getIntExtra("result:auto.top.up.amount", 0));
        assertEquals(500, result.getIntExtra("result:auto.top.up.threshold", 0));
        assertEquals(6000, result.getIntExtra("result:auto.top.up.cap", 0));
    }
}
