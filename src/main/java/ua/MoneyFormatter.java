package ua;

import android.content.Context;

import java.math.BigDecimal;

/**
 * Amounts come from the backend in minor units (cents) with the number of decimals beside them.
 */
public final class MoneyFormatter {

    private MoneyFormatter() {
    }

    /**
     * 1250 with 2 decimals gives 12.5.
     */
    public static double toMajorUnits(int amount, int decimals) {
        return BigDecimal.valueOf(amount).movePointLeft(decimals).doubleValue();
    }

    /**
     * The amount in minor units with the currency symbol in front, e.g. (1250, 2, "€") gives "€12.50".
     */
    public static String format(Context context, int amount, int decimals, String symbol) {
        String value = BigDecimal.valueOf(amount).movePointLeft(decimals).setScale(Math.max(decimals, 0))
                .toPlainString();
        return (symbol != null ? symbol : "") + value;
    }

    /**
     * The amount in minor units as a plain number, e.g. (1250, 2) gives "12.50".
     */
    public static String format(int amount, int decimals) {
        return format(null, amount, decimals, null);
    }

    /**
     * Same as format with the currency's sign (ISO 4217 code, e.g. "EUR"); style is reserved (0).
     */
    public static String formatCurrency(Context context, int amount, int decimals, String currency, int style) {
        return format(context, amount, decimals,
                new com.galvador.wallet.ui.history.format.DefaultCurrencyFormatter().formatSymbol(currency));
    }
}
