package util;

import android.content.Context;

import ua.MoneyFormatter;

/**
 * Auto top-up amounts (minor units, two decimals) with the currency symbol.
 */
public final class BalanceFormatter {

    private BalanceFormatter() {
    }

    public static String format(Context context, int amount, String currency) {
        return MoneyFormatter.format(context, amount, 2, currency);
    }
}
