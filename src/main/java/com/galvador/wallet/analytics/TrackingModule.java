package com.galvador.wallet.analytics;

import android.view.View;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.analytics.AnalyticsTracker;
import com.galvador.android.analytics.ScreenAnalyticsListener;

import events.AnalyticsEvent;
import properties.UserProperty;
import ua.Logger2;

/**
 * Base of the app's tracking modules: each writes its own kind of call to the log under the
 * module's tag and ignores the others.
 */
abstract class TrackingModule implements AnalyticsTracker, ScreenAnalyticsListener {

    protected final Logger2 log = Logger2.create(getClass().getSimpleName(), false);

    @Override
    public void maskViews(View... views) {
    }

    @Override
    public void setUserProperty(UserProperty property) {
    }

    @Override
    public void sendEvent(AnalyticsEvent event) {
    }

    @Override
    public void sendBreadcrumb(String name, String category) {
    }

    @Override
    public void sendException(String msg, Throwable t) {
    }

    @Override
    public void setUserId(String accessToken) {
    }

    @Override
    public void onScreenTracked(AnalyticsScreen screen) {
    }

    @Override
    public void onScreenChanged(AnalyticsScreen screen) {
    }

    @Override
    public void onReset() {
    }
}
