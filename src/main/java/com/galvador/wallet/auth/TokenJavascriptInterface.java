package com.galvador.wallet.auth;

import android.webkit.JavascriptInterface;

import com.galvador.wallet.api.model.Token;

import hb.TokenRepository;

public class TokenJavascriptInterface {

    private final TokenRepository tokenRepository;
    private final SessionManager sessionManager;

    public TokenJavascriptInterface(TokenRepository tokenRepository, SessionManager sessionManager) {
        this.tokenRepository = tokenRepository;
        this.sessionManager = sessionManager;
    }

    /**
     * Called by JavaScript in the web app, inside the WebView.
     * @return the access token, or null if there is none
     */
    @JavascriptInterface
    public String getAccessToken() {
        final Token token = this.tokenRepository.getToken();
        return token != null ? token.getAccessToken() : null;
    }

    /**
     * Called by JavaScript in the web app, inside the WebView.
     * Refreshes the session first.
     * @return the access token, or null if there is none
     */
    @JavascriptInterface
    public String refreshAndGetAccessToken() {
        this.sessionManager.refresh(null);
        return getAccessToken();
    }
}
