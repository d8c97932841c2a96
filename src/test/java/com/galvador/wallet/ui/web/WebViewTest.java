/*
 * Robolectric tests of WebViewActivity, each opened through open() with a Navigator intent that
 * carries a page address, a single redirect address and the title "Pay". A test reaches the
 * android WebView inside the WalletWebView wrapper, then drives the activity by calling the shadow
 * WebViewClient's shouldOverrideUrlLoading by hand instead of loading real pages. setUp takes both
 * addresses from a new HistSession, so every test uses the same page and redirect pair. The tests
 * expect three outcomes: the redirect finishes the activity with the URL as its result; a link
 * another app resolves is offered to that app through a dialog; an address without a scheme is
 * never loaded.
 */
package com.galvador.wallet.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.history.HistSession;
import com.galvador.wallet.ui.view.WalletWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import core.android.lib.ui.dialog.AppDialog;
import zb.Navigator;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    /**
     * Made new before each test; its context and url(...) supply the activity's context and every
     * address used below.
     */
    private HistSession session;
    private String page;
    private String redirect;

    @Before
    public void setUp() throws Exception {
        session = HistSession.start();
        page = session.url("pay/start");
        redirect = session.url("pay/done");
    }

    @Test
    public void reachingTheRedirectUrlReturnsItAsTheResult() {
        WebViewActivity activity = open(page);
        WebView web = webView(activity);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // The redirect address is passed with a query added, and the test still expects a match
        // and the whole URL, query included, under "extra:url".
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect + "?status=ok"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(redirect + "?status=ok", shadowOf(activity).getResultIntent().getStringExtra("extra:url"));
    }

    @Test
    public void aLinkAnAppHandlesIsOfferedToThatApp() {
        String bankLink = session.url("bank/approve");
        ResolveInfo bankApp = new ResolveInfo();
        bankApp.activityInfo = new ActivityInfo();
        bankApp.activityInfo.packageName = "com.example.bank";
        bankApp.activityInfo.name = "com.example.bank.ApproveActivity";
        // The shadow PackageManager resolves the bank app only for a VIEW intent of exactly this
        // URI, so bankLink is the one link an app can handle.
        shadowOf(session.context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(bankLink)), bankApp);

        WebViewActivity activity = open(page);
        WebView web = webView(activity);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, bankLink));
        // Fragment transactions run later on the main looper, so it is idled before the prompt is
        // looked up by its tag.
        ShadowLooper.idleMainLooper();

        AppDialog prompt = (AppDialog) activity.getSupportFragmentManager().findFragmentByTag("dlg:app.redirect");
        assertNotNull(prompt);
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled again so that the positive button's effects, starting the app and finishing, have
        // run before they are checked.
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.bank", opened.getComponent().getPackageName());
        assertEquals(bankLink, opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPageAddressWithoutSchemeLoadsNothing() {
        // A relative address; a null last-loaded URL means loadUrl was never called on the
        // WebView.
        WebViewActivity activity = open("carrier.example/pay");
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    /**
     * setup() takes the activity through create, start and resume, so the page has been handed to
     * the WebView by the time this returns.
     */
    private WebViewActivity open(String url) {
        Intent intent = new Navigator(session.context)
                .webViewIntent(url, new ArrayList<>(Collections.singletonList(redirect)), "Pay");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(WebViewActivity activity) {
        // R.id.webView is the WalletWebView wrapper, and the shadow calls need the WebView it
        // wraps.
        return ((WalletWebView) activity.findViewById(R.id.webView)).getWrappedWebView();
    }
}
