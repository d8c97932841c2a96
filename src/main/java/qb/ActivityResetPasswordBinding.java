/*
 * Turns the activity_reset_password layout into an object holding its views and its LinearLayout
 * root. inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind first
 * finds the included toolbar and wraps it in its own ToolbarLayoutBinding. It then looks up twelve
 * more views in order, stopping at the first null by calling missing, which throws. If all
 * succeed, the results go to the private constructor and are exposed as final public fields.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.PasswordStrengthView;
import com.google.android.material.textfield.TextInputLayout;
import databinding.ToolbarLayoutBinding;

/**
 * Holds the views of activity_reset_password. bind sets them once and never replaces them.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Holds a nested binding, not a view, so the toolbar's own children are reached through this
     * object.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    public final TextView emailLabel;
    public final TextInputLayout resetCodeLayout;
    public final EditText resetCodeInput;
    public final TextInputLayout newPasswordLayout;
    public final EditText newPasswordInput;
    public final TextInputLayout confirmPasswordLayout;
    public final EditText confirmPasswordInput;
    public final PasswordStrengthView passwordRules;
    public final Button submitButton;
    public final Button resendButton;
    public final Button cancelButton;
    public final FormView formView;

    private ActivityResetPasswordBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, TextView emailLabel, TextInputLayout resetCodeLayout, EditText resetCodeInput, TextInputLayout newPasswordLayout, EditText newPasswordInput, TextInputLayout confirmPasswordLayout, EditText confirmPasswordInput, PasswordStrengthView passwordRules, Button submitButton, Button resendButton, Button cancelButton, FormView formView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.emailLabel = emailLabel;
        this.resetCodeLayout = resetCodeLayout;
        this.resetCodeInput = resetCodeInput;
        this.newPasswordLayout = newPasswordLayout;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.confirmPasswordInput = confirmPasswordInput;
        this.passwordRules = passwordRules;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
        this.cancelButton = cancelButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, addView is called on parent, so parent must not be null. The
     * inflater is never asked to attach.
     */
    public static ActivityResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityResetPasswordBinding bind(View rootView) {
        // Reused for every lookup so that each failing branch hands missing the id that was not
        // found.
        int id;
        id = R.id.toolbar_layout;
        // The included toolbar is first found as a plain View. Only its presence is checked here.
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        // Runs before the twelve remaining lookups, so any exception thrown by the nested bind
        // comes out before a missing view further down could be reported.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.email_label;
        TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
        if (emailLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.reset_code_layout;
        TextInputLayout resetCodeLayout = ViewBindings.findChildViewById(rootView, id);
        if (resetCodeLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.reset_code_input;
        EditText resetCodeInput = ViewBindings.findChildViewById(rootView, id);
        if (resetCodeInput == null) {
            return missing(rootView, id);
        }
        // Each TextInputLayout is looked up before the EditText paired with it. When both of a
        // pair are absent, the layout's id is the one reported.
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
        // findChildViewById is generic, so its result type comes from this assignment. A view of
        // another class at this id fails with ClassCastException here, not with the missing-view
        // error.
        PasswordStrengthView passwordRules = ViewBindings.findChildViewById(rootView, id);
        if (passwordRules == null) {
            return missing(rootView, id);
        }
        // All three buttons are required. resend_button and cancel_button throw just as a missing
        // submit_button does.
        id = R.id.submit_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        id = R.id.resend_button;
        Button resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) {
            return missing(rootView, id);
        }
        id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
        // thrown.
        return new ActivityResetPasswordBinding((LinearLayout) rootView, toolbarLayout, emailLabel, resetCodeLayout, resetCodeInput, newPasswordLayout, newPasswordInput, confirmPasswordLayout, confirmPasswordInput, passwordRules, submitButton, resendButton, cancelButton, formView);
    }

    /**
     * Always throws. The return type only lets bind write return missing(...).
     */
    private static ActivityResetPasswordBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
