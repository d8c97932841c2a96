/*
 * Maps the log-in layout to final fields. They cover the toolbar, the email and password
 * TextInputLayouts with their EditTexts, the log-in and fingerprint buttons, the create-account
 * and rooted-warning texts, the footer, animation and decoration views, and a FormView. inflate
 * creates R.layout.activity_log_in, attaches it to the parent on request and calls bind. bind
 * checks thirteen ids in declaration order, sends any miss to missing, which throws, and casts the
 * root to LinearLayout only after all of them are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of activity_log_in. bind sets them once and never replaces them.
 */
public final class ActivityLogInBinding implements ViewBinding {

    /**
     * The cast in bind fixes this type; any other root class fails with ClassCastException after
     * the lookups.
     */
    private final LinearLayout rootView;
    public final ToolbarLayoutBinding toolbarLayout;
    /**
     * Each container and its input are separate fields. Both are looked up from rootView; the
     * input is not searched for within its container.
     */
    public final TextInputLayout emailContainer;
    public final EditText emailInput;
    public final TextInputLayout passwordContainer;
    public final EditText passwordInput;
    public final Button logInButton;
    public final Button fingerprintButton;
    public final TextView createAccountText;
    public final TextView rootedWarning;
    public final View footerView;
    public final LottieAnimationView snowflakes;
    public final View decorationView;
    public final FormView formView;

    /**
     * Private; only bind constructs an instance, and it passes only null-checked views.
     */
    private ActivityLogInBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, TextInputLayout emailContainer, EditText emailInput, TextInputLayout passwordContainer, EditText passwordInput, Button logInButton, Button fingerprintButton, TextView createAccountText, TextView rootedWarning, View footerView, LottieAnimationView snowflakes, View decorationView, FormView formView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.emailContainer = emailContainer;
        this.emailInput = emailInput;
        this.passwordContainer = passwordContainer;
        this.passwordInput = passwordInput;
        this.logInButton = logInButton;
        this.fingerprintButton = fingerprintButton;
        this.createAccountText = createAccountText;
        this.rootedWarning = rootedWarning;
        this.footerView = footerView;
        this.snowflakes = snowflakes;
        this.decorationView = decorationView;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLogInBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent, so the root is not attached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityLogInBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever the flag says; the add happens on the next line.
        // With the flag true and parent null, that addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_log_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityLogInBinding bind(View rootView) {
        // id is overwritten before each lookup, so at any failure it holds the id whose view was
        // absent.
        int id;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        // Binding the toolbar validates its inner views at once, ahead of email_container.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.email_container;
        // The declared type sets the cast applied to the generic result. If the view under
        // email_container is not a TextInputLayout, ClassCastException is thrown at this
        // assignment.
        TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
        if (emailContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.email_input;
        EditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            return missing(rootView, id);
        }
        id = R.id.password_container;
        TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
        if (passwordContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.password_input;
        EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput == null) {
            return missing(rootView, id);
        }
        id = R.id.log_in_button;
        Button logInButton = ViewBindings.findChildViewById(rootView, id);
        if (logInButton == null) {
            return missing(rootView, id);
        }
        id = R.id.fingerprint_button;
        Button fingerprintButton = ViewBindings.findChildViewById(rootView, id);
        if (fingerprintButton == null) {
            return missing(rootView, id);
        }
        id = R.id.create_account_text;
        TextView createAccountText = ViewBindings.findChildViewById(rootView, id);
        if (createAccountText == null) {
            return missing(rootView, id);
        }
        // The same id names appear in the other bindings' layouts. Lookups are scoped to this
        // rootView, so they resolve only within this layout.
        id = R.id.rooted_warning;
        TextView rootedWarning = ViewBindings.findChildViewById(rootView, id);
        if (rootedWarning == null) {
            return missing(rootView, id);
        }
        id = R.id.footer_view;
        View footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView == null) {
            return missing(rootView, id);
        }
        id = R.id.snowflakes;
        LottieAnimationView snowflakes = ViewBindings.findChildViewById(rootView, id);
        if (snowflakes == null) {
            return missing(rootView, id);
        }
        id = R.id.decoration_view;
        View decorationView = ViewBindings.findChildViewById(rootView, id);
        if (decorationView == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // Reached only when all thirteen lookups returned non-null.
        return new ActivityLogInBinding((LinearLayout) rootView, toolbarLayout, emailContainer, emailInput, passwordContainer, passwordInput, logInButton, fingerprintButton, createAccountText, rootedWarning, footerView, snowflakes, decorationView, formView);
    }

    /**
     * Throws every time; it is typed as the binding so each failure branch can return it.
     */
    private static ActivityLogInBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
