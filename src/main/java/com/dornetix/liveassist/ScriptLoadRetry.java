/*
 * Runs one delayed check for the page script: it evaluates isAndroid() and passes the answer to
 * ScriptLoadCallback, which schedules any retry.
 */
package com.dornetix.liveassist;

import android.util.Log;

/**
 * Check to see if the javascript has loaded
 *
 */
 class ScriptLoadRetry implements Runnable {
     final LiveAssistWebView webView;
     final int attempt;
     final LiveAssistWebView view;

    ScriptLoadRetry(LiveAssistWebView webView, int attempt, LiveAssistWebView view) {
        this.webView = webView;
        this.attempt = attempt;
        this.view = view;
    }

    @Override
    public void run() {
        Log.d("LiveAssistWebView", "Load Live Assist Javascript attempt [" + attempt + "]");
        // Attempts 0 to 9 run; attempt 10 only logs and ends the chain.
        if (attempt >= 10) {
            Log.e("LiveAssistWebView", "Failed waiting for javascript to load");
            return;
        }
        view.evaluateJavascript("isAndroid();", new ScriptLoadCallback(this));
    }
}
