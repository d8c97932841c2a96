package com.galvador.wallet.analytics;

import java.util.Map;

import events.AnalyticsEvent;

/**
 * An event reported by a web page of the app, with its properties.
 */
public class ErrorMessage extends AnalyticsEvent {

    public ErrorMessage(String event, Map<String, String> properties) {
        super(event);
        if (properties != null) {
            for (Map.Entry<String, String> property : properties.entrySet()) {
                put(property.getKey(), property.getValue());
            }
        }
    }
}
