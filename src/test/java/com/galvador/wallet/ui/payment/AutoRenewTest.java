/*
 * Robolectric tests open the auto-renew screen from the home menu and click the first row's
 * switch. The outcome is checked both in the UI and directly in the demo SIM's autoRenewals array
 * on the backend. setUp keeps a deep copy of that array, and tearDown restores it in place so the
 * backend's Sim keeps the same array object. The click helper settles pending work, finds the
 * AppDialog by tag and presses a button on its AlertDialog. Confirmation and locked-renewal
 * dialogs are driven through that helper.
 */
package com.galvador.wallet.ui.payment;

import static com.galvador.wallet.ui.payment.PaymentScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.main.MainActivity;
import com.galvador.wallet.ui.payment.autoRenew.AutoRenewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;
import core.android.lib.ui.dialog.AppDialog;

/**
 * Auto-renew from the menu: a bundle's renewal is switched on with the primary method and off
 * after confirming; a locked renewal is not changed.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRenewTest {

    private BackendState.Sim sim;
    private JsonArray before;

    @Before
    public void setUp() throws Exception {
        signIn();
        sim = backend().sims.get(BackendState.DEMO_MSISDN);
        // A deep copy keeps the snapshot unchanged while the tests add and remove renewals.
        before = sim.autoRenewals.deepCopy();
    }

    @After
    public void tearDown() {
        settle();
        // The array is emptied one element at a time and refilled from the snapshot; the null
        // check covers a sign-in that failed before sim was assigned.
        while (sim != null && sim.autoRenewals.size() > 0) {
            sim.autoRenewals.remove(0);
        }
        if (sim != null) {
            sim.autoRenewals.addAll(before);
        }
    }

    private AutoRenewActivity openFromMenu() throws Exception {
        MainActivity home = home();
        home.onMenuItemSelected("auto_renew_tag");
        Intent intent = nextStarted(home);
        assertEquals("auto-renew", screenOf(intent));
        AutoRenewActivity screen = open(AutoRenewActivity.class, intent);
        // The list loads asynchronously, so the test waits for the "5 GB monthly" row before
        // touching its switch.
        waitFor(() -> findText(screen.findViewById(R.id.auto_renew_list), "5 GB monthly") != null);
        return screen;
    }

    private static View renewSwitch(AutoRenewActivity screen) {
        RecyclerView list = screen.findViewById(R.id.auto_renew_list);
        // Only the first row's switch is used; each test sets up a single renewable product.
        return list.getChildAt(0).findViewById(R.id.auto_renew_item_switch);
    }

    private static void click(AutoRenewActivity screen, String tag, int button) {
        // Settling first lets the fragment transaction that shows the dialog commit, so
        // findFragmentByTag can find it.
        settle();
        AppDialog dialog = (AppDialog) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
    }

    @Test
    public void renewalSwitchedOnThenOffAfterConfirming() throws Exception {
        AutoRenewActivity screen = openFromMenu();
        renewSwitch(screen).performClick();
        // Switching on must add exactly one renewal, for product "renew-5gb" paid through contract
        // "PM-1", and relabel the row "€15, renews automatically".
        waitFor(() -> sim.autoRenewals.size() == 1 && findText(screen.findViewById(R.id.auto_renew_list),
                "€15, renews automatically") != null);
        assertEquals("renew-5gb", sim.autoRenewals.get(0).getAsJsonObject().get("productId").getAsString());
        assertEquals("PM-1", sim.autoRenewals.get(0).getAsJsonObject().get("contractReference").getAsString());

        renewSwitch(screen).performClick();
        // Cancelling the "disable.auto.renew" confirmation keeps the renewal (size stays 1);
        // confirming it on the second try removes it and the row goes back to plain "€15".
        click(screen, "disable.auto.renew", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, sim.autoRenewals.size());
        renewSwitch(screen).performClick();
        click(screen, "disable.auto.renew", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> sim.autoRenewals.size() == 0 && findText(screen.findViewById(R.id.auto_renew_list), "€15") != null);
    }

    @Test
    public void lockedRenewalIsNotChanged() throws Exception {
        // Preloads an enabled renewal with isLockedControl true, so clicking its switch must show
        // "dlg.locked", leave the array at one entry and keep the switch checked.
        sim.autoRenewals.add(JsonParser.parseString("{\"productId\":\"renew-5gb\",\"productName\":\"5 GB monthly\","
                + "\"enabled\":true,\"isLockedControl\":true,\"autoRenewAllowed\":true,\"expiryDate\":\"2030-01-31\"}"));
        AutoRenewActivity screen = openFromMenu();
        renewSwitch(screen).performClick();
        settle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dlg.locked"));
        assertEquals(1, sim.autoRenewals.size());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) renewSwitch(screen)).isChecked());
    }
}
