/*
 * Exercises the main screen under Robolectric against the test backend: launch routing by sign-in
 * state, the balance and auto top-up header, the navigation menu, the SIM switcher, the mobile
 * tab's sections, the verify alert and the web tab's error page. Each test signs in, with the demo
 * account or a fresh SimAccount, launches MainActivity through launch(), then polls with waitFor
 * until views filled by background calls show content. That content is compared with values
 * fetched through ApiClient or read from the backend state. Two tests change the demo SIM or the
 * configuration, and they keep copies and restore them in a finally block so later tests see the
 * originals.
 */
package com.galvador.wallet.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.Balance;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.ui.linkPhone.SimAccount;
import com.galvador.wallet.ui.menu.SimMenuViewImpl;
import com.galvador.wallet.ui.payment.paymentMethods.PaymentMethodsActivity;
import com.galvador.wallet.util.PriceFormatter;

import org.junit.Before;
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
import hb.TokenRepository;
import yb.ConfigStore;
import ua.MoneyFormatter;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application, set in setUp; used for the session manager and for string resources.
     */
    private WalletApp app;

    @Before
    public void setUp() throws Exception {
        app = (WalletApp) RuntimeEnvironment.getApplication();
        // The backend is started at the app's API base URL before every test, so any test can
        // reach it in any order.
        WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url));
        // ButterKnife takes clicks again once its posted message runs; a test that ended before
        // it ran leaves clicks off for the ones after it.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so null is passed as the target object.
        clicks.setBoolean(null, true);
    }

    /**
     * Runs only create first. A launch that routes elsewhere finishes in create and is returned as
     * it is, so the caller can read the intent it started. Otherwise the rest of the lifecycle
     * runs up to visible.
     */
    private MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // A launch that hands over to another screen finishes in onCreate; Android then goes no further.
        MainActivity activity = controller.create().get();
        if (!activity.isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return activity;
    }

    /**
     * Screens are addressed by URI and the first path segment names the screen, so a path such as
     * /login/x yields "login"; an intent without data would throw.
     */
    private static String screenOf(Intent intent) {
        return intent.getData().getPathSegments().get(0);
    }

    private void signIn() throws Exception {
        // Signs the backend's demo account in through the app's session manager.
        app.getAppComponent().sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
    }

    /**
     * Polls up to 100 times, sleeping 50 ms and idling the main looper each time, about 5 seconds
     * in all. Unlike SimAccount.waitFor it returns quietly when time runs out, so callers check
     * the condition again afterwards.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void launchRoutesByUser() throws Exception {
        // A new user sees onboarding first, then (still without an account) the welcome screen.
        MainActivity first = launch();
        // The first launch finishes and routes to onboarding, and the second routes to welcome, so
        // what the first launch records carries over to the second within one test.
        assertTrue(first.isFinishing());
        assertEquals("onboarding", screenOf(shadowOf(first).getNextStartedActivity()));
        MainActivity second = launch();
        assertTrue(second.isFinishing());
        assertEquals("welcome", screenOf(shadowOf(second).getNextStartedActivity()));

        // A user who has signed in before and is signed out now gets the log-in screen for a result.
        signIn();
        // A signed-in launch comes before the log-out; the launch after it asks for log-in instead
        // of routing to welcome.
        launch();
        app.getAppComponent().sessionManager().logOut();
        MainActivity signedOut = launch();
        // Signed out, the main screen stays open and starts log-in for a result with request code
        // 1.
        assertFalse(signedOut.isFinishing());
        ShadowActivity.IntentForResult login = shadowOf(signedOut).getNextStartedActivityForResult();
        assertEquals("login", screenOf(login.intent));
        assertEquals(1, login.requestCode);

        // A cancelled log-in closes the main screen.
        shadowOf(signedOut).receiveResult(login.intent, android.app.Activity.RESULT_CANCELED, null);
        // Receiving RESULT_CANCELED for that request finishes the main screen.
        assertTrue(signedOut.isFinishing());
    }

    @Test
    public void signedInUserSeesBalanceOfTheStandIn() throws Exception {
        signIn();
        MainActivity home = launch();
        assertFalse(home.isFinishing());
        // A signed-in user is routed nowhere.
        assertNull(shadowOf(home).getNextStartedActivity());

        TextView amount = home.findViewById(R.id.main_balance);
        // The balance arrives from a background call, so the text is polled until it is not empty.
        waitFor(() -> amount.getText().length() > 0);

        Context context = RuntimeEnvironment.getApplication();
        TokenRepository tokens = new TokenRepository(context);
        MSISDN msisdn = tokens.getProfile().getMsisdns().get(0);
        // The expected text is built from the same balance the backend returns, formatted through
        // MoneyFormatter and then PriceFormatter, so the check does not depend on the amount
        // itself.
        Balance balance = ApiClient.execute(new ApiClient(context, tokens).api().getBalance(String.valueOf(msisdn.getMsisdn())));
        String expected = PriceFormatter.formatAmount(MoneyFormatter.format(context, balance.getPaid(),
                balance.getDecimals(), balance.getSymbol()), balance.getSymbol()).toString();
        assertEquals(expected, amount.getText().toString());

        // The auto top-up switch and the add-credit promotion come from the stand-in too.
        TextView autoTopUp = home.findViewById(R.id.main_switch_status);
        TextView promo = home.findViewById(R.id.add_credit_rect);
        // Both views become visible only once their data has loaded.
        waitFor(() -> autoTopUp.getVisibility() == View.VISIBLE && promo.getVisibility() == View.VISIBLE);
        // The header must show on or off to match the backend's auto top-up flag for the first
        // number.
        boolean on = ApiClient.execute(new ApiClient(context, tokens).api().getAutoTopUp(String.valueOf(msisdn.getMsisdn()))).isEnabled();
        assertEquals(home.getString(on ? R.string.on : R.string.off), autoTopUp.getText().toString());
        // The promotion text comes from the backend data.
        assertEquals("10% extra on your next top-up", promo.getText().toString());
    }

    @Test
    public void menuOpensItsScreensAndLogsOut() throws Exception {
        signIn();
        MainActivity home = launch();
        // Menu items are found by tag; the profile item opens the profile screen.
        home.findViewById(R.id.nav_menu).findViewWithTag("profile_tag").performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("profile", screenOf(opened));

        // News is not configured, so hidden; rates open their page in the in-app browser. The footer shows the version.
        View menu = home.findViewById(R.id.nav_menu);
        // The menu updates its items from the configuration after loading, so the hidden news item
        // is polled for before the assert.
        waitFor(() -> menu.findViewWithTag("news_tag").getVisibility() == View.GONE);
        assertEquals(View.GONE, menu.findViewWithTag("news_tag").getVisibility());
        menu.findViewWithTag("rates_tag").performClick();
        // The rates item opens the in-app browser, whose intent carries the page under extra:url.
        assertEquals("https://my.carrier.example/us/en/rates", shadowOf(home).getNextStartedActivity().getStringExtra("extra:url"));
        // withText searches the whole menu tree, so the footer text is found wherever it sits.
        assertNotNull(withText(menu, "Version 2.21.1"));

        // Log out asks first; confirming ends the session and asks for a log-in.
        home.findViewById(R.id.nav_menu).findViewWithTag("log_out_tag").performClick();
        ShadowLooper.idleMainLooper();
        // Logging out shows a confirmation dialog first.
        DialogFragment confirm = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dlg.sign.out.confirm");
        assertNotNull(confirm);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming ends the session in the background; the log-in screen then starts, and the
        // stored session no longer counts as logged in.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertFalse(new TokenRepository(home).isLoggedIn());
        assertEquals("login", screenOf(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void numberInHeaderOpensSimSwitcher() throws Exception {
        signIn();
        MainActivity home = launch();
        SimMenuViewImpl switcher = home.findViewById(R.id.sim_menu);
        // The switcher starts closed; tapping the number in the header opens it.
        assertFalse(switcher.isOpen());
        home.findViewById(R.id.main_balance_phone_number).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(switcher.isOpen());

        // Picking the other SIM makes it the selected number.
        MSISDN second = new TokenRepository(home).getProfile().getMsisdns().get(1);
        View registerSim = home.findViewById(R.id.nav_menu).findViewWithTag("register_sim_tag");
        // Before the switch, register SIM is hidden for the current number.
        assertEquals(View.GONE, registerSim.getVisibility());
        // The switcher's rows are tagged with each number in its plus form.
        switcher.findViewWithTag(second.asStringWithPlus()).performClick();
        // A fresh ConfigStore reads the new selection, so picking a row stores it.
        assertEquals(second.getMsisdn(), new ConfigStore(home, new TokenRepository(home)).getSelectedMsisdn().getMsisdn());
        // Register SIM links the selected number: offered for this one, which isn't linked yet.
        assertEquals(View.VISIBLE, registerSim.getVisibility());
        // The switcher closes after the pick, possibly through delayed posts, so it is polled.
        waitFor(() -> !switcher.isOpen());
        assertFalse(switcher.isOpen());
    }

    /**
     * A 2000dp tall screen lets the RecyclerView bind all its sections at once, so withText finds
     * rows that would otherwise stay off screen and unbound.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void mobileTabShowsBundlesAndSwitchesAutoTopUp() throws Exception {
        // The number's auto top-up is on, paid with the saved card; it has a reward, and a banner is on offer.
        BackendState state = WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url)).state();
        // autoTopUp is saved by reference because it is replaced below, not changed in place. The
        // balance and configuration are changed in place, so deep copies are kept for the finally
        // block.
        BackendState.Sim sim = state.sims.get(BackendState.DEMO_MSISDN);
        com.google.gson.JsonObject before = sim.autoTopUp;
        com.google.gson.JsonObject balance = sim.balance.deepCopy();
        com.google.gson.JsonObject configuration = state.configuration.deepCopy();
        // Auto top-up on, paid with reference PM-1; the test later checks that the reference
        // survives switching it off.
        sim.autoTopUp = com.google.gson.JsonParser.parseString(
                "{\"enabled\":true,\"paymentReference\":\"PM-1\",\"threshold\":500,\"amount\":1000,\"cap\":5000}").getAsJsonObject();
        // Adds a reward to the balance, which the mobile tab lists among the promotions.
        sim.balance.add("reward", com.google.gson.JsonParser.parseString("{\"amount\":500,\"expires\":\"2030-01-01\"}"));
        // 50 MB of data left: below what the data section asks to buy more at.
        sim.balance.getAsJsonArray("bundles").get(0).getAsJsonObject().addProperty("current", 52428800);
        // Adds one banner with a button that opens its URL.
        state.configuration.add("banners", com.google.gson.JsonParser.parseString(
                "{\"data\":[{\"title\":\"Bring a friend\",\"buttonTitle\":\"Invite\",\"buttonUrl\":\"https://friends.example/invite\"}]}"));
        try {
            signIn();
            MainActivity home = launch();
            View tab = home.findViewById(R.id.recycler_view);
            // Waits until the data bundle row and the auto top-up row showing on are bound.
            waitFor(() -> withText(tab, "Data 5 GB") != null && withText(tab, home.getString(R.string.on)) != null);
            assertNotNull(withText(tab, "Minutes"));

            // A pull to refresh brings the new balance to the header too.
            sim.balance.addProperty("paid", 3177);
            // Every MobileTabFragment present is reloaded in place of a pull gesture.
            for (androidx.fragment.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page instanceof MobileTabFragment) {
                    ((MobileTabFragment) page).reload();
                }
            }
            TextView amount = home.findViewById(R.id.main_balance);
            // The test expects paid 3177 to appear in the header as 31.77, that is, with two
            // decimals.
            waitFor(() -> amount.getText().toString().contains("31.77"));
            assertTrue(amount.getText().toString().contains("31.77"));

            // A section's history link opens the charges of that kind.
            View dataHistory = ((View) withText(tab, home.getString(R.string.mobile_tab_header_data)).getParent())
                    .findViewById(R.id.mobile_section_history);
            // The history link sits in the same parent as the data header text, so it is reached
            // through that parent.
            assertEquals(View.VISIBLE, dataHistory.getVisibility());
            dataHistory.performClick();
            Intent history = shadowOf(home).getNextStartedActivity();
            assertEquals("history", screenOf(history));
            // The history opens with filter 3, which selects the charges of the data kind.
            assertEquals("3", history.getData().getQueryParameter("filter"));

            // The reward shows among the promotions; the banner's button opens its page.
            assertNotNull(withText(tab, home.getString(R.string.mobile_tab_reward_name)));
            // Idling before this click and the later ones lets the posted message that re-enables
            // clicks run, as described in setUp.
            ShadowLooper.idleMainLooper();
            ((View) withText(tab, "Bring a friend").getParent()).findViewById(R.id.button).performClick();
            // The banner's button starts a view of its URL directly.
            assertEquals("https://friends.example/invite", shadowOf(home).getNextStartedActivity().getDataString());

            // Buy more opens the data tab of add credit; once bought, the tab shows the new bundle.
            ShadowLooper.idleMainLooper();
            ((View) dataHistory.getParent().getParent()).findViewById(R.id.mobile_section_more).performClick();
            // Buy more starts add credit for a result, opened on the data tab.
            ShadowActivity.IntentForResult buy = shadowOf(home).getNextStartedActivityForResult();
            assertEquals("add-credit", screenOf(buy.intent));
            assertEquals("data", buy.intent.getData().getQueryParameter("tab"));
            // The new bundle is added at the backend before RESULT_OK is delivered, so the reload
            // after the result can show it.
            sim.balance.getAsJsonArray("bundles").add(com.google.gson.JsonParser.parseString(
                    "{\"name\":\"Extra 1 GB\",\"type\":3,\"initial\":1073741824,\"current\":1073741824,\"expires\":\"2030-01-01\"}"));
            shadowOf(home).receiveResult(buy.intent, android.app.Activity.RESULT_OK, null);
            waitFor(() -> withText(tab, "Extra 1 GB") != null);
            assertNotNull(withText(tab, "Extra 1 GB"));

            // The auto top-up row's switch turns it off at the stand-in; the header follows.
            ShadowLooper.idleMainLooper();
            ((View) withText(tab, home.getString(R.string.on)).getParent()).performClick();
            // Switching off changes the enabled flag at the backend.
            waitFor(() -> !sim.autoTopUp.get("enabled").getAsBoolean());
            assertFalse(sim.autoTopUp.get("enabled").getAsBoolean());
            // The payment reference stays PM-1 after the switch.
            assertEquals("PM-1", sim.autoTopUp.get("paymentReference").getAsString());
            TextView header = home.findViewById(R.id.main_switch_status);
            // The header follows the change and shows off.
            waitFor(() -> home.getString(R.string.off).contentEquals(header.getText()));
            assertEquals(home.getString(R.string.off), header.getText().toString());
        } finally {
            // Puts the demo SIM and configuration back, so later tests see them as they were.
            sim.autoTopUp = before;
            sim.balance = balance;
            state.configuration = configuration;
        }
    }

    @Test
    public void accountWithoutNumberSeesHomeAndLinkAlert() throws Exception {
        // A fresh account with no SIMs at all.
        SimAccount.signIn();
        MainActivity home = launch();
        View promo = home.findViewById(R.id.add_credit_rect);
        waitFor(() -> promo.getVisibility() == View.VISIBLE);
        // An account without numbers still gets the home content and no loading-error dialog.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dlg.initial.loading.error"));
        ((android.view.ViewGroup) home.findViewById(R.id.alerts_container)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The first alert opens the link-phone dialog.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("dlg.link.phone"));
    }

    @Test
    public void homeStaysAfterPhoneVerification() throws Exception {
        // One SIM that may still be verified by code, so home shows the verify alert.
        SimAccount account = SimAccount.signIn("VerificationAllowed");
        MainActivity home = launch();
        TextView amount = home.findViewById(R.id.main_balance);
        waitFor(() -> amount.getText().length() > 0);
        ((android.view.ViewGroup) home.findViewById(R.id.alerts_container)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // The alert opens a verify dialog; its positive button starts verification for a result
        // with request code 2.
        DialogFragment verify = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dlg.verify.phone");
        ((AlertDialog) verify.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        View list = home.findViewById(R.id.swipe_refresh_layout);
        View panel = home.findViewById(R.id.mobile_promo_stub);
        // While the number is unverified, the promo panel is shown instead of the list.
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Cancelled: home stays as it was, the verify panel in place of the list.
        shadowOf(home).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // A cancelled verification leaves both views as they were.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Verified (the code screen reloads the profile): home stays and shows the verified number
        // as a next start would, without the verify alert or panel.
        account.state.sims.get(account.msisdns[0]).balance.addProperty("paid", 4200);
        account.state.setVerificationStatus(account.account(), account.msisdns[0], "Verified");
        // The profile is reloaded before RESULT_OK is delivered, as the code screen does, so home
        // sees the verified status when it handles the result.
        app.getAppComponent().sessionManager().loadProfile();
        shadowOf(home).receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        // Home stays open after a successful verification.
        assertFalse(home.isFinishing());
        waitFor(() -> amount.getText().toString().contains("42.00"));
        // No alerts remain once the number is verified.
        assertEquals(0, ((android.view.ViewGroup) home.findViewById(R.id.alerts_container)).getChildCount());
        View tab = home.findViewById(R.id.recycler_view);
        // The list comes back with the buy-plan row, and the panel is hidden.
        waitFor(() -> list.getVisibility() == View.VISIBLE && withText(tab, home.getString(R.string.mobile_tab_buy_plan)) != null);
        assertEquals(View.GONE, panel.getVisibility());
        // The new SIM has no bundles, so the tab shows its empty-bundles text.
        assertNotNull(withText(tab, home.getString(R.string.mobile_tab_no_bundles)));
    }

    @Test
    public void startAsksOnceAboutBouncedMailAndOffersToPayDueRenewal() throws Exception {
        SimAccount account = SimAccount.signIn("Verified");
        // Locks the state while changing it, as SimAccount.signIn does.
        synchronized (account.state) {
            // Marks the account's e-mail as hard-bounced and adds an enabled renewal with dunning
            // set to the SIM.
            account.account().profile.addProperty("emailHardBounce", true);
            account.state.sims.get(account.msisdns[0]).autoRenewals.add(com.google.gson.JsonParser.parseString(
                    "{\"productId\":\"renew-5gb\",\"productName\":\"5 GB monthly\",\"enabled\":true,\"dunning\":true}"));
        }
        // Logs in again after the change, so the profile the app loads carries the new flags.
        app.getAppComponent().sessionManager().logIn(account.email, "Secret123");
        MainActivity home = launch();
        View promo = home.findViewById(R.id.add_credit_rect);
        // Waits for both the home content and the due-payment dialog.
        waitFor(() -> promo.getVisibility() == View.VISIBLE
                && home.getSupportFragmentManager().findFragmentByTag("dlg.due.payment") != null);
        // The hard-bounce dialog must be shown exactly once, even though several loads run at
        // start.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "dlg.hard.bounce.email".equals(f.getTag())).count());
        DialogFragment due = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dlg.due.payment");
        ((AlertDialog) due.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the due payment starts the payment methods screen.
        ShadowLooper.idleMainLooper();
        // the payment methods raise their own due-payment question, which pays the renewal
        Intent methods = shadowOf(home).getNextStartedActivity();
        assertEquals("payment-methods", screenOf(methods));
        // That screen is built from the started intent and asks its own due-payment question.
        PaymentMethodsActivity screen = Robolectric.buildActivity(PaymentMethodsActivity.class, methods).setup().get();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dlg.due.payment") != null);
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dlg.due.payment"));
    }

    @Test
    public void webTabShowsItsErrorPage() throws Exception {
        BackendState state = WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url)).state();
        com.google.gson.JsonObject configuration = state.configuration.deepCopy();
        // Adds one web tab to the configuration; a copy is kept to restore in finally.
        state.configuration.add("tabs", com.google.gson.JsonParser.parseString("[{\"title\":\"Shop\",\"url\":\"http://127.0.0.1:9/\"}]"));
        try {
            signIn();
            MainActivity home = launch();
            View promo = home.findViewById(R.id.add_credit_rect);
            // The web tab fragment appears only after the configuration has loaded, so its
            // presence is polled.
            waitFor(() -> promo.getVisibility() == View.VISIBLE
                    && home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WebPageTabFragment));
            WebPageTabFragment web = (WebPageTabFragment) home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof WebPageTabFragment).findFirst().get();
            android.webkit.WebView page = web.webView.getWrappedWebView();
            // The error is handed straight to the page's WebViewClient with code -2, a description
            // and the tab's URL.
            shadowOf(page).getWebViewClient().onReceivedError(page, -2, "unreachable", "http://127.0.0.1:9/");
            // The tab then shows the generic error text inside its own view.
            assertNotNull(withText(web.webView, home.getString(R.string.web_view_error_generic)));
        } finally {
            state.configuration = configuration;
        }
    }

    /** The first text view under root showing exactly text. */
    private static TextView withText(View root, String text) {
        // Depth-first in child order: the root is checked first, then each child's subtree, so the
        // first match in layout order is returned and null when none matches. contentEquals
        // compares characters, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
