package com.dornetix.liveassist;

/**
 * Result of ChatWindow.authorise; both results are optional to handle.
 */
public abstract class ChatAuthCallback {
    public void onAuthorised(String authCode) {
    }

    public void onCancelled() {
    }
}
