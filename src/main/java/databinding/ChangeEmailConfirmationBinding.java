/*
 * Binds change_email_confirmation, a layout with a LinearLayout root, to its email text and
 * confirm button. inflate builds the tree and attaches it if asked, then bind checks email_text
 * before confirm_button and constructs the binding only when both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of change_email_confirmation. bind sets them once and never replaces them.
 */
public final class ChangeEmailConfirmationBinding implements ViewBinding {

    /**
     * Set from bind's cast of the root view and returned by getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView emailText;
    public final Button confirmButton;

    private ChangeEmailConfirmationBinding(LinearLayout rootView, TextView emailText, Button confirmButton) {
        this.rootView = rootView;
        this.emailText = emailText;
        this.confirmButton = confirmButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChangeEmailConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangeEmailConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent, if given, only shapes the root's layout params until addView
        // runs below.
        View root = inflater.inflate(R.layout.change_email_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ChangeEmailConfirmationBinding bind(View rootView) {
        int id;
        id = R.id.email_text;
        TextView emailText = ViewBindings.findChildViewById(rootView, id);
        // If email_text is absent, the error names it and confirm_button is never looked up.
        if (emailText == null) {
            return missing(rootView, id);
        }
        id = R.id.confirm_button;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            return missing(rootView, id);
        }
        // A root that is not a LinearLayout throws ClassCastException here, after both children
        // were found.
        return new ChangeEmailConfirmationBinding((LinearLayout) rootView, emailText, confirmButton);
    }

    /**
     * Throws on each call; the return type only lets bind end each failed check with return.
     */
    private static ChangeEmailConfirmationBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
