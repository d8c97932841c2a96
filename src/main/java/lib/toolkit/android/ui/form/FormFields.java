package lib.toolkit.android.ui.form;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ra.FormValidation;

/**
 * A form's fields with their rules: validate() checks every field and tells the listener whether
 * all passed or which failed.
 */
public class FormFields {

    public interface ValidationListener {
        void onValidationSucceeded(FormFields fields);

        void onValidationFailed(FormFields fields, List<FormField<?>> errors);
    }

    private final List<FormField<?>> fields;
    private final ValidationListener listener;

    private FormFields(List<FormField<?>> fields, ValidationListener listener) {
        this.fields = fields;
        this.listener = listener;
    }

    public List<FormField<?>> getFields() {
        return Collections.unmodifiableList(fields);
    }

    /**
     * Checks every field; true when all passed.
     */
    public boolean validate() {
        List<FormField<?>> errors = new ArrayList<>();
        for (FormField<?> field : fields) {
            if (!field.validate()) {
                errors.add(field);
            }
        }
        if (listener != null) {
            if (errors.isEmpty()) {
                listener.onValidationSucceeded(this);
            } else {
                listener.onValidationFailed(this, errors);
            }
        }
        return errors.isEmpty();
    }

    /**
     * The rules of one field, checked in the order given.
     */
    public static class Rules {

        private final List<FormValidation.Rule> rules = new ArrayList<>();

        public static Rules of(FormValidation.Rule rule) {
            return new Rules().and(rule);
        }

        public Rules and(FormValidation.Rule rule) {
            rules.add(rule);
            return this;
        }
    }

    public static class Builder {

        private final List<FormField<?>> fields = new ArrayList<>();
        private ValidationListener listener;

        public Builder addField(EditText field, Rules rules) {
            fields.add(new FormField<>(field, rules.rules));
            return this;
        }

        public Builder setListener(ValidationListener listener) {
            this.listener = listener;
            return this;
        }

        public FormFields build() {
            return new FormFields(fields, listener);
        }
    }
}
