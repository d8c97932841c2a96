/*
 * Material text input field that applies the shared typeface attributes from its layout. It
 * implements TextSettable by handing the text and the monospace flag to ClickTracker.applyText
 * instead of setting the text directly.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import text.TextSettable;
import util.ClickTracker;

public class TypefaceEditText extends TextInputEditText implements TextSettable {
    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypefaceUtils.applyAttributes(this, attrs);
        }
    }


    @Override
    public void setTextWithTypeface(CharSequence text, boolean enableMonoSpace) {
        ClickTracker.applyText(this, text, enableMonoSpace);
    }
}
