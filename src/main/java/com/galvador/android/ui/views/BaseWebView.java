/*
 * Wraps a WebView with JavaScript and DOM storage switched on, and routes its client callbacks
 * through BaseClient to protected hooks that subclasses override. Before each load, post or back
 * step, hideError removes any error layout and shows the WebView again. Redirect URLs come from
 * the UrlCallback and are checked by prefix both before navigation (shouldOverrideUrlLoading) and
 * once a page has started (onPageStarted). Main-frame errors ask the ErrorListener for a layout,
 * and a nonzero one replaces the page until the next load.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * A frame around a WebView. Page events reach the protected hooks; a URL that starts with one of
 * the callback's redirect URLs goes to the callback instead of being loaded; a page that fails to
 * load is covered by the layout that the error listener picks, until the next load.
 */
public class BaseWebView extends FrameLayout {

    /**
     * Fills the whole frame; callers reach it through getWrappedWebView.
     */
    private final WebView webView;
    /**
     * The inflated error layout while one is shown, else null; there is at most one at a time
     * because showError hides the previous one first.
     */
    private View errorView;
    private ErrorListener errorListener;
    private UrlCallback callback;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // setUpWebView is protected and is called from this constructor, so an override runs
        // before the subclass's own fields are initialised.
        setUpWebView(webView);
    }

    protected void setUpWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BaseClient());
        webView.setWebChromeClient(new BaseChromeClient());
    }

    public WebView getWrappedWebView() {
        return webView;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setCallback(UrlCallback callback) {
        this.callback = callback;
    }

    public void loadPage(String url) {
        hideError();
        webView.loadUrl(url);
    }

    /**
     * Posts the parameters form-encoded (UTF-8).
     */
    public void post(String url, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // The separator goes only between pairs, so {a=1, b=x y} becomes "a=1&b=x+y", in
                // the map's iteration order.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset that every Java platform must support, so this only rewraps a
            // checked exception.
            throw new IllegalStateException(e);
        }
        postEncoded(url, body.toString());
    }

    /**
     * postData must already be form-encoded; its UTF-8 bytes are sent as the POST body.
     */
    public void postEncoded(String url, String postData) {
        hideError();
        webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @return false when there is no page to go back to.
     */
    public boolean navigateBack() {
        // With no history, nothing changes, not even a shown error view.
        if (!webView.canGoBack()) return false;
        hideError();
        webView.goBack();
        return true;
    }

    protected void onPageStarted(String url) {
        // Reached without shouldOverrideUrlLoading, e.g. after a POST.
        if (isRedirectUrl(url)) {
            // Stops the load so the redirect page itself is not shown before the callback takes
            // over.
            webView.stopLoading();
            // callback is not null here, because isRedirectUrl returns false when there is no
            // callback.
            callback.onRedirectUrlReached(url);
        }
    }

    protected void onPageFinished(String url) {
    }

    protected void onPageCommitVisible(String url) {
    }

    protected void onReceivedError(int errorCode, String description, String failingUrl) {
        // Without a listener, a failed page stays visible as the WebView drew it.
        if (errorListener == null) return;
        int layout = errorListener.getErrorLayout(errorCode, description, failingUrl);
        if (layout != 0) {
            showError(layout);
        }
    }

    protected WebResourceResponse shouldInterceptRequest(String url) {
        return null;
    }

    /**
     * Returning true cancels the WebView's own load of that URL.
     */
    protected boolean shouldOverrideUrlLoading(String url) {
        if (isRedirectUrl(url)) {
            callback.onRedirectUrlReached(url);
            return true;
        }
        return false;
    }

    private boolean isRedirectUrl(String url) {
        // With no callback, or a null list, no URL counts as a redirect.
        Collection<String> redirectUrls = callback == null ? null : callback.getRedirectUrls();
        if (url == null || redirectUrls == null) return false;
        for (String redirectUrl : redirectUrls) {
            // A prefix match, so a redirect entry also matches the same URL with a query string
            // appended.
            if (url.startsWith(redirectUrl)) return true;
        }
        return false;
    }

    private void showError(int layout) {
        hideError();
        // Inflated against this frame for its layout params, but not attached, so that addView
        // below adds it exactly once.
        errorView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(errorView);
        // GONE rather than INVISIBLE, so the WebView takes no space under the error layout.
        webView.setVisibility(GONE);
    }

    private void hideError() {
        if (errorView != null) {
            removeView(errorView);
            errorView = null;
        }
        // Runs even when no error view exists, so any load makes the WebView visible.
        webView.setVisibility(VISIBLE);
    }

    /**
     * Forwards each WebView callback to the outer hook of the same name, dropping the WebView
     * argument.
     */
    private class BaseClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            BaseWebView.this.onPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            BaseWebView.this.onPageFinished(url);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            BaseWebView.this.onPageCommitVisible(url);
        }

        /**
         * The framework calls this one for main-frame errors only.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            BaseWebView.this.onReceivedError(errorCode, description, failingUrl);
        }

        @Override
        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Null lets the WebView fetch the request itself.
            return BaseWebView.this.shouldInterceptRequest(url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return BaseWebView.this.shouldOverrideUrlLoading(url);
        }
    }

    /**
     * Adds nothing to WebChromeClient; it is protected so that subclasses can extend it.
     */
    protected class BaseChromeClient extends WebChromeClient {
    }

    /**
     * Picks the layout shown over a page that failed to load; 0 keeps the page. Implement either
     * method.
     */
    public interface ErrorListener {

        /**
         * Delegates to onReceivedError, so an implementer who overrides neither method gets 0, and
         * one who overrides this method makes the other unused.
         */
        default int getErrorLayout(int errorCode, String description, String failingUrl) {
            return onReceivedError(errorCode, description, failingUrl);
        }

        default int onReceivedError(int errorCode, String description, String failingUrl) {
            return 0;
        }
    }

    public interface UrlCallback {

        /**
         * Read on every URL check, so the list can change between loads.
         */
        Collection<String> getRedirectUrls();

        void onRedirectUrlReached(String url);
    }
}
