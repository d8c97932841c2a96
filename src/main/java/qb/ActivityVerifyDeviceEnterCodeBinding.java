/*
 * Turns the verify-device enter-code layout into typed view references. Both inflate overloads end
 * in bind. bind looks up the five children by resource id in a fixed order and stops at the first
 * one it cannot find. The private constructor runs only after every lookup succeeds, so a returned
 * binding never holds a null view.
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

/**
 * Holds the views of activity_verify_device_enter_code. bind sets them once and never replaces them.
 */
public final class ActivityVerifyDeviceEnterCodeBinding implements ViewBinding {

    /**
     * bind casts the inflated root to this type, so the layout's root element must be a
     * LinearLayout; otherwise binding fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView phoneNumberView;
    public final EditText verificationCode;
    public final Button resendButton;
    public final Button cancelButton;
    public final FormView formView;

    private ActivityVerifyDeviceEnterCodeBinding(LinearLayout rootView, TextView phoneNumberView, EditText verificationCode, Button resendButton, Button cancelButton, FormView formView) {
        this.rootView = rootView;
        this.phoneNumberView = phoneNumberView;
        this.verificationCode = verificationCode;
        this.resendButton = resendButton;
        this.cancelButton = cancelButton;
        this.formView = formView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is not attached and gets no layout params from a parent.
     */
    public static ActivityVerifyDeviceEnterCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVerifyDeviceEnterCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards if asked; a non-null parent still
        // lets the inflater build matching layout params. Asking to attach with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_verify_device_enter_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static ActivityVerifyDeviceEnterCodeBinding bind(View rootView) {
        // Reassigned before each lookup so the failure path reports the exact id that was not
        // found.
        int id;
        id = R.id.phone_number_view;
        TextView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
        if (phoneNumberView == null) {
            return missing(rootView, id);
        }
        id = R.id.verification_code;
        EditText verificationCode = ViewBindings.findChildViewById(rootView, id);
        if (verificationCode == null) {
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
        // Reached only when all five lookups returned a view.
        return new ActivityVerifyDeviceEnterCodeBinding((LinearLayout) rootView, phoneNumberView, verificationCode, resendButton, cancelButton, formView);
    }

    /**
     * Declared to return the binding type so bind can write return missing(...) on each failure.
     * It always throws and names the id in its full package:type/entry resource form.
     */
    private static ActivityVerifyDeviceEnterCodeBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
