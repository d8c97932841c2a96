/*
 * A BaseWebView that logs page lifecycle callbacks and forwards start, finish and resource events
 * to an optional PageEventListener. An optional UrlInterceptor may claim navigations first. Setup
 * adds a JavaScript interface and multiple-window support. Popups then open as separate,
 * unattached WebViews, and each URL they request is sent to an external app.
 */
package com.galvador.wallet.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvador.android.ui.views.BaseWebView;
import com.galvador.wallet.analytics.WalletJavascriptInterface;

import ua.Logger2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class WalletWebView extends BaseWebView {

    private static final Logger2 log = Logger2.create(
                    WalletWebView.class.getSimpleName(), false);

    private PageEventListener processListener;
    private UrlInterceptor urlInterceptor;

    public WalletWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onPageCommitVisible(String url) {
        log.debug("onPageCommitVisible " + url);

        super.onPageCommitVisible(url);
    }

    @Override
    protected void onPageFinished(String url) {
        log.debug("onPageFinished " + url);

        // Listeners run before the superclass handling, both here and in onPageStarted.
        if (processListener != null) {
            processListener.onPageFinished(url);
        }

        super.onPageFinished(url);
    }

    @Override
    protected void onPageStarted(String url) {
        log.debug("onPageStarted " + url);

        if (processListener != null) {
            processListener.onPageStarted2(url);
        }

        super.onPageStarted(url);
    }

    @Override
    protected void onReceivedError(int errorCode, String description, String failingUrl) {
        log.debug("onReceivedError " + errorCode + ":" + description + ":" + failingUrl);

        super.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    protected WebResourceResponse shouldInterceptRequest(String url) {
        if (processListener != null) {
            processListener.onResourceRequested(url);
        }

        log.debug("shouldInterceptRequest " + url);

        return super.shouldInterceptRequest(url);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(String url) {
        log.debug("shouldOverrideUrlLoading " + url);

        // Returning true stops the WebView from loading the URL itself once the interceptor has
        // handled it.
        if ((urlInterceptor != null) && urlInterceptor.handleUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(url);
    }

    public void setProcessListener(PageEventListener processListener) {
        this.processListener = processListener;
    }

    @Override
    protected void setUpWebView(WebView webView) {
        super.setUpWebView(webView);
        // The interface is exposed to page scripts as GalvadorJavascriptInterface. onCreateWindow
        // is called only when multiple windows are supported, which is why that setting comes
        // before the popup client.
        webView.addJavascriptInterface(new WalletJavascriptInterface(), "GalvadorJavascriptInterface");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new PopupChromeClient());
    }

    private class PopupChromeClient extends BaseChromeClient {

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new WebView is never added to a layout. The transport hands it to the requesting
            // page, sendToTarget delivers it, and returning true reports that a window was
            // created.
            WebView wv = new WebView(view.getContext());
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setDomStorageEnabled(true);
            wv.setWebViewClient(new ExternalLinkClient());

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(wv);
            resultMsg.sendToTarget();

            return true;
        }
    }

    // Opens every URL requested by a popup window in an external app instead of loading it
    private class ExternalLinkClient extends WebViewClient {

        private void openExternally(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                // When no app can handle the URL, the exception is logged and nothing else
                // happens.
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                log.debug("Opener: no app handles " + url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            log.debug("Opener: onPageStarted " + url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            log.debug("Opener: shouldInterceptRequest " + url);
            openExternally(url);
            // The empty text/plain response keeps the popup from loading anything itself.
            InputStream data = new ByteArrayInputStream(new byte[0]);
            return new WebResourceResponse(
                    "text/plain",
                    "UTF-8",
                    data);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            log.debug("Opener: shouldOverrideUrlLoading " + url);
            openExternally(url);
            // Returning true keeps the popup from navigating after the URL is sent out.
            return true;
        }
    }

    public interface PageEventListener {

        void onPageStarted2(String url);
        void onPageFinished(String url);
        void onResourceRequested(String url);
    }

    public interface UrlInterceptor {

        boolean handleUrl(String url);
    }

    public void setUrlInterceptor(UrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }
}
