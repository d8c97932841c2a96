package com.dornetix.liveassist;

/**
 * How the chat window shows: AUTO picks full screen on small screens (attr chatStyle, by ordinal).
 */
public enum ChatStyle {
    AUTO,
    FULL_SCREEN,
    POPUP
}
