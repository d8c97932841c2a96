package com.galvador.android.analytics;

import java.util.Locale;

/**
 * Reports an error that a screen met (no exception) to analytics.
 */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static void logError(String screen, String format, Object... args) {
        Analytics.getTracker().sendException(screen + ": " + String.format(Locale.US, format, args), null);
    }
}
