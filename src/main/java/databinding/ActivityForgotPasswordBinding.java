/*
 * Maps the forgot-password layout to final fields: the toolbar binding, the title and message
 * texts, the email input, the reset and resend buttons, and a FormView. inflate builds
 * R.layout.activity_forgot_password, adds it to the parent only when asked, and delegates to bind.
 * bind resolves each id in order, stops at the first gap through missing, and casts the root to
 * LinearLayout last.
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
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_forgot_password. bind sets them once and never replaces them.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {

    /**
     * Returned by getRoot. Because bind casts the root, a root of another type throws
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final ToolbarLayoutBinding toolbarLayout;
    public final TextView titleText;
    public final TextView messageText;
    public final EditText emailInput;
    public final Button resetButton;
    public final Button resendButton;
    public final FormView formView;

    /**
     * Private; bind passes in only values it has already null-checked.
     */
    private ActivityForgotPasswordBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, TextView titleText, TextView messageText, EditText emailInput, Button resetButton, Button resendButton, FormView formView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
        this.messageText = messageText;
        this.emailInput = emailInput;
        this.resetButton = resetButton;
        this.resendButton = resendButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater work out layout params even though it never attaches;
        // the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityForgotPasswordBinding bind(View rootView) {
        // Shared by every lookup, so missing always receives the id that just failed.
        int id;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        // ToolbarLayoutBinding.bind validates the toolbar's own children before any later id here
        // is checked.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.message_text;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            return missing(rootView, id);
        }
        id = R.id.email_input;
        EditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            return missing(rootView, id);
        }
        id = R.id.reset_button;
        Button resetButton = ViewBindings.findChildViewById(rootView, id);
        if (resetButton == null) {
            return missing(rootView, id);
        }
        id = R.id.resend_button;
        Button resendButton = ViewBindings.findChildViewById(rootView, id);
        if (resendButton == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        // The declared type drives the cast, so a different widget under form_view throws
        // ClassCastException.
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        return new ActivityForgotPasswordBinding((LinearLayout) rootView, toolbarLayout, titleText, messageText, emailInput, resetButton, resendButton, formView);
    }

    /**
     * Throws every time; the return type only lets bind write return missing(...).
     */
    private static ActivityForgotPasswordBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
