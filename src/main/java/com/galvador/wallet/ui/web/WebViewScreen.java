/*
 * Methods the presenter calls on the in-app browser view: hand over the config, load or POST
 * pages, offer apps that can open a URL, show per-provider redirect progress, and finish with a
 * result URL.
 */
package com.galvador.wallet.ui.web;

import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.Map;

/**
 * The in-app browser as its presenter drives it.
 */
public interface WebViewScreen {

    void onConfigLoaded(WebViewConfig config);

    void onNonBrowserHandlers(List<ResolveInfo> list);

    void postEncodedData(String url, String postData);

    void postData(String url, Map<String, String> params);

    void showAppRedirectDialogDelayed(String url, ResolveInfo info);

    void showAppRedirectDialog(String url, ResolveInfo info);

    void finishWithResult(String url);

    void showPaypalRedirectProgress();

    void showIdealRedirectProgress();

    void showSofortRedirectProgress();

    void requestClearHistory();

    void loadPage(String url);
}
