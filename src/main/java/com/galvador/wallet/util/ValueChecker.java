package com.galvador.wallet.util;

/**
 * Keeps values within a known set.
 */
public final class ValueChecker {

    private ValueChecker() {
    }

    /**
     * The value when it is one of the allowed ones, else the fallback.
     */
    public static int checkValue(int value, int fallback, int[] allowed) {
        for (int a : allowed) {
            if (a == value) {
                return value;
            }
        }
        return fallback;
    }
}
