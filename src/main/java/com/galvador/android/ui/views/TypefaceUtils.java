/*
 * Maps a weight number to a system sans-serif typeface and applies it either to a whole TextView,
 * from code or from the typefaceWeight XML attribute, or to a text through a private span.
 * getTypeface creates a new Typeface on each call, and its Context parameter is not read.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvador.wallet.R;

/**
 * The app's typefaces by weight: 0 light, 1 regular, 2 medium, 3 semibold, 4 bold. Other values
 * give regular.
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    /**
     * Applies the typefaceWeight attribute, if the XML sets one.
     */
    public static void applyAttributes(TextView view, AttributeSet attrs) {
        // The styled attributes are recycled only after the value has been read.
        TypedArray attributes = view.getContext().obtainStyledAttributes(attrs, R.styleable.TypefaceView);
        if (attributes.hasValue(R.styleable.TypefaceView_typefaceWeight)) {
            // The default 1 is never used, because hasValue was checked first; without the
            // attribute, the view keeps the typeface it already has.
            setTypefaceStyle(view, attributes.getInt(R.styleable.TypefaceView_typefaceWeight, 1));
        }
        attributes.recycle();
    }

    public static Typeface getTypeface(Context context, int weight) {
        switch (weight) {
            case 0:
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case 2:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case 3:
                // Weight 3 asks for the medium family with bold style; weight 4 asks for the plain
                // family in bold.
                return Typeface.create("sans-serif-medium", Typeface.BOLD);
            case 4:
                return Typeface.create("sans-serif", Typeface.BOLD);
            // Covers 1 and any other number, e.g. -1 or 7.
            default:
                return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }

    /**
     * The error text in the typeface of the given weight.
     */
    public static CharSequence styleError(Context context, CharSequence error, int style) {
        // style is a weight, read as getTypeface reads it.
        SpannableString styled = new SpannableString(error);
        styled.setSpan(new TypefaceSpan(getTypeface(context, style)), 0, styled.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    public static void setTypefaceStyle(TextView view, int weight) {
        view.setTypeface(getTypeface(view.getContext(), weight));
    }

    /**
     * Sets the typeface for measuring as well as for drawing, so that line breaks are worked out
     * with the same glyph widths that are drawn.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        TypefaceSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }
}
