package ra;

import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.Spinner;

import com.galvador.wallet.ui.view.SpinnerErrorWatcher;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The checks of a form: each field is a text input with a rule; validate() shows the error of
 * every field that breaks its rule (on its TextInputLayout when it has one) and clears the others.
 */
public class FormValidation {

    /**
     * A check of a field's text: the string resource of the error, or 0 when the text is fine.
     */
    public interface Rule {
        int check(String text);
    }

    /**
     * Where a field shows its error.
     */
    public interface ErrorDisplay {
        void showError(String message, boolean focus);
    }

    public static final class Field {
        public final EditText view;
        public final Rule rule;
        public final ErrorDisplay errorDisplay;

        Field(EditText view, Rule rule) {
            this.view = view;
            this.rule = rule;
            this.errorDisplay = (message, focus) -> {
                TextInputLayout layout = findInputLayout(view);
                if (layout != null) {
                    layout.setError(message);
                } else {
                    view.setError(message);
                }
                if (focus && message != null) {
                    view.requestFocus();
                }
            };
        }

        public EditText getView() {
            return view;
        }

        public ErrorDisplay getErrorDisplay() {
            return errorDisplay;
        }

        /**
         * The error resource of the field's present text, 0 when it passes.
         */
        int check() {
            return rule.check(view.getText() == null ? "" : view.getText().toString().trim());
        }
    }

    /**
     * A spinner whose selection must pass its validator; its watcher shows the error.
     */
    public static final class SpinnerField {
        public final Spinner view;
        final SpinnerErrorWatcher watcher;
        final validation.Validator<Spinner> validator;
        final int error;

        SpinnerField(Spinner view, SpinnerErrorWatcher watcher, validation.Validator<Spinner> validator, int error) {
            this.view = view;
            this.watcher = watcher;
            this.validator = validator;
            this.error = error;
        }
    }

    public final List<Field> fields;
    private final List<SpinnerField> spinnerFields;

    FormValidation(List<Field> fields) {
        this(fields, Collections.emptyList());
    }

    FormValidation(List<Field> fields, List<SpinnerField> spinnerFields) {
        this.fields = Collections.unmodifiableList(fields);
        this.spinnerFields = Collections.unmodifiableList(spinnerFields);
    }

    public List<Field> getFields() {
        return fields;
    }

    /**
     * Checks every field and shows or clears its error; the first failing field takes the focus.
     * Returns true when all pass.
     */
    public boolean validate() {
        boolean valid = true;
        for (Field field : fields) {
            int error = field.check();
            if (error != 0) {
                field.errorDisplay.showError(field.view.getContext().getString(error), valid);
                valid = false;
            } else {
                field.errorDisplay.showError(null, false);
            }
        }
        for (SpinnerField field : spinnerFields) {
            if (!field.validator.isValid(field.view)) {
                field.watcher.showError(field.view.getContext().getString(field.error));
                valid = false;
            } else {
                field.watcher.showError(null);
            }
        }
        return valid;
    }

    /**
     * Whether every field passes, showing nothing.
     */
    public boolean isValid() {
        for (Field field : fields) {
            if (field.check() != 0) {
                return false;
            }
        }
        for (SpinnerField field : spinnerFields) {
            if (!field.validator.isValid(field.view)) {
                return false;
            }
        }
        return true;
    }

    static TextInputLayout findInputLayout(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public static class FormValidationBuilder {

        private final List<Field> fields = new ArrayList<>();
        private final List<SpinnerField> spinnerFields = new ArrayList<>();

        public FormValidationBuilder add(EditText view, Rule rule) {
            fields.add(new Field(view, rule));
            return this;
        }

        /**
         * The first field of the form; fields are checked in the order they are added.
         */
        public FormValidationBuilder first(EditText view, Rule rule) {
            return add(view, rule);
        }

        /**
         * A field that already failed elsewhere: it always shows the error.
         */
        public FormValidationBuilder addError(EditText view, int error) {
            return add(view, text -> error);
        }

        // The SIM screens' names: a field that must pass its rule (an empty optional field passes).

        public FormValidationBuilder addRequiredField(EditText view, Rule rule) {
            return add(view, rule);
        }

        public FormValidationBuilder addOptionalField(EditText view, Rule rule) {
            return add(view, text -> text.isEmpty() ? 0 : rule.check(text));
        }

        public FormValidationBuilder addSpinnerField(Spinner view, SpinnerErrorWatcher watcher,
                                                     validation.Validator<Spinner> validator, int error) {
            spinnerFields.add(new SpinnerField(view, watcher, validator, error));
            return this;
        }

        public FormValidation build() {
            return new FormValidation(new ArrayList<>(fields), new ArrayList<>(spinnerFields));
        }

        // The account screens' names.

        public FormValidationBuilder addField(EditText view, Rule rule) {
            return add(view, rule);
        }

        public FormValidationBuilder withField(EditText view, Rule rule) {
            return add(view, rule);
        }

        public FormValidation create() {
            return build();
        }

        // The SEPA screen's name

        public FormValidationBuilder addInputField(EditText view, Rule rule) {
            return add(view, rule);
        }
    }

    /**
     * The same builder under the names the account screens use.
     */
    public static class Builder extends FormValidationBuilder {

        @Override
        public Builder addField(EditText view, Rule rule) {
            add(view, rule);
            return this;
        }

        @Override
        public Builder withField(EditText view, Rule rule) {
            add(view, rule);
            return this;
        }
    }
}
