package com.adyen.checkout.onlinebankingcz;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;

public final class R {
    private R() {
    }
}
