package com.galvador.android.analytics;

import android.content.Context;

/**
 * A module that must be set up once, when it is registered with {@link Analytics}.
 */
public interface AnalyticsSdk {
    void initialize(Context context);
}
