/*
 * Hosts a remote chat page in a WebView. init sets up the WebView and loads a versioned URL with a
 * context query. After the first finished page, a chain of delayed checks waits until the page's
 * isAndroid() returns true, then runs the setup scripts. runScriptOnUiThread posts every page
 * script, so scripts run on the UI thread in call order. Down touches are consumed only where the
 * touch tracker accepts them, and reloadView reloads the page after orientation changes when the
 * tracker is inactive.
 */
package com.dornetix.liveassist;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import vendor.sharing.core.touch.event.TouchEvent;
import vendor.sharing.core.touch.filter.TouchFilter;
import com.galvador.wallet.R;

/**
 * View that contains the contents of the Chat Window.
 *
 */
class LiveAssistWebView extends WebView implements TouchFilter {
    public static final String VERSION = "1.3.1";
    private static final String TAG = "LiveAssistWebView";
    /**
     * Replaced with a fresh tracker whenever a chat-domain resource loads; both touch paths query
     * it.
     */
    public LiveAssistTouchTracker touchTracker = new LiveAssistTouchTracker();
    protected ChatSession config;
    protected LiveAssistWebViewClient webClient;
    protected LiveAssistJavascriptInterface javascriptInterface;
    protected LiveAssistContextProvider contextProvider;
    /**
     * Set again by init and reloadView, and cleared by the first onPageFinished, so each load
     * starts only one script check chain.
     */
    private boolean pendingInjection = true;
    /**
     * Set when a chat-domain resource loads; it lets reloadView reset the interface and reload
     * even when the interface is not idle.
     */
    protected boolean sessionStarted = false;

