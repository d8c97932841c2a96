/*
 * Binds four text views of a PasswordStrengthView, one each for length, numeral, alphabet and
 * match, from ids prefixed password_strength. unbind nulls them. There are no listeners, so the
 * binding holds only the target reference, and clearing it makes a second unbind throw
 * IllegalStateException.
 */
package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvador.wallet.R;

public class PasswordStrengthView_ViewBinding implements Unbinder {
    private PasswordStrengthView target;

    public PasswordStrengthView_ViewBinding(PasswordStrengthView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, so construction
        // fails at the first absent row.
        target.lengthView = Utils.findRequiredViewAsType(source, R.id.password_strength_length, "field 'lengthView'", TextView.class);
        target.numberView = Utils.findRequiredViewAsType(source, R.id.password_strength_numeral, "field 'numberView'", TextView.class);
        target.alphabetView = Utils.findRequiredViewAsType(source, R.id.password_strength_alphabet, "field 'alphabetView'", TextView.class);
        target.matchView = Utils.findRequiredViewAsType(source, R.id.password_strength_match, "field 'matchView'", TextView.class);
    }

    @Override
    public void unbind() {
        PasswordStrengthView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lengthView = null;
        target.numberView = null;
        target.alphabetView = null;
        target.matchView = null;
    }
}
