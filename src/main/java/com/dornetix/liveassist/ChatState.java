package com.dornetix.liveassist;

import java.util.Locale;

/**
 * State of the chat session as the chat page reports it (by name, in any letter case).
 */
public enum ChatState {
    UNKNOWN,
    OFFLINE,
    ONLINE,
    WAITING,
    CHATTING,
    RESUME,
    ENDED;

    /**
     * A value that names no state, or null, gives UNKNOWN.
     */
    public static ChatState fromValue(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        try {
            return valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return UNKNOWN;
        }
    }
}
