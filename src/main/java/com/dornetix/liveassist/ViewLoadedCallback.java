package com.dornetix.liveassist;

/**
 * Told once the chat page's script has loaded and the session settings were sent to it.
 */
public interface ViewLoadedCallback {
    void onViewLoaded(LiveAssistWebView view);
}
