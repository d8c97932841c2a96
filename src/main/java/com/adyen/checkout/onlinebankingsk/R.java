package com.adyen.checkout.onlinebankingsk;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;

public final class R {
    private R() {
    }
}
