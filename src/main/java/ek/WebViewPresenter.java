package ek;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.auth.TokenJavascriptInterface;
import com.galvador.wallet.network.ConnectivityChecker;
import com.galvador.wallet.ui.web.WebViewConfig;
import com.galvador.wallet.ui.web.WebViewScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import hb.TokenRepository;
import ua.Logger2;

/**
 * Drives the in-app browser: loads or posts the page, ends the screen with the URL when a
 * redirect URL is reached, and offers an installed app (not a browser) for links it handles.
 */
public class WebViewPresenter {

    /**
     * "extra:behaviour": 1 opens the page full screen, without the action bar.
     */
    public static final int BEHAVIOUR_FULL_SCREEN = 1;

    private static final Logger2 LOG = Logger2.getLogger(WebViewPresenter.class.getSimpleName(), false);

    private final Activity activity;
    private final WebViewScreen screen;
    private final TokenRepository tokenRepository;
    private final SessionManager sessionManager;
    private final ConnectivityChecker connectivityChecker;
    private final List<String> redirectUrls = new ArrayList<>();

    @Inject
    public WebViewPresenter(Activity activity, WebViewScreen screen, TokenRepository tokenRepository,
                            SessionManager sessionManager, ConnectivityChecker connectivityChecker) {
        this.activity = activity;
        this.screen = screen;
        this.tokenRepository = tokenRepository;
        this.sessionManager = sessionManager;
        this.connectivityChecker = connectivityChecker;
    }

    public void start(String url, ArrayList<String> resultRedirectUrls, int behaviour, String postDataEncoded,
                      Map<String, String> postData, String originProviderName, boolean postPaidPayment) {
        redirectUrls.clear();
        if (resultRedirectUrls != null) {
            redirectUrls.addAll(resultRedirectUrls);
        }
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
            LOG.warn("no page to open: " + url);
            return;
        }
        screen.onConfigLoaded(new WebViewConfig(new TokenJavascriptInterface(tokenRepository, sessionManager),
                url, null, !redirectUrls.isEmpty(), true));

        if ("paypal".equalsIgnoreCase(originProviderName)) {
            screen.showPaypalRedirectProgress();
        } else if ("ideal".equalsIgnoreCase(originProviderName)) {
            screen.showIdealRedirectProgress();
        } else if ("sofort".equalsIgnoreCase(originProviderName)) {
            screen.showSofortRedirectProgress();
        }

        if (postDataEncoded != null) {
            // A posted payment form must not be sent again by going back.
            screen.requestClearHistory();
            screen.postEncodedData(url, postDataEncoded);
        } else if (postData != null) {
            screen.requestClearHistory();
            screen.postData(url, postData);
        } else {
            List<ResolveInfo> handlers = findAppHandlers(url);
            if (!handlers.isEmpty()) {
                screen.onNonBrowserHandlers(handlers);
                screen.showAppRedirectDialogDelayed(url, handlers.get(0));
            } else {
                screen.loadPage(url);
            }
        }
    }

    /**
     * A resource the page requested; one under a redirect URL (a frame or a script's request)
     * ends the screen as a reached redirect does.
     */
    public void onResourceRequested(String url) {
        if (isRedirectUrl(url)) {
            screen.finishWithResult(url);
        }
    }

    public void openInApp(String url, ActivityInfo app) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName(app.packageName, app.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void loadUrl(String url) {
        screen.loadPage(url);
    }

    public Collection<String> getRedirectUrls() {
        return redirectUrls;
    }

    /**
     * True when the link is taken from the web view: an app other than a browser handles it, and
     * the user is asked whether to open it there. Redirect URLs are left to the web view's
     * callback.
     */
    public boolean handleUrl(String url) {
        if (TextUtils.isEmpty(url) || isRedirectUrl(url)) {
            return false;
        }
        List<ResolveInfo> handlers = findAppHandlers(url);
        if (handlers.isEmpty()) {
            return false;
        }
        screen.onNonBrowserHandlers(handlers);
        screen.showAppRedirectDialog(url, handlers.get(0));
        return true;
    }

    public boolean isNetworkAvailable() {
        return connectivityChecker.isConnected();
    }

    private boolean isRedirectUrl(String url) {
        if (url == null) {
            return false;
        }
        for (String redirectUrl : redirectUrls) {
            if (url.startsWith(redirectUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The activities of other apps that open the link, without the browsers (which open any web
     * link) and without this app.
     */
    private List<ResolveInfo> findAppHandlers(String url) {
        PackageManager pm = activity.getPackageManager();
        List<ResolveInfo> handlers = new ArrayList<>(
                pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0));
        List<ResolveInfo> browsers = pm.queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://")), 0);
        List<ResolveInfo> apps = new ArrayList<>();
        for (ResolveInfo handler : handlers) {
            if (handler.activityInfo == null
                    || activity.getPackageName().equals(handler.activityInfo.packageName)
                    || isBrowser(handler, browsers)) {
                continue;
            }
            apps.add(handler);
        }
        return apps;
    }

    private static boolean isBrowser(ResolveInfo handler, List<ResolveInfo> browsers) {
        for (ResolveInfo browser : browsers) {
            if (browser.activityInfo != null
                    && browser.activityInfo.packageName.equals(handler.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }
}
