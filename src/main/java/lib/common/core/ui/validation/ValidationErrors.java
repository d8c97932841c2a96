package lib.common.core.ui.validation;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import lib.toolkit.android.ui.form.FormField;
import lib.toolkit.android.ui.form.FormFields;

/**
 * Shows the errors of a form's failed fields on the fields themselves; the first one gets the
 * focus.
 */
public final class ValidationErrors {

    private ValidationErrors() {
    }

    public static void show(Fragment host, FormFields fields, List<FormField<?>> errors) {
        boolean first = true;
        for (FormField<?> field : errors) {
            if (field.getView() instanceof TextView && field.getError() != 0) {
                TextView view = (TextView) field.getView();
                view.setError(view.getContext().getString(field.getError()));
                if (first) {
                    view.requestFocus();
                    first = false;
                }
            }
        }
    }
}
