package com.galvador.wallet.ui.payment;

import java.io.Serializable;

/**
 * Auto top-up settings as chosen: when the balance falls below the threshold, the amount is
 * topped up, at most up to the monthly limit (all in minor units).
 */
public class AutoTopUpOptions implements Serializable {

    private final int threshold;
    private final int amount;
    private final int limit;

    public AutoTopUpOptions(int threshold, int amount, int limit) {
        this.threshold = threshold;
        this.amount = amount;
        this.limit = limit;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getAmount() {
        return amount;
    }

    public int getLimit() {
        return limit;
    }
}
