/*
 * Text view that applies the shared typeface attributes and lets a MultiClickGuard decide whether
 * each click goes through. Accepted clicks are reported to ClickTracker and then handled normally.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvador.wallet.R;
import util.ClickTracker;
import util.MultiClickGuard;

public class TypefaceTextView extends AppCompatTextView {

    private final MultiClickGuard multiClickGuard = new MultiClickGuard();
    /**
     * Sent to ClickTracker with each accepted click; it stays 500 unless clickFeedbackDuration
     * sets it.
     */
    private int fontWeight = 500;

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypefaceUtils.applyAttributes(this, attrs);
            // The guard reads its own settings from the same attribute set.
            multiClickGuard.readAttributes(getContext(), attrs);
            final TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.clickFeedback);
            fontWeight = attributes.getInt(R.styleable.clickFeedback_clickFeedbackDuration, 500);
            attributes.recycle();
        }
    }

    @Override
    public boolean performClick() {
        if (multiClickGuard.canClick()) {
            ClickTracker.trackClick(this, fontWeight);
            return super.performClick();
        }
        // A refused click reports nothing, reaches no click listener and is returned as unhandled.
        return false;
    }

    /**
     * Sets the minimum interval between clicks to prevent multiple taps.
     */
    public void setMultiClickDelay(long delayMillis) {
        multiClickGuard.setDelay(delayMillis);
    }
}
