package com.dornetix.liveassist;

/**
 * The host app's side of an authenticated chat: asked to authorise the user when the page requests
 * it.
 */
public interface ChatWindow {
    void authorise(ChatAuthCallback callback);
}
