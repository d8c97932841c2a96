/*
 * Binds activity_email_confirmation into a nested toolbar binding, a progress LinearLayout, a
 * message TextView, a confirm button and a form view, all under a LinearLayout root. inflate
 * creates the tree, attaches it only on request, and calls bind. bind checks five ids in order and
 * converts the toolbar view into a ToolbarLayoutBinding as soon as it is found. It throws through
 * missing at the first absent view.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import databinding.ToolbarLayoutBinding;

/**
 * Holds the views of activity_email_confirmation. bind sets them once and never replaces them.
 */
public final class ActivityEmailConfirmationBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Built from the view under R.id.toolbar_layout by ToolbarLayoutBinding.bind, so it is a
     * binding rather than a View.
     */
    public final ToolbarLayoutBinding toolbarLayout;
    /**
     * Typed as LinearLayout; a different class under R.id.progress_view makes bind fail with
     * ClassCastException at that lookup.
     */
    public final LinearLayout progressView;
    public final TextView emailConfirmationMessage;
    public final Button confirmButton;
    public final FormView formView;

    private ActivityEmailConfirmationBinding(LinearLayout rootView, ToolbarLayoutBinding toolbarLayout, LinearLayout progressView, TextView emailConfirmationMessage, Button confirmButton, FormView formView) {
        this.rootView = rootView;
        this.toolbarLayout = toolbarLayout;
        this.progressView = progressView;
        this.emailConfirmationMessage = emailConfirmationMessage;
        this.confirmButton = confirmButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEmailConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation runs before the attachToParent check, so a null parent with attachToParent true
     * throws only after the tree is built.
     */
    public static ActivityEmailConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_email_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityEmailConfirmationBinding bind(View rootView) {
        int id;
        id = R.id.toolbar_layout;
        View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayoutView == null) {
            return missing(rootView, id);
        }
        // Called before progress_view is looked up, so a failure inside ToolbarLayoutBinding.bind
        // is reported ahead of any later missing view.
        ToolbarLayoutBinding toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayoutView);
        id = R.id.progress_view;
        LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            return missing(rootView, id);
        }
        id = R.id.email_confirmation_message;
        TextView emailConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
        if (emailConfirmationMessage == null) {
            return missing(rootView, id);
        }
        // With confirm_button absent, the three earlier lookups succeed and missing names
        // confirm_button; form_view is not looked up.
        id = R.id.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            return missing(rootView, id);
        }
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        return new ActivityEmailConfirmationBinding((LinearLayout) rootView, toolbarLayout, progressView, emailConfirmationMessage, confirmButton, formView);
    }

    /**
     * Always throws; the return type only lets bind end each failed check with return.
     */
    private static ActivityEmailConfirmationBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
