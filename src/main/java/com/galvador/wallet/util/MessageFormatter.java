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

    private static final java.util.regex.Pattern NUMBER = java.util.regex.Pattern.compile("[0-9]+([.,][0-9]+)*");

    /**
     * A value with its unit, e.g. "2.0 GB", or an amount with its currency sign: the numbers in
     * textSize, the rest (unit, sign) in unitSize, both in pixels; "" for null.
     */
    public static CharSequence formatWithSizes(CharSequence text, int textSize, int unitSize) {
        if (text == null) {
            return "";
        }
        android.text.SpannableString styled = new android.text.SpannableString(text);
        styled.setSpan(new android.text.style.AbsoluteSizeSpan(unitSize), 0, text.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        java.util.regex.Matcher number = NUMBER.matcher(text);
        while (number.find()) {
            styled.setSpan(new android.text.style.AbsoluteSizeSpan(textSize), number.start(), number.end(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return styled;
    }
}
