package lb;

import java.util.Map;

/**
 * A push message's data payload: "title" and "message" (the text shown), "link" (the deep link
 * the notification opens) and "id" (the notification's id; a message with the same id replaces it).
 */
public class PushMessage {

    private final int id;
    private final String title;
    private final String message;
    private final String link;

    private PushMessage(int id, String title, String message, String link) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.link = link;
    }

    /**
     * A missing or malformed id becomes one derived from the text, so the same text shows once.
     */
    public static PushMessage fromData(Map<String, String> data) {
        String title = data.get("title");
        String message = data.get("message");
        int id;
        try {
            id = Integer.parseInt(data.get("id"));
        } catch (NumberFormatException e) {
            id = (title + "\n" + message).hashCode();
        }
        return new PushMessage(id, title, message, data.get("link"));
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "PushMessage{id=" + id + ", title=" + title + ", message=" + message + ", link=" + link + '}';
    }
}
