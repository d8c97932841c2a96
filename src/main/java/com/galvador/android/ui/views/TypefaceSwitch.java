/*
 * Switch that applies the shared typeface attributes from its layout through TypefaceUtils when it
 * is inflated with attributes.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class TypefaceSwitch extends SwitchCompat {
    public TypefaceSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypefaceUtils.applyAttributes(this, attrs);
        }
    }
}
