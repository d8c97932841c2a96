/*
 * Checks the ways into the app from outside its screens, under Robolectric. Deep links go through
 * open, which resolves a browsable view intent to DeepLinkActivity and creates that activity. It
 * expects the activity to finish after starting MainActivity with the notification id carried
 * over, plus a "deeplink" extra for a known screen other than main. A WebViewActivity loaded after
 * a real log-in exposes JavaScript bridges, whose token and analytics calls are checked against
 * TokenRepository and the EventTrackingModule log. An install-referrer broadcast must leave the
 * referrer in two preference files.
 */
package com.galvador.wallet.deepLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.galvador.android.analytics.GalvadorJavascriptInterface;
import com.galvador.wallet.R;
import com.galvador.wallet.WalletApp;
import com.galvador.wallet.auth.TokenJavascriptInterface;
import com.galvador.wallet.ui.main.MainActivity;
import com.galvador.wallet.ui.view.WalletWebView;
import com.galvador.wallet.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import backend.BackendState;
import backend.WalletBackend;
import hb.TokenRepository;
import zb.Navigator;

/**
 * Ways into the app from outside its screens: deep links, the bridges a web page calls, the
 * install-referrer broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    /**
     * The field initializer runs once per test instance, after Robolectric has set up the
     * application.
     */
    private final WalletApp app = (WalletApp) RuntimeEnvironment.getApplication();

    private Uri link(String path) {
        // Uses the app's own scheme, so the first segment of path becomes the URI host, for
        // example "screen".
        return Uri.parse(app.getString(R.string.app_scheme) + "://" + path);
    }

    /**
     * Opens the link as Android does (a view intent of the app's scheme, which the deep-link screen
     * takes; or that screen's own intent, as a notification sends it) and returns what it started.
     */
    private Intent open(Uri uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        // Only links with the host "screen" are checked to resolve to DeepLinkActivity. Every link
        // is still handed to that activity directly, as a notification would send it.
        if ("screen".equals(uri.getHost())) {
            assertEquals(DeepLinkActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        }
        // The id extra is added to every link's intent, so each case also checks that the id is
        // passed on to MainActivity.
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, view.putExtra("ex.notification.id", 7))
                .create().get();
        // isFinishing right after create shows the activity starts MainActivity and finishes
        // itself within onCreate.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("ex.notification.id", -1));
        return next;
    }

    @Test
    public void deepLinksOpenTheirScreenThroughTheMainScreen() {
        assertNull(open(link("screen/main")).getParcelableExtra("deeplink"));
        // A trailing slash still counts as the main screen, so no deeplink extra is added.
        assertNull(open(link("screen/main/")).getParcelableExtra("deeplink"));
        // Another screen is passed on for the main screen to open after any sign-in.
        Uri addCredit = link("screen/add-credit?tab=credit");
        assertEquals(addCredit, open(addCredit).getParcelableExtra("deeplink"));
        // A screen this build doesn't have, or a link naming none: the main screen alone.
        assertNull(open(link("screen/no-such-screen")).getParcelableExtra("deeplink"));
        // The host must be "screen". Another host with the same path gives no deeplink.
        assertNull(open(link("elsewhere/main")).getParcelableExtra("deeplink"));
    }

    @Test
    public void pagesCallTheTokenAndAnalyticsBridges() throws Exception {
        // This class has no setUp, so the backend is started here before logIn needs it.
        WalletBackend.ensureRunning(app.getString(R.string.wallet_api_base_url));
        app.getAppComponent().sessionManager().logIn(BackendState.DEMO_EMAIL, BackendState.DEMO_PASSWORD);
        // Navigator builds the web screen's intent for a help page under the API base URL, with an
        // empty list and the title Help. setup() drives the activity through to resumed.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, new Navigator(app)
                .webViewIntent(app.getString(R.string.wallet_api_base_url) + "help", new ArrayList<>(), "Help")).setup().get();
        WebView page = ((WalletWebView) screen.findViewById(R.id.webView)).getWrappedWebView();

        // What the page's script calls: the access token, then a fresh one.
        TokenJavascriptInterface tokenBridge = (TokenJavascriptInterface) shadowOf(page).getJavascriptInterface("TokenJavascriptInterface");
        // The bridge's token must equal the persisted one. refreshAndGetAccessToken must both
        // change the token and persist the new value.
        String first = tokenBridge.getAccessToken();
        assertEquals(new TokenRepository(app).getToken().getAccessToken(), first);
        String refreshed = tokenBridge.refreshAndGetAccessToken();
        assertTrue(!first.equals(refreshed) && refreshed.equals(new TokenRepository(app).getToken().getAccessToken()));

        // Its events reach analytics, malformed properties too.
        GalvadorJavascriptInterface events = (GalvadorJavascriptInterface) shadowOf(page).getJavascriptInterface(GalvadorJavascriptInterface.NAME);
        events.onWebEvent("help_opened", "{\"topic\":\"roaming\"}");
        // A property string that isn't JSON is logged with empty properties, as the check below
        // shows, and the call does not throw.
        events.onWebEvent("help_closed", "not json");
        assertTrue(logged("help_opened{topic=roaming}"));
        assertTrue(logged("help_closed{}"));
    }

    @Test
    public void installReferrerIsPassedOn() {
        // setPackage limits delivery to receivers in this app.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=shop"));
        ShadowLooper.idleMainLooper();
        // The same referrer must land in both named preference files.
        assertEquals("utm_source=shop", app.getSharedPreferences("measurement", Context.MODE_PRIVATE).getString("referrer", null));
        assertEquals("utm_source=shop", app.getSharedPreferences("localytics", Context.MODE_PRIVATE).getString("referrer", null));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventTrackingModule")) {
            // Counts only INFO or higher messages that contain the text.
            if (item.type >= Log.INFO && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
