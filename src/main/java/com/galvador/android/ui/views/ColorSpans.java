/*
 * Wraps a text in a SpannableString that has one foreground colour span covering it from start to
 * end.
 */
package com.galvador.android.ui.views;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a whole text.
 */
public final class ColorSpans {

    private ColorSpans() {
    }

    public static Spannable colorize(CharSequence text, int color) {
        SpannableString colored = new SpannableString(text);
        // With exclusive ends, text inserted later at either edge stays uncoloured.
        colored.setSpan(new ForegroundColorSpan(color), 0, colored.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colored;
    }
}
