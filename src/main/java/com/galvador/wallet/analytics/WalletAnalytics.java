/*
 * Forwards each AnalyticsTracker call unchanged to the tracker given at construction. It holds the
 * activity only to check, when masking, whether the activity is finishing.
 */
package com.galvador.wallet.analytics;

import android.app.Activity;
import android.view.View;

import com.galvador.android.analytics.AnalyticsTracker;

import events.AnalyticsEvent;
import properties.UserProperty;

/**
 * An activity's tracker: hands the calls to the given tracker, and masks views only while the
 * activity is not finishing.
 */
public class WalletAnalytics implements AnalyticsTracker {

    private final Activity activity;
    /**
     * Does all the actual tracking; this class keeps no state of its own beyond the two
     * references.
     */
    private final AnalyticsTracker tracker;

    public WalletAnalytics(Activity activity, AnalyticsTracker tracker) {
        this.activity = activity;
        this.tracker = tracker;
    }

    @Override
    public void maskViews(View... views) {
        // Checked on each call, so once the activity is finishing, later mask requests are skipped
        // while all the other calls still pass through.
        if (!activity.isFinishing()) {
            tracker.maskViews(views);
        }
    }

    @Override
    public void setUserProperty(UserProperty property) {
        tracker.setUserProperty(property);
    }

    @Override
    public void sendEvent(AnalyticsEvent event) {
        tracker.sendEvent(event);
    }

    @Override
    public void sendBreadcrumb(String name, String category) {
        tracker.sendBreadcrumb(name, category);
    }

    @Override
    public void sendException(String msg, Throwable t) {
        tracker.sendException(msg, t);
    }

    @Override
    public void setUserId(String accessToken) {
        tracker.setUserId(accessToken);
    }
}
