/*
 * Groups FormField objects made either by Builder, with Rules and an optional listener, or by
 * FormFieldsBuilder, with FieldRule and no listener. validate() runs each field's rules, writes or
 * clears the message on each TextView, and only after all fields are checked reports to the
 * listener. FieldRule lets a form mix text rules with FieldValidator checks of the whole view;
 * each check is turned into a rule that returns its error resource.
 */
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

    /**
     * Checked in the order they were added.
     */
    private final List<FormField<?>> fields;
    private final ValidationListener listener;

    private FormFields(List<FormField<?>> fields, ValidationListener listener) {
        this.fields = fields;
        this.listener = listener;
    }

    public List<FormField<?>> getFields() {
        // A read-only view over the live list, not a copy.
        return Collections.unmodifiableList(fields);
    }

    /**
     * Checks every field; true when all passed.
     */
    public boolean validate() {
        List<FormField<?>> errors = new ArrayList<>();
        // Every field is checked even after one fails, so each wrong field gets its message in the
        // same pass.
        for (FormField<?> field : fields) {
            boolean valid = field.validate();
            if (!valid) {
                errors.add(field);
            }
            if (field.getView() instanceof android.widget.TextView) {
                android.widget.TextView view = (android.widget.TextView) field.getView();
                // null clears a message left by an earlier failed pass. When valid is false,
                // getError() holds the non-zero resource id of the failing rule.
                view.setError(valid ? null : view.getContext().getString(field.getError()));
            }
        }
        // Without a listener, as with FormFieldsBuilder, the returned boolean is the only result.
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
            // FormField copies this list, so rules added to the same Rules after this call do not
            // reach the field.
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

    /**
     * The rules of one field of a card or address form: its text rules, and checks of the whole
     * field with the error they give.
     */
    public static class FieldRule {

        /**
         * Text rules and validator/error pairs share one list as plain objects, so their order is
         * kept.
         */
        private final List<Object> checks = new ArrayList<>();

        public static FieldRule of(FormValidation.Rule rule) {
            return new FieldRule().addValidator(rule);
        }

        public FieldRule addValidator(FormValidation.Rule rule) {
            checks.add(rule);
            return this;
        }

        public FieldRule addValidator(shared.mobile.core.ui.form.FieldValidator validator, int error) {
            // The error is boxed to Integer here and unboxed in rulesFor.
            checks.add(new Object[]{validator, error});
            return this;
        }

        List<FormValidation.Rule> rulesFor(EditText view) {
            List<FormValidation.Rule> rules = new ArrayList<>();
            for (Object check : checks) {
                if (check instanceof FormValidation.Rule) {
                    rules.add((FormValidation.Rule) check);
                } else {
                    Object[] pair = (Object[]) check;
                    shared.mobile.core.ui.form.FieldValidator validator = (shared.mobile.core.ui.form.FieldValidator) pair[0];
                    int error = (Integer) pair[1];
                    // The validator checks the view itself and ignores the trimmed text. Given
                    // error 0, this rule can never fail, because FormField treats 0 as a pass.
                    rules.add(text -> validator.validate(view) ? 0 : error);
                }
            }
            return rules;
        }
    }

    /**
     * Builds the validation of a card or address form.
     */
    public static class FormFieldsBuilder {

        private final List<FormField<?>> fields = new ArrayList<>();

        public FormFieldsBuilder addField(EditText field, FieldRule rule) {
            // The rules are made for each field because the validator checks close over that
            // EditText.
            fields.add(new FormField<>(field, rule.rulesFor(field)));
            return this;
        }

        public FormFieldsBuilder addField(EditText field, FormValidation.Rule rule) {
            return addField(field, FieldRule.of(rule));
        }

        // Plan activation steps
        public FormFieldsBuilder add(EditText field, FormValidation.Rule rule) {
            return addField(field, rule);
        }

        public FormFields build() {
            // With no listener, callers act on validate()'s return value.
            return new FormFields(fields, null);
        }
    }
}
