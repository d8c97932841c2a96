package com.dornetix.liveassist.chat;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat message as the chat page sends it: {"id": "...", "title": "...", "text": "...",
 * "important": true}. A value that is not JSON is taken as the text of a plain message.
 * The ids already handled are kept, so the same message is handled once until reset().
 */
public class ChatMessage {
    private static final Set<String> handledIds = new HashSet<String>();

    private final String id;
    private final String title;
    private final String text;
    private final boolean important;

    public ChatMessage(String json) {
        String id = json;
        String title = "";
        String text = json;
        boolean important = false;
        try {
            JSONObject message = new JSONObject(json);
            text = message.optString("text", "");
            title = message.optString("title", "");
            important = message.optBoolean("important", false);
            id = message.optString("id", json);
        } catch (JSONException | NullPointerException e) {
            // not JSON: the value is the text
        }
        this.id = id;
        this.title = title;
        this.text = text;
        this.important = important;
    }

    public boolean isImportant() {
        return important;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * Forgets the messages handled so far; a new chat session starts afresh.
     */
    public static void reset() {
        synchronized (handledIds) {
            handledIds.clear();
        }
    }

    /**
     * True for a message handled before; the first call for a message marks it handled.
     */
    public static boolean shouldIgnore(ChatMessage message) {
        synchronized (handledIds) {
            return !handledIds.add(String.valueOf(message.id));
        }
    }
}
