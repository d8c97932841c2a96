/*
 * Hosts a wallet web view driven by a presenter. onCreate reads the URL, redirect URLs, behaviour,
 * POST data and origin from the intent and hands them to the presenter, which later calls back
 * with a config, pages to load or POST, and redirect dialogs. URL interception, callbacks and page
 * events from the web view go back to the presenter, and reaching a redirect URL finishes the
 * activity with that URL as its result. A clear-history flag set by the presenter is applied after
 * the next page finishes, and until then it makes back leave the activity.
 */
package com.galvador.wallet.ui.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.galvador.android.analytics.AnalyticsLogger;
import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.views.BaseWebView;
import com.galvador.wallet.R;
import com.galvador.wallet.auth.TokenJavascriptInterface;
import com.galvador.wallet.ui.view.WalletWebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.galvador.wallet.ui.web.ExternalAppAlertDialogFragment;
import ek.WebViewPresenter;

import fk.WebViewModule;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import qb.WebViewActivityBinding;

import ua.Logger2;

import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

public class WebViewActivity extends BaseAnalyticsActivity implements BaseWebView.ErrorListener, BaseWebView.UrlCallback,
        WalletWebView.UrlInterceptor, AppDialog.DialogListener, WebViewScreen, WalletWebView.PageEventListener {
    private static final Logger2 LOG = Logger2.getLogger(WebViewActivity.class.getSimpleName(), false);

    @Inject
    WebViewPresenter presenter;

    private WebViewActivityBinding binding;
    private int errorLayoutRes;

    /**
     * Set by requestClearHistory and reset in onPageFinished; while it is set, back skips web
     * history and leaves the activity.
     */
    private boolean clearHistoryPending;

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        // Builds the web view subcomponent around a module constructed with this activity, then
        // injects presenter.
        activityComponent.webViewComponentBuilder()
                .webViewModule(new WebViewModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onConfigLoaded(WebViewConfig config) {
        setupWebView(config.getTokenInterface(), config.getUrl(), config.getTitle());
        // The callback and the URL interceptor are optional per config, while the page event
        // listener is always attached.
        if (config.isCallbackEnabled()) {
            attachCallback();
        }
        if (config.isUrlInterceptorEnabled()) {
            attachUrlInterceptor();
        }

        binding.webView.setProcessListener(this);
    }

    @Override
    public void onNonBrowserHandlers(List<ResolveInfo> list) {
        LOG.info("Non browser handlers: " + list.size());
    }

    @Override
    public void postEncodedData(String url, String postData) {
        LOG.debug("post data encoded: " + postData);
        binding.webView.postEncoded(url, postData);
    }

    @Override
    public void postData(String url, Map<String, String> params) {
        LOG.debug("post data: " + params);
        binding.webView.post(url, params);
    }


    @Override
    public void showAppRedirectDialogDelayed(String url, ResolveInfo info) {
        final ExternalAppAlertDialogFragment dialogFactory =
                ExternalAppAlertDialogFragment.newInstance(url, info);
        // The dialog fragment is created now but shown 500 ms later through the web view's message
        // queue.
        binding.webView.postDelayed(() -> startAppRedirect(dialogFactory), 500);
    }

    @Override
    public void showAppRedirectDialog(String url, ResolveInfo info) {
        startAppRedirect(ExternalAppAlertDialogFragment.newInstance(url, info));
    }

    @Override
    public void onRedirectUrlReached(final String url) {
        finishWithResult(url);
    }

    @Override
    public void finishWithResult(String url) {
        final Intent intent = new Intent();
        // The caller's own extras bundle is passed back unchanged alongside the URL; the result is
        // RESULT_OK even when url is null.
        intent.putExtra("extra:url", url);
        intent.putExtra("extra:caller_extras",
                getIntent().getBundleExtra("extra:caller_extras"));

        setResult(RESULT_OK, intent);
        finish();
    }

    //START LIFECYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The theme is chosen before super.onCreate so it applies to the views created from then
        // on; behaviour 1 selects a theme without an action bar.
        if (intent.getIntExtra("extra:behaviour", 2) == 1) {
            setTheme(R.style.WalletAppTheme_NoActionBar);
        }
        super.onCreate(savedInstanceState);

        binding = WebViewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String url = intent.getStringExtra("extra:url");
        ArrayList<String> resultRedirectUrls = intent.getStringArrayListExtra("extra:result_redirect_urls");
        int behaviour = getIntent().getIntExtra("extra:behaviour", 0);
        String postDataEncoded = intent.getStringExtra("extra:post_data_encoded");
        // Unchecked cast: the extra must hold a serialized Map of strings, or be null when absent.
        Map<String, String> postData = (Map<String, String>) intent.getSerializableExtra("extra:post_data");
        String originProviderName = getIntent().getStringExtra("extra:system");
        boolean postPaidPayment = getIntent().getBooleanExtra("extra:post_paid_payment", false);

        LOG.debug("open url " + url);
        presenter.start(url, resultRedirectUrls, behaviour, postDataEncoded, postData, originProviderName, postPaidPayment);
    }
    //END LIFECYCLE


    private void setupWebView(TokenJavascriptInterface tokenInterface, String url, String title) {
        Intent intent = getIntent();
        CharSequence wantedTitle = getTitleExtra();
        if (wantedTitle != null) {
            setTitle(wantedTitle);
        }
        // An error layout from the intent takes precedence in onReceivedError; 0, the default,
        // means none.
        errorLayoutRes = intent.getIntExtra("extra:error_layout", 0);

        binding.webView.setErrorListener(this);
        // Exposes the token interface to page JavaScript under the name TokenJavascriptInterface.
        binding.webView.getWrappedWebView().addJavascriptInterface(tokenInterface, "TokenJavascriptInterface");
    }

    private void attachCallback() {
        binding.webView.setCallback(this);
    }

    private void attachUrlInterceptor() {
        binding.webView.setUrlInterceptor(this);
    }

    private CharSequence getTitleExtra() {
        CharSequence charSequence = getIntent().getCharSequenceExtra("extra:title");
        // Never returns null: a missing title extra yields an empty string, so setupWebView always
        // sets a title.
        return charSequence == null ? "" : charSequence;
    }

    private void startAppRedirect(ExternalAppAlertDialogFragment dialogFactory) {
        showDialogFragment(dialogFactory, "dlg:app.redirect");
    }

    private void showUrlPage(final String requestedUrl) {
        presenter.onResourceRequested(requestedUrl);
    }

    //START DIALOG LISTENER
    @Override
    public void onDialogButtonClick(AppDialog dialog, int which) {
        // Only the app-redirect dialog is handled here; button clicks from other dialogs are
        // ignored.
        if ("dlg:app.redirect".equals(dialog.getTag())) {
            Bundle bundle = dialog.getArgs();
            String url = bundle.getString("arg.url");

            // Positive with app info opens the URL in the external app and finishes with a null
            // URL. Negative, or positive without app info, loads the URL in the web view instead.
            if ((DialogInterface.BUTTON_POSITIVE == which)) {
                ResolveInfo activityInfo =
                        bundle.getParcelable("arg.app.info");
                if (activityInfo != null) {
                    presenter.openInApp(url, activityInfo.activityInfo);
                    finishWithResult(null);
                    return;
                }
            }
            loadUrlInWebView(url);
        }
    }

    private void loadUrlInWebView(String url) {
        presenter.loadUrl(url);
    }

    @Override
    public void onDialogCancelled(AppDialog dialog) {
        if ("dlg:app.redirect".equals(dialog.getTag())) {
            // Dismissing the dialog behaves like declining it: the URL is loaded in the web view.
            loadUrlInWebView(dialog.getArgs().getString("arg.url"));
        }
    }
    //END DIALOG LISTENER

    @Override
    public Collection<String> getRedirectUrls() {
        return presenter.getRedirectUrls();
    }

    @Override
    public boolean handleUrl(final String url) {
        return presenter.handleUrl(url);
    }

    @Override
    public int onReceivedError(int errorCode, String description, String failingUrl) {
        LOG.debug("onReceivedError:" + errorCode + " " + description + " " + failingUrl);

        AnalyticsScreen screen = getAnalyticsScreen();
        if (screen != null) {
            AnalyticsLogger.logError(screen.getName(), "fail to load page (code %d) - %s", errorCode, description);
        }

        // The returned value is a layout resource: the intent's error layout if one was given,
        // otherwise the offline layout when no network is available and the generic error layout
        // when it is.
        if (errorLayoutRes > 0) {
            return errorLayoutRes;
        }

        return presenter.isNetworkAvailable() ? R.layout.content_web_view_error_generic
                : R.layout.content_web_view_error_offline;
    }

    @Override
    protected boolean onUpPressed() {
        // Up goes straight to the activity's back handling, skipping the web history navigation in
        // onBackPressed below.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        WebBackForwardList backForwardList = binding.webView.getWrappedWebView().copyBackForwardList();
        {
            // DEBUG LOGGING
            LOG.info("onBackPressed, list:");
            // Logs each history entry's URL and original URL; this has no effect on navigation.
            for (int i = 0; i < backForwardList.getSize(); i++) {
                WebHistoryItem item = backForwardList.getItemAtIndex(i);
                LOG.info("  " + item.getUrl() + " | " + item.getOriginalUrl());
            }
        }

        // Normally back steps through web history and only leaves the activity when navigateBack
        // reports nothing to go back to; a pending history clear leaves at once.
        if (!clearHistoryPending) {
            if (!binding.webView.navigateBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showPaypalRedirectProgress() {
        // All three progress screens share the same title and subtitle and differ only in the
        // image.
        binding.progressView.setTitle(getString(R.string.progress_redirect_to_payment, getTitleExtra().toString()));
        binding.progressView.setSubTitle(R.string.progress_take_few_moments);
        binding.progressView.setProgressImage(R.drawable.ic_paypal_large);
        binding.progressView.show();
    }

    @Override
    public void showIdealRedirectProgress() {
        binding.progressView.setTitle(getString(R.string.progress_redirect_to_payment, getTitleExtra().toString()));
        binding.progressView.setSubTitle(R.string.progress_take_few_moments);
        binding.progressView.setProgressImage(R.drawable.ic_ideal_big);
        binding.progressView.show();
    }

    @Override
    public void showSofortRedirectProgress() {
        binding.progressView.setTitle(getString(R.string.progress_redirect_to_payment, getTitleExtra()));
        binding.progressView.setSubTitle(R.string.progress_take_few_moments);
        binding.progressView.setProgressImage(R.drawable.ic_sofort_big);
        binding.progressView.show();
    }

    @Override
    public void requestClearHistory() {
        clearHistoryPending = true;
    }

    @Override
    public void onPageStarted2(String url) {

    }

    @Override
    public void onPageFinished(String url) {
        hideProgress();

        // History is cleared only after the page has finished loading. The flag is reset first, so
        // each request clears history once.
        if (clearHistoryPending) {
            clearHistoryPending = false;
            binding.webView.getWrappedWebView().clearHistory();
        }
    }

    public void hideProgress() {
        binding.progressView.hide();
    }

    @Override
    public void onResourceRequested(String url) {
        // The presenter call is moved onto the main thread, whichever thread delivers this
        // callback.
        runOnUiThread(() -> {
            showUrlPage(url);
        });
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        // The analytics screen comes from the intent and may be null, which onReceivedError checks
        // before logging.
        return (AnalyticsScreen) getIntent().getSerializableExtra("extra:screen");
    }

    @Override
    public void loadPage(String url) {
        binding.webView.loadPage(url);
    }
}
