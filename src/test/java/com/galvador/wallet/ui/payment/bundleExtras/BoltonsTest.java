/*
 * Exercises the Roaming bolt-on switch of a post-paid demo number, first in the main screen's
 * mobile tab and then on BundleExtrasActivity, reading bolt-on 101's statusId on the sim's plan
 * after each action. The test rewrites balance, configuration and plan changes to turn on
 * post-paid bolt-on management with a plan change pending. It removes and restores payment methods
 * to make the payment-methods screen open before a switch takes effect, and the finally block puts
 * the changed state back. switchOf finds the Roaming switch anywhere in a view tree, and the local
 * waitFor drives the main looper while polling.
 */
package com.galvador.wallet.ui.payment.bundleExtras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.ui.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendState;
import backend.WalletBackend;

/**
 * A post-paid number's mobile tab (plan, usage, extras). Its bolt-ons: switched on in the mobile tab's extras row, off on the extras
 * screen the row's title opens, and on again there once a payment method is added.
 */
@RunWith(RobolectricTestRunner.class)
public class BoltonsTest {

    @Test
    @Config(qualifiers = "h2000dp")
    public void boltonsSwitchOnAndOffAtTheBackend() throws Exception {
        WalletApp app = (WalletApp) RuntimeEnvironment.getApplication();
        BackendState state = WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url)).state();
        BackendState.Sim sim = state.sims.get(BackendState.DEMO_MSISDN);
        // Deep copies are taken before any change, so finally can put the original values back
        // whatever the test did to them.
        JsonObject balance = sim.balance.deepCopy();
        JsonObject configuration = state.configuration.deepCopy();
        JsonArray methods = state.paymentMethods.deepCopy();
        // Adds a simOnly balance and turns on post-paid bundle and bolt-on management in the
        // configuration read by the app.
        sim.balance.add("simOnly", JsonParser.parseString("{\"outOfBundle\":0,\"renew\":12}"));
        state.configuration.add("postPayBundleManagement", JsonParser.parseString("{\"enabled\":true,\"boltons\":{\"enabled\":true}}"));
        // a change to 20 GB waits for the next month
        state.planChanges.put(BackendState.DEMO_MSISDN, JsonParser.parseString("{\"id\":1,\"oldOcsOfferingId\":11,\"newOcsOfferingId\":12,"
                + "\"statusId\":0,\"effectiveDate\":\"" + java.time.LocalDate.now().withDayOfMonth(1).plusMonths(1) + "\"}").getAsJsonObject());
        try {
            // Logs in through the session manager directly, not the sign-in screen, before the
            // main activity is launched.
            app.getAppComponent().sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
            View tab = home.get().findViewById(R.id.recycler_view);
            // The tab counts as ready once a Roaming switch exists in it.
            waitFor(() -> switchOf(tab) != null);
            // The post-paid rows: the plan, and the usage whose bill link opens the bills.
            assertEquals("5 GB", ((TextView) tab.findViewById(R.id.view_current_plan_title)).getText().toString());
            assertEquals("20 GB", ((TextView) tab.findViewById(R.id.view_upgrade_plan_title)).getText().toString());
            // The change is dated the first day of next month, so it is always one month ahead in
            // calendar terms.
            assertEquals("Your new plan starts in 1 month.", ((TextView) tab.findViewById(R.id.view_upgrade_plan_starts)).getText().toString());
            assertEquals(View.VISIBLE, tab.findViewById(R.id.view_upgrade_plan_cancel).getVisibility());
            tab.findViewById(R.id.view_post_paid_next_bill_info).performClick();
            Intent bills = shadowOf(home.get()).getNextStartedActivity();
            assertEquals("bills", bills.getData().getQueryParameter("tab"));
            // Without a payment method the payment methods open first, here too.
            state.paymentMethods.remove(0);
            // With a payment method removed, this tap starts the payment-methods screen.
            switchOf(tab).performClick();
            ShadowActivity.IntentForResult[] add = new ShadowActivity.IntentForResult[1];
            // The one-element array lets the lambda keep what it polled. Each poll consumes one
            // started entry, and entries with request code -1 are plain starts without a result,
            // so they are skipped.
            waitFor(() -> (add[0] = shadowOf(home.get()).getNextStartedActivityForResult()) != null && add[0].requestCode != -1);
            assertEquals("payment-methods", add[0].intent.getData().getPathSegments().get(0));
            // The methods are restored before the result is delivered, so the pending switch can
            // go through and set status 1.
            state.paymentMethods.addAll(methods);
            shadowOf(home.get()).receiveResult(add[0].intent, Activity.RESULT_OK, null);
            waitFor(() -> status(sim) == 1 && switchOf(tab) != null && switchOf(tab).isChecked());
            // Rechecked here because waitFor returns without failing when its polls run out.
            assertEquals(1, status(sim));
            assertTrue(switchOf(tab).isChecked());

            tab.findViewById(R.id.mobile_extras_section_title).performClick();
            Intent extras = shadowOf(home.get()).getNextStartedActivity();
            // Tapping the section title starts the bundle-extras route, which the test opens as
            // its own activity.
            assertEquals(zb.Navigator.BUNDLE_EXTRAS, extras.getData().getPathSegments().get(0));
            Activity screen = Robolectric.buildActivity(BundleExtrasActivity.class, extras).setup().get();
            View list = screen.findViewById(R.id.bundle_extras_boltons);
            waitFor(() -> switchOf(list) != null);
            // The switch is on at this point, so this tap turns it off and the status goes to 2.
            switchOf(list).performClick();
            waitFor(() -> status(sim) == 2);
            assertEquals(2, status(sim));

            // Without a payment method the bolt-on cannot be had: the payment methods open first.
            state.paymentMethods.remove(0);
            // Waits until the list shows the switch off before tapping it on again.
            waitFor(() -> switchOf(list) != null && !switchOf(list).isChecked());
            switchOf(list).performClick();
            waitFor(() -> (add[0] = shadowOf(screen).getNextStartedActivityForResult()) != null && add[0].requestCode != -1);
            assertNotNull(add[0]);
            assertEquals("payment-methods", add[0].intent.getData().getPathSegments().get(0));
            // The status stays 2 while the payment-methods screen is open.
            assertEquals(2, status(sim));
            state.paymentMethods.addAll(methods);
            shadowOf(screen).receiveResult(add[0].intent, Activity.RESULT_OK, null);
            waitFor(() -> status(sim) == 1);
            assertEquals(1, status(sim));
        } finally {
            // Restores the replaced objects, and empties and refills the same paymentMethods array
            // rather than replacing it. Clearing the plan's bolt-ons makes status read -1 again.
            sim.balance = balance;
            state.configuration = configuration;
            while (state.paymentMethods.size() > 0) {
                state.paymentMethods.remove(0);
            }
            state.paymentMethods.addAll(methods);
            sim.plan.add("boltons", new JsonArray());
            state.planChanges.remove(BackendState.DEMO_MSISDN);
        }
    }

    /** The stand-in's status of bolt-on 101 (-1 while the plan has none). */
    private static int status(BackendState.Sim sim) {
        // Only the first entry with offer id 101 counts.
        for (JsonElement bolton : sim.plan.getAsJsonArray("boltons")) {
            if (bolton.getAsJsonObject().get("boltonOcsOfferId").getAsLong() == 101) {
                return bolton.getAsJsonObject().get("statusId").getAsInt();
            }
        }
        return -1;
    }

    /** The switch of the bolt-on row titled "Roaming" under root. */
    private static CompoundButton switchOf(View root) {
        // Matches only a TextView with the switcher-title id whose text is exactly Roaming. It
        // then climbs to the row root and returns that row's switch. The search is depth-first, so
        // the first match in child order wins.
        if (root instanceof TextView && "Roaming".contentEquals(((TextView) root).getText())
                && root.getId() == R.id.item_configurator_switcher_title) {
            View row = root;
            while (row.getId() != R.id.item_configurator_switcher_root) {
                row = (View) row.getParent();
            }
            return row.findViewById(R.id.item_configurator_switcher_switch);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CompoundButton found = switchOf(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 100 times, each time sleeping 50 ms and then running the main looper's pending
     * tasks, about 5 seconds in all. It returns silently when time runs out, so callers assert
     * afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
