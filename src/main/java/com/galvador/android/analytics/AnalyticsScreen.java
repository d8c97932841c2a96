package com.galvador.android.analytics;

/**
 * A screen as the analytics modules see it.
 */
public interface AnalyticsScreen {
    String getName();
}