    public LiveAssistWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interface exists from construction, so setListener works before init.
        initJavascriptInterface(context);
    }

    private boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http") || url.startsWith("https"));
    }

    /**
     * Reads config, so it depends on init having run; it is called only after the page script
     * answers true.
     */
    final void applyUserAgent() {
        // Default user agent in full screen mode, standard Chrome user agent otherwise
        runScriptOnUiThread(isFullScreenMode() ? "setUserAgentToDefault();" : "setUserAgentToStandardChrome();");
    }

    private boolean isFullScreenMode() {
        // FULL_SCREEN and POPUP force the mode; any other style uses the screen-size test.
        switch (config.getChatStyle()) {
            case FULL_SCREEN:
                return true;
            case POPUP:
                return false;
            default:
                // Full screen when the smallest screen width is below the popup threshold
                int smallestScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
                // smallestScreenWidthDp does not change with rotation, so the automatic choice
                // stays the same in both orientations.
                boolean isFullScreen = smallestScreenWidthDp < getResources().getInteger(R.integer.auto_chat_style_popup_threshold_in_dp);
                Log.d(TAG, "Auto chat style: " + (isFullScreen ? "using" : "not using") + " full screen mode because smallestWidthDp is " + smallestScreenWidthDp);
                return isFullScreen;
        }
    }

    public void clearScripts() {
        runScriptOnUiThread("localStorage.removeItem('liveAssistScripts')");
    }

    protected int getActionBarHeight() {
        // Stays 0 when the theme lacks actionBarSize or resolving it throws, so no offset is
        // applied.
        int actionBarHeight = 0;
        try {
            TypedValue tv = new TypedValue();
            if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        } catch (Exception e) {
            Log.d(TAG, e.getLocalizedMessage());
        }
        return actionBarHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // super always runs first, so the WebView still receives the event even when this method
        // reports it unconsumed.
        boolean superResponse = super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A down event is only consumed when the touch tracker accepts it
            if (touchTracker.containsTouch(event.getX(), event.getY(), getWidth(), getHeight()) && superResponse)
                return true;
            // An unconsumed down event means Android delivers the rest of that gesture to views
            // behind this one.
            return false;
        }
        return superResponse;
    }

    protected void initWebClient() {
        // Built once and reused by later init calls; its callbacks read this view's fields
        // directly.
        webClient = new LiveAssistWebViewClient(new LiveAssistClientCallbacks() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Open http URLs that the filter does not match in a URLSharedDocument Activity
                ExternalUrlFilter filter = new ExternalUrlFilter(getResources());
                // Non-http schemes, and http URLs the filter matches, return false so the WebView
                // loads them itself.
                if (isHttpUrl(url) && !filter.matches(url)) {
                    openUrlInDocumentActivity(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pendingInjection) {
                    Log.d(TAG, "Injecting Live Assist Javascript");
                    pendingInjection = false;
                    waitForScript();
                }
            }

            @Override
            public void onLoadResource(String url) {
                // Load about:blank for urls that are not live assist related
                if (url.contains("filetransfer.js") || url.contains("favicon.ico")) {
                    // Ignore
                } else if (url.contains("liveperson.net")) {
                    touchTracker = new LiveAssistTouchTracker();
                    sessionStarted = true;
                } else {
                    // Any other resource, apart from the two ignored names, sends the whole view
                    // to about:blank.
                    loadUrl("about:blank");
                }
            }
        });
    }

    protected void waitForScript() {
        // Starts at attempt 0; the first check runs after the one-second delay.
        scheduleScriptCheck(0);
    }


    protected void addLivePerson2() {
        String tagId = config.getTagId();
        // Escaping keeps a quote in the tag id from ending the string literal early.
        String script = "addLivePerson('" + escapeJs(tagId) + "');";
        runScriptOnUiThread(script);
    }

    protected void loadLiveAssistUrl() {
        String context = contextProvider.buildContext();
        // URI Builder will encode the query for us; the host, which carries the version path, is
        // set as it is
        Uri.Builder uriBuilder = new Uri.Builder();
        // Only the major and minor version numbers go into the host path
        String[] liveAssistVersionNumbers = TextUtils.split(VERSION, "\\.");
        // VERSION needs at least three dot-separated parts, or index 2 is out of range; a third
        // part such as 1-beta is cut to 1.
        if (liveAssistVersionNumbers[2].contains("-")) {
            liveAssistVersionNumbers[2] = liveAssistVersionNumbers[2].substring(0, liveAssistVersionNumbers[2].indexOf("-"));
        }
        // With VERSION 1.3.1 this gives 1.3/, which is appended to the host resource.
        String shortVersion = liveAssistVersionNumbers[0] + "." + liveAssistVersionNumbers[1] + "/";
        String host = getResources().getString(R.string.live_assist_host) + shortVersion;
        String testHost = getResources().getString(R.string.test_host);
        String scheme = getResources().getString(R.string.live_assist_scheme);
        // A non-empty test host replaces the versioned host entirely and switches to the test
        // scheme.
        if (testHost.length() > 0) {
            host = testHost;
            scheme = getResources().getString(R.string.live_assist_test_scheme);
        }
        // The authority is used as given, while appendQueryParameter percent-encodes the context
        // value.
        Uri uri = uriBuilder.scheme(scheme).encodedAuthority(host).appendQueryParameter("context", context).build();
        // If loading fails, the view keeps its current page and the error is only logged.
        try {
            loadUrl(uri.toString());
        } catch (Exception e) {
            Log.d(TAG, "Could not load uri" + uri.toString());
        }
    }

    protected void openChatWindow2() {
        runScriptOnUiThread("openChatWindow();");
    }

    public void reloadView() {
        Log.d(TAG, "Reloading View");
        clearScripts();
        boolean trackerActive = touchTracker.isActive();
        boolean doReload = false;
        // No reload happens while the tracker is active. Otherwise the page reloads if the
        // interface is idle, or if a session has started, in which case the flag and interface are
        // reset first.
        if (!trackerActive && javascriptInterface.isIdle()) {
            doReload = true;
        } else if (sessionStarted && !trackerActive) {
            sessionStarted = false;
            javascriptInterface.reset();
            doReload = true;
        }
        if (doReload ) {
            pendingInjection = true;
            // Posted, so the load runs on the UI thread after the clearScripts script queued
            // above.
            post(new Runnable() {
                @Override
                public void run() {
                    loadLiveAssistUrl();
                }
            });
        }
    }



    protected void setSection2() {
        // The local name shadows the field, so the section is read through this.config.
        String config = "setSection('" + escapeJs(this.config.getSection()) + "');";
        runScriptOnUiThread(config);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowAttachmentManager.getInstance().attach(this);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Only portrait or landscape triggers reloadView; other configuration changes leave the
        // page alone.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
            reloadView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WindowAttachmentManager.getInstance().detach();
    }




    protected void cancelAuthCallback2() {
        runScriptOnUiThread("cancelAuthCallback();");
    }


    protected void setEngagementAttributes2(String engagementAttributesJson) {
        // The JSON is passed inside quotes, so the page receives it as a string.
        String setEngagementAttributes = "setEngagementAttributes('" + escapeJs(engagementAttributesJson) + "');";
        runScriptOnUiThread(setEngagementAttributes);
    }

    // Escapes a value for use inside a single-quoted Javascript string
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the escapes added afterwards are not doubled again; for
        // example it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public ChatSession getConfig() {
        return this.config;
    }

    public void evaluateScript(String javascript) {
        // The result is discarded; the script check calls evaluateJavascript directly to read its
        // answer.
        evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    public void setListener(EventCallbacks callbacks) {
        this.javascriptInterface.eventListener = callbacks;
    }

    protected void openUrlInDocumentActivity(String url) {
        Intent intent = new Intent(getContext(), URLSharedDocument.class);
        intent.putExtra("com.dornetix.liveassist.URLSharedDocument.URL", url);
        getContext().startActivity(intent);
    }


    private void initJavascriptInterface(Context context) {
        this.javascriptInterface = new LiveAssistJavascriptInterface(context);
        this.contextProvider = new LiveAssistContextProvider(context);
    }

    @Override
    public boolean acceptsTouch(TouchEvent inputEvent) {
      // Unlike dispatchTouchEvent, this subtracts the theme's action bar height from y before the
      // tracker test.
      return touchTracker.containsTouch(inputEvent.getX(), inputEvent.getY() - getActionBarHeight(), getWidth(), getHeight());
    }

    public void init(ChatSession config) {
        Log.d(TAG, "Init Live Assist View [" + this + "]");
        // Stored first because the user agent, tag id and section scripts read it once the page
        // script loads.
        this.config = config;

        // enable javascript debugging in debuggable builds
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = getSettings();

        CookieManager.getInstance().setAcceptCookie(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Each load fetches from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Disable the haptic feedback
        setHapticFeedbackEnabled(false);

        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setScrollContainer(false);

        // Disable scrolling
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        setBackgroundColor(getResources().getInteger(R.integer.transparent_background));


        setWebChromeClient(new WebChromeClient());

        // Exposes the interface to page scripts under the global name LiveAssistWebView; it must
        // be added before the load below for that page to see it.
        addJavascriptInterface(this.javascriptInterface, "LiveAssistWebView");

        if (webClient == null) {
            Log.d(TAG, "initialise web client");
            initWebClient();
        }
        // Set on every init, so a reused client is attached again.
        setWebViewClient(this.webClient);
        pendingInjection = true;
        Log.d(TAG, "Load url with context");
        loadLiveAssistUrl();

    }

    void scheduleScriptCheck(int attempt) {
        // Each attempt runs one second after scheduling, so ten failed checks take roughly ten
        // seconds.
        postDelayed(new ScriptLoadRetry(this, attempt, this), 1000);
    }


    protected void addMutationObserver2() {
        runScriptOnUiThread("addMutationObserver();");
    }

    protected void runScriptOnUiThread(final String script) {
        // evaluateJavascript must be called on the UI thread, and posting keeps scripts in call
        // order.
        post(new Runnable() {
            @Override
            public void run() {
                evaluateScript(script);
            }
        });
    }

}
