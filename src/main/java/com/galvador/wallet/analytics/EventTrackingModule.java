/*
 * Writes each analytics event, as its toString gives it, and each breadcrumb with its category to
 * the info log; other tracking calls do nothing.
 */
package com.galvador.wallet.analytics;

import events.AnalyticsEvent;

/**
 * Tracks events and breadcrumbs.
 */
public class EventTrackingModule extends TrackingModule {

    @Override
    public void sendEvent(AnalyticsEvent event) {
        log.info("event " + event);
    }

    @Override
    public void sendBreadcrumb(String name, String category) {
        log.info("breadcrumb " + name + " (" + category + ")");
    }
}
