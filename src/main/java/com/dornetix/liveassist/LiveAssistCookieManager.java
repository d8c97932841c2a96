package com.dornetix.liveassist;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * The chat page keeps its session in cookies, so the chat view accepts them.
 */
public class LiveAssistCookieManager {
    private final CookieManager cookieManager;

    public LiveAssistCookieManager(Context context) {
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }
}
