package com.dornetix.liveassist;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Passes the chat page's navigation, page finish and resource loads on to the callbacks. Resources
 * of the chat page's own host are part of the chat and are not passed on; only http(s) resources of
 * other hosts are.
 */
public class LiveAssistWebViewClient extends WebViewClient {
    private final LiveAssistClientCallbacks callbacks;

    public LiveAssistWebViewClient(LiveAssistClientCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return callbacks.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return callbacks.shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callbacks.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (url == null || !url.startsWith("http")) {
            return;
        }
        String pageUrl = view.getUrl();
        String pageAuthority = pageUrl == null ? null : Uri.parse(pageUrl).getAuthority();
        if (pageAuthority == null || !pageAuthority.equals(Uri.parse(url).getAuthority())) {
            callbacks.onLoadResource(url);
        }
    }
}
