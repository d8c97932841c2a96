package com.galvador.wallet.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

/**
 * Texts around prices: amounts with a smaller currency symbol and the "updated" label.
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    /**
     * The string resource with its styling kept.
     */
    public static CharSequence getText(Context context, int res) {
        return context.getText(res);
    }

    /**
     * The formatted amount with each occurrence of the currency symbol at 60 % size.
     */
    public static CharSequence formatAmount(CharSequence amount, String symbol) {
        SpannableString text = new SpannableString(amount);
        if (!TextUtils.isEmpty(symbol)) {
            String s = amount.toString();
            for (int i = s.indexOf(symbol); i >= 0; i = s.indexOf(symbol, i + symbol.length())) {
                text.setSpan(new RelativeSizeSpan(0.6f), i, i + symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /**
     * A price with what it is per, e.g. ("€15.00", "/month") gives "€15.00/month".
     */
    public static CharSequence format(Context context, String price, String suffix) {
        return (price != null ? price : "") + (suffix != null ? suffix : "");
    }

    /**
     * The label under the balance: when it was last synced; empty without a time.
     */
    public static String formatLabel(String syncTime) {
        return TextUtils.isEmpty(syncTime) ? "" : "Updated " + syncTime;
    }

    /**
     * How whole numbers are written in the locale (no grouping), e.g. to read a voucher code.
     */
    public static java.text.NumberFormat format(Context context, java.util.Locale locale) {
        java.text.NumberFormat digits = java.text.NumberFormat.getIntegerInstance(locale);
        digits.setGroupingUsed(false);
        return digits;
    }

    /**
     * The string resource with the value put in; an empty value gives "".
     */
    public static String formatTemplate(Context context, int res, String value) {
        return TextUtils.isEmpty(value) ? "" : context.getString(res, value);
    }

    /**
     * A backend text with its simple markup applied; null stays null.
     */
    public static CharSequence toDisplayText(String text) {
        return text == null ? null : androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT);
    }

    /**
     * The price with its currency symbol shown smaller (as formatAmount).
     */
    public static CharSequence withSymbol(CharSequence price, String symbol) {
        return formatAmount(price, symbol);
    }

    /**
     * A number of months as words, e.g. "3 months".
     */
    public static String formatPeriod(Context context, Integer months) {
        int count = months != null ? months : 0;
        return context.getResources().getQuantityString(com.galvador.wallet.R.plurals.price_period_months, count, count);
    }

    /**
     * The string resource with the two values put in.
     */
    public static String format(Context context, int res, String first, String second) {
        return context.getString(res, first, second);
    }

    /**
     * A product's name as shown (e.g. in the widget's plan row); empty for none.
     */
    public static CharSequence format(String productName) {
        return productName != null ? productName.trim() : "";
    }

    /**
     * A data amount in bytes with the given decimals and the largest unit it reaches (1024 each),
     * e.g. 1610612736 with 2 decimals gives "1.50 GB"; whole bytes have no decimals ("512 B").
     */
    public static String format(Context context, long bytes, int decimals) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return bytes + " " + units[0];
        }
        return String.format(java.util.Locale.US, "%." + decimals + "f %s", value, units[unit]);
    }
}
