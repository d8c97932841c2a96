package com.dornetix.liveassist;

import android.text.TextUtils;

/**
 * Settings of one chat: the account (its id is the chat tag id), the sections the chat is shown
 * for, and the chat style. The host app may add a chat window for authenticated chats and turn the
 * default notifications off.
 */
public class ChatSession {
    private final int accountId;
    private String[] sections;
    private final ChatStyle chatStyle;
    private ChatWindow chatWindow;
    private boolean defaultNotifications = true;
    LiveAssistCookieManager cookieManager;
    public ViewLoadedCallback viewLoadedCallback;

    public ChatSession(int accountId, String[] sections, ChatStyle chatStyle) {
        this.accountId = accountId;
        this.sections = sections;
        this.chatStyle = chatStyle;
    }

    public void setSections(String[] sections) {
        this.sections = sections;
    }

    /**
     * The sections joined by commas, as the page's setSection takes them.
     */
    public String getSection() {
        return sections == null ? "" : TextUtils.join(",", sections);
    }

    public String getTagId() {
        return String.valueOf(accountId);
    }

    public ChatStyle getChatStyle() {
        return chatStyle;
    }

    public ChatWindow getChatWindow() {
        return chatWindow;
    }

    public void setChatWindow(ChatWindow chatWindow) {
        this.chatWindow = chatWindow;
    }

    public boolean usesDefaultNotifications() {
        return defaultNotifications;
    }

    public void setUseDefaultNotifications(boolean defaultNotifications) {
        this.defaultNotifications = defaultNotifications;
    }
}
