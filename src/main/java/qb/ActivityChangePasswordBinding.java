/*
 * Binds activity_change_password: three TextInputLayout and EditText pairs for the current, new
 * and confirmed passwords, a PasswordStrengthView, a submit button and a form view, all under a
 * LinearLayout root. inflate creates the tree, attaches it only on request, and then calls bind.
 * bind looks up the nine ids one by one with early returns through missing, so the first absent
 * view ends the lookup with a NullPointerException naming it.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.PasswordStrengthView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_change_password. bind sets them once and never replaces them.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Each input is stored next to its TextInputLayout as a separate field. The layout and the
     * EditText are looked up by their own ids rather than derived from each other.
     */
    public final TextInputLayout currentPasswordLayout;
    public final EditText currentPasswordInput;
    public final TextInputLayout newPasswordLayout;
    public final EditText newPasswordInput;
    public final TextInputLayout confirmPasswordLayout;
    public final EditText confirmPasswordInput;
    /**
     * Bound under R.id.password_rules, an id that differs from the field name.
     */
    public final PasswordStrengthView passwordRules;
    public final Button submitButton;
    public final FormView formView;

    private ActivityChangePasswordBinding(LinearLayout rootView, TextInputLayout currentPasswordLayout, EditText currentPasswordInput, TextInputLayout newPasswordLayout, EditText newPasswordInput, TextInputLayout confirmPasswordLayout, EditText confirmPasswordInput, PasswordStrengthView passwordRules, Button submitButton, FormView formView) {
        this.rootView = rootView;
        this.currentPasswordLayout = currentPasswordLayout;
        this.currentPasswordInput = currentPasswordInput;
        this.newPasswordLayout = newPasswordLayout;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.confirmPasswordInput = confirmPasswordInput;
        this.passwordRules = passwordRules;
        this.submitButton = submitButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView, after inflation has already run.
     */
    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityChangePasswordBinding bind(View rootView) {
        // Each step assigns id, looks it up and returns through missing on null. With
        // new_password_input absent, current_password_layout, current_password_input and
        // new_password_layout are found first, and the error names new_password_input.
        int id;
        id = R.id.current_password_layout;
        TextInputLayout currentPasswordLayout = ViewBindings.findChildViewById(rootView, id);
        if (currentPasswordLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.current_password_input;
        EditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (currentPasswordInput == null) {
            return missing(rootView, id);
        }
        id = R.id.new_password_layout;
        TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.new_password_input;
        EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (newPasswordInput == null) {
            return missing(rootView, id);
        }
        id = R.id.confirm_password_layout;
        TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.confirm_password_input;
        EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
        if (confirmPasswordInput == null) {
            return missing(rootView, id);
        }
        id = R.id.password_rules;
        PasswordStrengthView passwordRules = ViewBindings.findChildViewById(rootView, id);
        if (passwordRules == null) {
            return missing(rootView, id);
        }
        id = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        // form_view is checked last, so a missing form view is reported only after all eight other
        // views are found.
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout. The cast throws ClassCastException otherwise, even when
        // every child view was found.
        return new ActivityChangePasswordBinding((LinearLayout) rootView, currentPasswordLayout, currentPasswordInput, newPasswordLayout, newPasswordInput, confirmPasswordLayout, confirmPasswordInput, passwordRules, submitButton, formView);
    }

    /**
     * Declared to return the binding type so that bind can write return missing(...). It never
     * returns normally; it always throws.
     */
    private static ActivityChangePasswordBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
