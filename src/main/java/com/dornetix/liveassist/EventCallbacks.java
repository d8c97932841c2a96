package com.dornetix.liveassist;

import com.dornetix.liveassist.chat.ChatMessage;

/**
 * Events that the chat page sends through the JavaScript bridge.
 */
public interface EventCallbacks {
    void authorise();

    void onChatMessage(ChatMessage message);

    void onCoBrowseAccepted(String token);

    void onCoBrowseDeclined(String token);

    void onFileTransfer(String token);

    void onRectanglesChanged(LiveAssistTouchTracker map);

    void onStateChanged(ChatState state);
}
