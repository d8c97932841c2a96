package com.galvador.wallet.util;

import android.content.Context;

import java.util.Locale;

/**
 * Texts with amounts and arguments filled in.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /**
     * An amount with two decimals after its currency sign, e.g. "€2.50"; a negative amount keeps
     * its minus in front ("-€2.50").
     */
    public static String formatAmount(double amount, String currencySign) {
        String sign = currencySign == null ? "" : currencySign;
        String digits = String.format(Locale.US, "%.2f", Math.abs(amount));
        return (amount < 0 ? "-" : "") + sign + digits;
    }

    /**
     * Same as formatAmount; payments are shown the way charges are.
     */
    public static String formatMoney(double amount, String currencySign) {
        return formatAmount(amount, currencySign);
    }

    public static String format(Context context, int stringRes, Object... args) {
        return context.getString(stringRes, args);
    }

    /**
     * A backend text with its simple markup (bold, italic, line breaks) applied; "" for null.
     */
    public static CharSequence format(String text) {
        return text == null ? "" : androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT);
    }
}
