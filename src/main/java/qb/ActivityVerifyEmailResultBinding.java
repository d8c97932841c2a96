/*
 * Binds the email-verification result layout to typed references for a message text, a button and
 * a FormView. The inflate overloads delegate to bind. bind checks the three views in that order,
 * and a NullPointerException names the first absent one. Only a fully resolved set reaches the
 * private constructor, so no field of a returned binding is null.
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

/**
 * Holds the views of activity_verify_email_result. bind sets them once and never replaces them.
 */
public final class ActivityVerifyEmailResultBinding implements ViewBinding {

    /**
     * Exposed through getRoot. bind casts the inflated root to LinearLayout, so the layout's root
     * element must be one.
     */
    private final LinearLayout rootView;
    public final TextView verifyEmailResultMessage;
    public final Button verifyEmailResultButton;
    public final FormView formView;

    private ActivityVerifyEmailResultBinding(LinearLayout rootView, TextView verifyEmailResultMessage, Button verifyEmailResultButton, FormView formView) {
        this.rootView = rootView;
        this.verifyEmailResultMessage = verifyEmailResultMessage;
        this.verifyEmailResultButton = verifyEmailResultButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityVerifyEmailResultBinding inflate(LayoutInflater inflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    public static ActivityVerifyEmailResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attaching happens separately
        // below, so a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_verify_email_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityVerifyEmailResultBinding bind(View rootView) {
        // Always holds the id currently being looked up; missing reads it to build the error.
        int id;
        id = R.id.verify_email_result_message;
        TextView verifyEmailResultMessage = ViewBindings.findChildViewById(rootView, id);
        if (verifyEmailResultMessage == null) {
            return missing(rootView, id);
        }
        id = R.id.verify_email_result_button;
        Button verifyEmailResultButton = ViewBindings.findChildViewById(rootView, id);
        if (verifyEmailResultButton == null) {
            return missing(rootView, id);
        }
        // This form_view id is also looked up by other bindings; each binding resolves it within
        // its own inflated tree.
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView == null) {
            return missing(rootView, id);
        }
        // Every lookup above has returned a view by this point.
        return new ActivityVerifyEmailResultBinding((LinearLayout) rootView, verifyEmailResultMessage, verifyEmailResultButton, formView);
    }

    private static ActivityVerifyEmailResultBinding missing(View rootView, int id) {
        // Never returns. The binding return type only lets bind use return missing(...). The
        // message carries the id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
