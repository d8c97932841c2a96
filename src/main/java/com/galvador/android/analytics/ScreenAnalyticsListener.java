package com.galvador.android.analytics;

/**
 * A module told about tracked screens: every track, and each change to another screen.
 */
public interface ScreenAnalyticsListener {
    void onScreenTracked(AnalyticsScreen screen);

    void onScreenChanged(AnalyticsScreen screen);

    void onReset();
}
