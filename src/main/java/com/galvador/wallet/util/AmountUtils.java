package com.galvador.wallet.util;

import com.galvador.wallet.api.model.Money;

import java.math.BigDecimal;

/**
 * Amounts as plain numbers, to compare them.
 */
public final class AmountUtils {

    private AmountUtils() {
    }

    /**
     * The money's amount; null without money.
     */
    public static Double toDouble(Money money) {
        return money != null ? money.getAmount() : null;
    }

    /**
     * An amount in minor units as a plain number, e.g. (1250, 2) gives 12.5.
     */
    public static Double scaledToDouble(int amount, int decimals) {
        return BigDecimal.valueOf(amount).movePointLeft(decimals).doubleValue();
    }
}
