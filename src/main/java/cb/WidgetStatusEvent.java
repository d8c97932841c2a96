package cb;

import events.AnalyticsEvent;

/**
 * A home-screen widget was put on (true) or the last one taken off (false) the home screen.
 */
public class WidgetStatusEvent extends AnalyticsEvent {

    public WidgetStatusEvent(boolean enabled) {
        super("widget_status");
        put("enabled", enabled);
    }
}
