package com.dornetix.liveassist;

/**
 * Told when the state of the chat session changes.
 */
public interface ChatStateListener {
    void onStateChanged(ChatState state);
}
