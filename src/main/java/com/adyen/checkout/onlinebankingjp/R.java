package com.adyen.checkout.onlinebankingjp;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;

public final class R {
    private R() {
    }
}
