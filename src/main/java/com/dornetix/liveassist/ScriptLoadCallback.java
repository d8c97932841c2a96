/*
 * Handles the result of one isAndroid() check: any answer other than true schedules the next
 * attempt, and true runs the setup scripts and notifies the session callback.
 */
package com.dornetix.liveassist;

import android.util.Log;
import android.webkit.ValueCallback;

class ScriptLoadCallback implements ValueCallback<String> {
    final ScriptLoadRetry retry;

    ScriptLoadCallback(ScriptLoadRetry retry) {
        this.retry = retry;
    }

    @Override
    public void onReceiveValue(String value) {
        // evaluateJavascript returns JSON, so a boolean true arrives as the string true.
        if (value == null || !value.equalsIgnoreCase("true")) {
            // The javascript has not loaded yet, so attempts again in 1 second
            retry.webView.scheduleScriptCheck(retry.attempt + 1);
        } else {
            retry.webView.applyUserAgent();
            retry.webView.addMutationObserver2();
            retry.webView.addLivePerson2();
            retry.webView.setSection2();

            final ChatSession config = retry.webView.config;
            final LiveAssistWebView view = retry.view;
            ViewLoadedCallback listener = config.viewLoadedCallback;
            if (listener != null) {
                // Runs before the setup scripts execute, since those are only queued.
                listener.onViewLoaded(view);
            }
            Log.d("LiveAssistWebView", "Loaded Live Assist Javascript");
        }
    }
}
