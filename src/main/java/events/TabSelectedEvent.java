package events;

/**
 * A tab of the main screen was selected.
 */
public class TabSelectedEvent extends AnalyticsEvent {

    public TabSelectedEvent(String title) {
        super("tab_selected");
        put("title", title);
    }
}
