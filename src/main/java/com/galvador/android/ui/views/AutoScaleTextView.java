package com.galvador.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The {@code AutoScaleTextView} class is a {@link TypefaceTextView}
 * that will attempt to scale the text size down in case the text would
 * otherwise be shown in more than one line.
 */
public class AutoScaleTextView extends TypefaceTextView {

    /**
     * True during onMeasure so the shrinking steps do not overwrite defaultTextSize.
     */
    private boolean measuring = false;

    private float defaultTextSize = 0;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        captureTextSize();
    }

    private void captureTextSize() {
        defaultTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each pass starts again from the default size, so text can grow back when more width is
        // offered.
        measuring = true;
        // Reset the text size before starting to measure:
        if (getTextSize() != defaultTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }

        // Measure using default size:
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Check the number of lines needed to show text; stops at 2px, as text with a line break
        // never fits one line:
        while (getLayout() != null && getLayout().getLineCount() > 1 && getTextSize() > 2) {
            // Decrease the text size:
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 2);

            // Re-measure:
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        measuring = false;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!measuring) {
            captureTextSize();
        }
    }
}
