/*
 * Exercises the plan configurator, the plan change screen with its confirmation dialogs and the
 * plan info page under Robolectric, each started from an intent that Navigator builds. setUp swaps
 * the demo SIM's plan catalogue for the three plans in CATALOGUE and keeps both the previous
 * catalogue and a deep copy of the current plan. tearDown restores both and drops any pending plan
 * change, so backend state does not carry over from one test to the next. The screens load
 * asynchronously, so each test first waits on a visible price or title with waitFor. Navigation is
 * followed through the intents the shadow activity records, and the next screen is built by hand
 * from the captured intent.
 */
package com.galvador.wallet.ui.profile;

import static com.galvador.wallet.ui.profile.SignedInApp.backend;
import static com.galvador.wallet.ui.profile.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.planConfigurator.PlanConfiguratorActivity;
import com.galvador.wallet.ui.planConfigurator.infoData.InfoDataActivity;
import com.galvador.wallet.ui.planUpgrade.PlanUpgradeActivity;
import com.galvador.wallet.ui.planUpgrade.confirmation.BundleManagementConfirmationActivity;
import com.galvador.wallet.ui.profile.update.netherlands.UpdateProfileNlActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendState;
import bc.MigrationPayment;
import zb.Navigator;

/**
 * The plan configurator (the move to post-paid), the plan change with its confirmations and the
 * plan's info page, each opened as the app opens it, against the stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class PlanScreensTest {

    /** 5 GB for 1 or 12 months (with a data and a calls bolt-on), 20 GB with 100 minutes abroad. */
    private static final String CATALOGUE = "{\"plans\":["
            + "{\"productId\":11,\"amount\":\"5\",\"measureUnit\":\"GB\",\"price\":1500,\"duration\":1,\"activationFee\":1000,"
            + "\"description\":\"5 GB to use in the EU. <a href=\\\"https://example.org/plans/5gb\\\">Fair use</a>\","
            + "\"promotions\":[{\"name\":\"WELCOME10\",\"discount\":10}],"
            + "\"boltons\":[{\"boltonId\":101,\"title\":\"Roaming\",\"price\":300,\"boltonType\":\"DATA\"},"
            + "{\"boltonId\":102,\"title\":\"World minutes\",\"price\":500,\"boltonType\":\"Calls\"}]},"
            + "{\"productId\":12,\"amount\":\"5\",\"measureUnit\":\"GB\",\"price\":1200,\"duration\":12,"
            + "\"boltons\":[{\"boltonId\":101,\"title\":\"Roaming\",\"price\":300,\"boltonType\":\"DATA\"}]},"
            + "{\"productId\":13,\"amount\":\"20\",\"measureUnit\":\"GB\",\"price\":2500,\"duration\":12,\"intCalls\":100}]}";

    /**
     * Holds the catalogue object that setUp replaces. Because setUp assigns a new object rather
     * than editing this one, keeping the reference is enough to restore it.
     */
    private JsonObject savedPlans;
    /**
     * A deep copy, so any in-place edits to the SIM's plan during a test do not reach the value
     * restored in tearDown.
     */
    private JsonObject savedPlan;
    /**
     * A new instance for each test, built on the Robolectric application, so intents are made the
     * way the app makes them.
     */
    private Navigator navigator;

    private static BackendState.Sim sim() {
        // Looks the demo number's SIM up again on every call, so setUp, tearDown and the tests all
        // work on the entry currently in the backend.
        return backend().sims.get(BackendState.DEMO_MSISDN);
    }

    @Before
    public void setUp() {
        navigator = new Navigator(RuntimeEnvironment.getApplication());
        savedPlans = sim().plans;
        savedPlan = sim().plan.deepCopy();
        // Prices are in cents and are shown as euros: 1500 is €15.00, 1200 is €12.00 and the
        // activation fee of 1000 is €10.00.
        sim().plans = JsonParser.parseString(CATALOGUE).getAsJsonObject();
    }

    @After
    public void tearDown() {
        sim().plans = savedPlans;
        sim().plan = savedPlan;
        // Without this, a change confirmed in planChangeIsConfirmedThenCancelled would leave the
        // next test starting with a pending change.
        backend().planChanges.remove(BackendState.DEMO_MSISDN);
    }

    private static TabLayout tabs(Activity activity, int section) {
        // Each section contains its own item_selector_tabs. Searching inside the section gets that
        // section's tabs, not the first set of tabs in the activity.
        return activity.findViewById(section).findViewById(R.id.item_selector_tabs);
    }

    /** A finger's tap on the view, dispatched to its window as a touch is. */
    private static void tap(View view) {
        // The tap lands in the view's centre in window coordinates. For a 200x80 view at (40,100),
        // the touch is at (140,140). It is sent to the root view so that hit testing routes it as
        // it would a real touch, which performClick skips.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        // Runs the click handlers that were posted by the touch, so callers can assert on the
        // result straight away.
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView. The result is turned into a
        // String so callers can use contains or startsWith.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private PlanConfiguratorActivity openConfigurator() {
        PlanConfiguratorActivity configurator = Robolectric.buildActivity(PlanConfiguratorActivity.class,
                navigator.intentFor(Navigator.PLAN_CONFIGURATOR)).setup().get();
        // €15.00 is product 11's price of 1500, the first plan. Seeing it means the catalogue has
        // loaded and the default selection has been made.
        waitFor(() -> text(configurator, R.id.configurator_price_text_view).contains("€15.00"));
        return configurator;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void configuratorBuildsThePlanAndStartsTheMoveToPostPaid() {
        PlanConfiguratorActivity configurator = openConfigurator();
        // There are three products but only two distinct amounts (5 GB and 20 GB), so the data
        // section has two tabs.
        assertEquals(2, tabs(configurator, R.id.configurator_data_section).getTabCount());
        assertTrue(text(configurator, R.id.configurator_activation_fee_text_view).contains("€10.00"));
        // The promo entry shows because product 11 carries the WELCOME10 promotion.
        assertEquals(View.VISIBLE, configurator.findViewById(R.id.configurator_have_promo).getVisibility());

        // 100 minutes abroad only come with 20 GB: picking them with 5 GB changes nothing
        tabs(configurator, R.id.configurator_calls_section).getTabAt(1).select();
        assertTrue(text(configurator, R.id.configurator_price_text_view).contains("€15.00"));
        // The selection falls back to tab 0, and the price above stays that of product 11.
        assertEquals(0, tabs(configurator, R.id.configurator_calls_section).getSelectedTabPosition());

        // 12 months (a tap on its name), then the roaming bolt-on on top
        tap(tabs(configurator, R.id.configurator_duration_section).getTabAt(1).getCustomView());
        // The 12-month 5 GB plan is product 12, at 1200, which shows as €12.00.
        waitFor(() -> text(configurator, R.id.configurator_price_text_view).contains("€12.00"));
        // the 12-month plan has no promotion: the 1-month plan's is no longer offered
        assertEquals(View.GONE, configurator.findViewById(R.id.configurator_have_promo).getVisibility());
        // RecyclerView creates no view holders until it is measured and laid out. Without the two
        // calls below, findViewHolderForAdapterPosition would return null.
        RecyclerView boltons = configurator.findViewById(R.id.configurator_data_section).findViewById(R.id.plan_section_bolton_list);
        boltons.measure(0, 0);
        boltons.layout(0, 0, 1000, 1000);
        ((CompoundButton) boltons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bolton_switch)).setChecked(true);
        // Product 12 costs 1200 and the roaming bolt-on 300, so the total is 1500 and shows as
        // €15.00 again.
        assertTrue(text(configurator, R.id.configurator_price_text_view).contains("€15.00"));

        configurator.findViewById(R.id.configurator_switch_button).performClick();
        // Robolectric records the start without launching the screen, so the intent can be
        // inspected here.
        Intent next = shadowOf(configurator).getNextStartedActivity();
        // the customer's address is Dutch, so the Dutch details form follows
        assertEquals(UpdateProfileNlActivity.class.getName(), next.getComponent().getClassName());
        // The payment names the chosen product and bolt-on. ProfileScreensTest.updateProfileIntent
        // builds the same values and puts them under this key.
        MigrationPayment payment = next.getParcelableExtra("ex.pp_migration_payment");
        assertEquals(12, payment.getBaseProductId());
        assertEquals(java.util.Collections.singletonList(101L), payment.getBoltonIds());
        assertEquals("€15.00", payment.getPrice());
    }

    @Test
    public void aboutSimOnlyOpensTheConfiguredPage() throws Exception {
        // The add below changes the live configuration object, so a copy is kept and put back in
        // finally.
        JsonObject configuration = backend().configuration.deepCopy();
        backend().configuration.add("postPayMigration", JsonParser.parseString(
                "{\"moreAboutSimOnly\":{\"enabled\":true,\"url\":\"https://example.org/sim-only\"}}"));
        try {
            // Reads the app's decibelSettings field through reflection and calls fetch. This makes
            // the remote config take up the changed configuration before the configurator opens.
            java.lang.reflect.Field config = com.galvador.wallet.WalletApp.class.getDeclaredField("decibelSettings");
            config.setAccessible(true);
            ((remoteconfig.RemoteConfigService) config.get(RuntimeEnvironment.getApplication())).fetch();
            PlanConfiguratorActivity configurator = openConfigurator();
            configurator.findViewById(R.id.configurator_plan_about_sim_only).performClick();
            Intent about = shadowOf(configurator).getNextStartedActivity();
            assertEquals("https://example.org/sim-only", about.getStringExtra("ex.about.sim.only.url"));
        } finally {
            backend().configuration = configuration;
        }
    }

    @Test
    public void infoPageShowsThePlanDescriptionWithItsLinks() {
        PlanConfiguratorActivity configurator = openConfigurator();
        // Tapping the data section's title opens the info page for that section.
        configurator.findViewById(R.id.configurator_data_section).findViewById(R.id.plan_section_title).performClick();
        Intent next = shadowOf(configurator).getNextStartedActivity();
        assertEquals(InfoDataActivity.class.getName(), next.getComponent().getClassName());

        // The info page is built from the captured intent, so it receives the texts the
        // configurator put into it.
        InfoDataActivity info = Robolectric.buildActivity(InfoDataActivity.class, next).setup().get();
        assertEquals(info.getString(R.string.plan_section_data), info.getSupportActionBar().getTitle().toString());
        TextView content = info.findViewById(R.id.info_data_text_view);
        assertTrue(content.getText().toString().contains("Fair use"));
        // The description's anchor becomes a ClickableSpan. Clicking it starts a view intent whose
        // data is the anchor's href.
        android.text.style.ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(),
                android.text.style.ClickableSpan.class);
        links[links.length - 1].onClick(content);
        Intent link = shadowOf(info).getNextStartedActivity();
        assertEquals("https://example.org/plans/5gb", link.getDataString());

        // without its texts the page has nothing to show and closes
        InfoDataActivity empty = Robolectric.buildActivity(InfoDataActivity.class, navigator.intentFor(Navigator.INFO_DATA)).setup().get();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void planChangeIsConfirmedThenCancelled() {
        PlanUpgradeActivity upgrade = Robolectric.buildActivity(PlanUpgradeActivity.class,
                navigator.intentFor(Navigator.PLAN_UPGRADE)).setup().get();
        // The footer price shows once the catalogue has loaded and the current plan is selected.
        waitFor(() -> text(upgrade, R.id.plan_upgrade_footer_title_text_view).contains("€15.00"));
        // the current plan is picked: nothing to change
        assertEquals(View.GONE, upgrade.findViewById(R.id.plan_upgrade_footer_action_button).getVisibility());

        // Data tab 1 is the 20 GB amount, which only product 13 has.
        tabs(upgrade, R.id.plan_upgrade_data_section).getTabAt(1).select();
        assertTrue(text(upgrade, R.id.plan_upgrade_footer_title_text_view).startsWith("20 GB"));
        upgrade.findViewById(R.id.plan_upgrade_footer_action_button).performClick();
        ShadowActivity.IntentForResult confirm = shadowOf(upgrade).getNextStartedActivityForResult();
        assertEquals(BundleManagementConfirmationActivity.class.getName(), confirm.intent.getComponent().getClassName());
        // The confirmation dialog is told its purpose through extra_confirmation_type. A plan
        // change is type 0.
        assertEquals(0, confirm.intent.getIntExtra("extra_confirmation_type", -1));

        // The dialog is built from the same intent the upgrade screen asked for, so it shows that
        // request's texts.
        BundleManagementConfirmationActivity dialog = Robolectric.buildActivity(BundleManagementConfirmationActivity.class,
                confirm.intent).setup().get();
        View confirmButton = dialog.findViewById(R.id.bundle_management_confirmation_primary_button);
        // both consents are needed before the change can be confirmed
        ((CheckBox) dialog.findViewById(R.id.bundle_management_confirmation_checkbox_one)).performClick();
        // With only the first consent checked, the confirm button stays disabled.
        assertFalse(confirmButton.isEnabled());
        ((CheckBox) dialog.findViewById(R.id.bundle_management_confirmation_checkbox_two)).performClick();
        confirmButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        // Hands the dialog's own result back, as the system would. The upgrade screen then asks
        // the backend for the change.
        shadowOf(upgrade).receiveResult(confirm.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        waitFor(() -> text(upgrade, R.id.plan_upgrade_footer_title_text_view).contains("changes to 20 GB"));
        // The backend records the new offering as 13, the product id of the 20 GB plan.
        assertEquals(13, backend().planChanges.get(BackendState.DEMO_MSISDN).get("newOcsOfferingId").getAsLong());
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.plan_upgrade_footer_cancel_upgrade_text_view).getVisibility());

        // cancelling the change is confirmed the same way
        upgrade.findViewById(R.id.plan_upgrade_footer_cancel_upgrade_text_view).performClick();
        ShadowActivity.IntentForResult cancel = shadowOf(upgrade).getNextStartedActivityForResult();
        // A cancellation uses type 1. The result below is built by hand carrying that type,
        // instead of running the dialog again.
        assertEquals(1, cancel.intent.getIntExtra("extra_confirmation_type", -1));
        shadowOf(upgrade).receiveResult(cancel.intent, Activity.RESULT_OK,
                new Intent().putExtra("extra_confirmation_type", 1));
        // Waits until the backend has dropped the pending change and the screen has hidden the
        // cancel link.
        waitFor(() -> !backend().planChanges.containsKey(BackendState.DEMO_MSISDN)
                && upgrade.findViewById(R.id.plan_upgrade_footer_cancel_upgrade_text_view).getVisibility() == View.GONE);
    }

    @Test
    public void boltOnChangesAreConfirmedOrLeft() {
        // Type 2 confirms enabling a bolt-on. The country code decides the consent texts.
        BundleManagementConfirmationActivity enable = Robolectric.buildActivity(BundleManagementConfirmationActivity.class,
                navigator.bundleManagementConfirmationIntent(2, "DE")).setup().get();
        assertEquals(enable.getString(R.string.confirmation_dialog_title_change_bolton), enable.getSupportActionBar().getTitle().toString());
        assertEquals(enable.getString(R.string.confirmation_dialog_message_enable_bolton),
                text(enable, R.id.bundle_management_confirmation_message));
        // German customers consent to the four documents, each a link
        CharSequence consent = ((TextView) enable.findViewById(R.id.bundle_management_confirmation_checkbox_one)).getText();
        // Each of the four documents in the German consent text is its own ClickableSpan.
        assertEquals(4, ((Spanned) consent).getSpans(0, consent.length(), android.text.style.ClickableSpan.class).length);
        enable.findViewById(R.id.bundle_management_confirmation_checkbox_one).performClick();
        enable.findViewById(R.id.bundle_management_confirmation_checkbox_two).performClick();
        enable.findViewById(R.id.bundle_management_confirmation_primary_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(enable).getResultCode());
        // The result echoes the type, so the caller can tell which confirmation came back.
        assertEquals(2, shadowOf(enable).getResultIntent().getIntExtra("extra_confirmation_type", -1));

        BundleManagementConfirmationActivity disable = Robolectric.buildActivity(BundleManagementConfirmationActivity.class,
                navigator.bundleManagementConfirmationIntent(3, "NL")).setup().get();
        assertEquals(disable.getString(R.string.confirmation_dialog_message_disable_bolton),
                text(disable, R.id.bundle_management_confirmation_message));
        disable.findViewById(R.id.bundle_management_confirmation_secondary_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(disable).getResultCode());
        // Leaving with the secondary button still returns the type, now with RESULT_CANCELED.
        assertEquals(3, shadowOf(disable).getResultIntent().getIntExtra("extra_confirmation_type", -1));
    }
}
