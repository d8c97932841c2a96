package com.galvador.wallet.ui.web;

import com.galvador.wallet.auth.TokenJavascriptInterface;

/**
 * How the in-app browser is set up for one page: the token bridge for the page's scripts, the
 * page, its title, and whether redirect URLs end the screen and app links are offered.
 */
public class WebViewConfig {

    private final TokenJavascriptInterface tokenInterface;
    private final String url;
    private final String title;
    private final boolean callbackEnabled;
    private final boolean urlInterceptorEnabled;

    public WebViewConfig(TokenJavascriptInterface tokenInterface, String url, String title,
                         boolean callbackEnabled, boolean urlInterceptorEnabled) {
        this.tokenInterface = tokenInterface;
        this.url = url;
        this.title = title;
        this.callbackEnabled = callbackEnabled;
        this.urlInterceptorEnabled = urlInterceptorEnabled;
    }

    public TokenJavascriptInterface getTokenInterface() {
        return tokenInterface;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCallbackEnabled() {
        return callbackEnabled;
    }

    public boolean isUrlInterceptorEnabled() {
        return urlInterceptorEnabled;
    }
}
