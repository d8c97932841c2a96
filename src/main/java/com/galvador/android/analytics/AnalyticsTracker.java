package com.galvador.android.analytics;

import android.view.View;

import events.AnalyticsEvent;
import properties.UserProperty;

/**
 * A module that receives events, errors and user data from {@link Analytics}.
 */
public interface AnalyticsTracker {
    void maskViews(View... views);

    void setUserProperty(UserProperty property);

    void sendEvent(AnalyticsEvent event);

    void sendBreadcrumb(String name, String category);

    void sendException(String msg, Throwable t);

    void setUserId(String accessToken);
}
