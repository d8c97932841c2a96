package shared.mobile.core.ui.form;

import android.widget.EditText;

/**
 * A check of a field's whole view (e.g. a card number against its type).
 */
public interface FieldValidator {

    boolean validate(EditText view);
}
