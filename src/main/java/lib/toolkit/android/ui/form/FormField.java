package lib.toolkit.android.ui.form;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ra.FormValidation;

/**
 * A field of a form with its rules, checked in order; the first rule that fails gives the error.
 */
public class FormField<T extends View> {

    private final T view;
    private final List<FormValidation.Rule> rules = new ArrayList<>();
    private int error;

    public FormField(T view, List<FormValidation.Rule> rules) {
        this.view = view;
        this.rules.addAll(rules);
    }

    public T getView() {
        return view;
    }

    /**
     * The string resource of the last failure; 0 when the field passed.
     */
    public int getError() {
        return error;
    }

    /**
     * Where the field shows an error: its TextInputLayout when it has one, else the field itself.
     */
    public interface ErrorView {
        void setError(String message, boolean focus);
    }

    public ErrorView getErrorView() {
        return (message, focus) -> {
            for (android.view.ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof com.google.android.material.textfield.TextInputLayout) {
                    ((com.google.android.material.textfield.TextInputLayout) parent).setError(message);
                    message = null;
                    break;
                }
            }
            if (message != null && view instanceof TextView) {
                ((TextView) view).setError(message);
            }
            if (focus) {
                view.requestFocus();
            }
        };
    }

    public boolean validate() {
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        error = 0;
        for (FormValidation.Rule rule : rules) {
            error = rule.check(text);
            if (error != 0) {
                return false;
            }
        }
        return true;
    }
}
