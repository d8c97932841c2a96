/*
 * Holds an event name and the parameters that subclasses add through put, which returns the event
 * for chaining. Parameters keep their insertion order, and toString prints the name followed by
 * the map.
 */
package events;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: a name and its parameters.
 */
public class AnalyticsEvent {

    private final String name;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    protected AnalyticsEvent put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return name + params;
    }
}
