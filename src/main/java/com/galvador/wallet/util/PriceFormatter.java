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
}
