/*
 * Writes each screen change, by the screen's name, and each reset to the info log; other tracking
 * calls do nothing.
 */
package com.galvador.wallet.analytics;

import com.galvador.android.analytics.AnalyticsScreen;

/**
 * Tracks screen changes.
 */
public class ScreenTrackingModule extends TrackingModule {

    @Override
    public void onScreenChanged(AnalyticsScreen screen) {
        log.info("screen " + screen.getName());
    }

    @Override
    public void onReset() {
        log.info("screen reset");
    }
}
