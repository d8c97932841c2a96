package com.adyen.checkout.payeasy;

public final class R {
    private R() {
    }
}
