package com.galvador.wallet.input;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.galvador.android.ui.views.SimpleTextWatcher;

import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Ties a numeric code field to the button that submits it.
 */
public final class InputFormatter {

    private InputFormatter() {
    }

    /**
     * The field takes digits only (up to length when one is given) and the button is enabled
     * only while the field holds a whole number of exactly that length (any length when none is
     * given).
     */
    public static void bindInput(EditText input, View button, Integer length, NumberFormat digits) {
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (length != null) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        Runnable update = () -> button.setEnabled(isComplete(input.getText().toString(), length, digits));
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                update.run();
            }
        });
        update.run();
    }

    static boolean isComplete(String text, Integer length, NumberFormat digits) {
        if (text.isEmpty() || (length != null && text.length() != length)) {
            return false;
        }
        ParsePosition position = new ParsePosition(0);
        digits.parse(text, position);
        return position.getIndex() == text.length();
    }
}
