/*
 * Immutable styled text. The markup is parsed once in the constructor with HtmlCompat in compact
 * mode, and every CharSequence and Spanned call is handed to that parsed result. The object can
 * therefore be passed anywhere a Spanned is accepted.
 */
package com.galvador.wallet.util;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * A text with simple HTML marks (<b>, <i>, <font>) shown styled.
 */
public class FormattedText implements Spanned {

    private final Spanned text;

    public FormattedText(CharSequence source) {
        // A null source becomes the empty string, so the wrapper always has text to delegate to.
        text = HtmlCompat.fromHtml(source == null ? "" : source.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT);
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Gives the plain text without the HTML tags and without any styling.
        return text.toString();
    }

    @Override
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        // The spans are those HtmlCompat created from the markup; nothing can be added later
        // because the wrapped text is never exposed.
        return text.getSpans(start, end, type);
    }

    @Override
    public int getSpanStart(Object tag) {
        return text.getSpanStart(tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return text.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return text.getSpanFlags(tag);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return text.nextSpanTransition(start, limit, type);
    }
}
