/*
 * Text input layout that sets its typeface from a font weight attribute. It styles every non-null
 * error message through TypefaceUtils using an error style attribute.
 */
package com.galvador.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import com.galvador.wallet.R;

public class TypefaceTextInputLayout extends TextInputLayout {

    /**
     * Stays 0 when there are no attributes or in the layout editor preview, because applyTypeface
     * then reads nothing.
     */
    private int errorStyle;

    public TypefaceTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }


    private void applyTypeface(AttributeSet attrs) {
        if (attrs != null && !isInEditMode()) {

            final TypedArray attributes =
                    getContext().obtainStyledAttributes(attrs, R.styleable.textInputLayout);

            // A weight of 2 and an error style of 4 apply when these attributes are missing.
            final int fontWeight = attributes.getInteger(R.styleable.textInputLayout_textInputLayoutFontWeight, 2);
            final int errorStyle = attributes.getInteger(R.styleable.textInputLayout_textInputLayoutErrorStyle, 4);
            attributes.recycle();
            this.errorStyle = errorStyle;
            setTypeface(TypefaceUtils.getTypeface(getContext(), fontWeight));

        }

    }

    @Override
    public void setError(CharSequence error) {
        // Null clears the error directly, so only real messages get styled.
        if (error == null) {
            super.setError(null);
        } else {
            super.setError(TypefaceUtils.styleError(getContext(), error, errorStyle));
        }
    }

}
