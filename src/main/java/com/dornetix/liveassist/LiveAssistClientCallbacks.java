package com.dornetix.liveassist;

import android.webkit.WebView;

/**
 * What LiveAssistWebViewClient passes on to the chat view.
 */
public interface LiveAssistClientCallbacks {
    boolean shouldOverrideUrlLoading(WebView view, String url);

    void onPageFinished(WebView view, String url);

    void onLoadResource(String url);
}
