package com.dornetix.liveassist;

import com.dornetix.liveassist.chat.ChatMessage;

/**
 * Told about each chat message that the chat page reports.
 */
public interface ChatMessageListener {
    void onChatMessage(ChatMessage message);
}
