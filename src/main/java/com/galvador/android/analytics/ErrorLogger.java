package com.galvador.android.analytics;

/**
 * Reports caught exceptions to analytics.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable t) {
        Analytics.logException(t);
    }
}
