/*
 * Binds the existing-email verification layout to typed references for a description and two
 * buttons. Callers inflate through either overload, which both end in bind, or call bind directly
 * on a view they already have. bind resolves the description, then the resend button, then the
 * other button. It throws on the first one it cannot find, so partial bindings are never created.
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
import com.galvador.wallet.R;

/**
 * Holds the views of activity_verify_existing_email. bind sets them once and never replaces them.
 */
public final class ActivityVerifyExistingEmailBinding implements ViewBinding {

    /**
     * bind casts the root to this type, so the layout's root element must be a LinearLayout, or
     * bind throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView verifyExistingEmailDescription;
    public final Button verifyExistingEmailResend;
    public final Button verifyExistingEmailButton;

    private ActivityVerifyExistingEmailBinding(LinearLayout rootView, TextView verifyExistingEmailDescription, Button verifyExistingEmailResend, Button verifyExistingEmailButton) {
        this.rootView = rootView;
        this.verifyExistingEmailDescription = verifyExistingEmailDescription;
        this.verifyExistingEmailResend = verifyExistingEmailResend;
        this.verifyExistingEmailButton = verifyExistingEmailButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityVerifyExistingEmailBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityVerifyExistingEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching is requested, then adds the view itself. A given
        // parent still lets the inflater create fitting layout params, but attaching requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_verify_existing_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityVerifyExistingEmailBinding bind(View rootView) {
        // Updated before each lookup so a failure reports precisely the id that was being looked
        // up.
        int id;
        id = R.id.verify_existing_email_description;
        TextView verifyExistingEmailDescription = ViewBindings.findChildViewById(rootView, id);
        if (verifyExistingEmailDescription == null) {
            return missing(rootView, id);
        }
        // The two buttons are separate ids, so both must exist in the layout for bind to succeed.
        id = R.id.verify_existing_email_resend;
        Button verifyExistingEmailResend = ViewBindings.findChildViewById(rootView, id);
        if (verifyExistingEmailResend == null) {
            return missing(rootView, id);
        }
        id = R.id.verify_existing_email_button;
        Button verifyExistingEmailButton = ViewBindings.findChildViewById(rootView, id);
        if (verifyExistingEmailButton == null) {
            return missing(rootView, id);
        }
        // Runs only when all three views were found.
        return new ActivityVerifyExistingEmailBinding((LinearLayout) rootView, verifyExistingEmailDescription, verifyExistingEmailResend, verifyExistingEmailButton);
    }

    private static ActivityVerifyExistingEmailBinding missing(View rootView, int id) {
        // Always throws. It is typed as the binding only so bind can write return missing(...) and
        // satisfy the compiler.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
