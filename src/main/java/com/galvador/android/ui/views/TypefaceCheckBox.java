/*
 * Check box that applies the shared typeface attributes from its layout through TypefaceUtils when
 * it is inflated with attributes.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

public class TypefaceCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {

    public TypefaceCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypefaceUtils.applyAttributes(this, attrs);
        }
    }
}
