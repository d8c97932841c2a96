/*
 * Binds the bundle-management confirmation layout to typed references for a message, two
 * checkboxes and two buttons. Both inflate overloads end in bind. bind fetches each view through
 * find, which throws on the first absent id, so a constructed binding always holds all five. The
 * root is kept uncast, so any root view type works.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_bundle_management_confirmation. BundleManagementConfirmationActivity binds the message, consent boxes and buttons.
 */
public final class ConfirmationDialogBinding implements ViewBinding {

    /**
     * Kept as a plain View; bind imposes no type on the layout's root element.
     */
    private final View rootView;
    public final TextView messageText;
    /**
     * The two checkboxes come from separate ids, checkbox_one and checkbox_two, and both must be
     * present.
     */
    public final CheckBox firstCheckBox;
    public final CheckBox secondCheckBox;
    /**
     * Bound from the primary_button id; cancelButton below comes from secondary_button.
     */
    public final Button confirmButton;
    public final Button cancelButton;

    private ConfirmationDialogBinding(View rootView, TextView messageText, CheckBox firstCheckBox, CheckBox secondCheckBox, Button confirmButton, Button cancelButton) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static ConfirmationDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ConfirmationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only influences layout params; attachment happens manually below and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_bundle_management_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static ConfirmationDialogBinding bind(View rootView) {
        // Looked up in this order, so the first missing id in this sequence is the one reported.
        // The casts throw ClassCastException if an element has a different type.
        TextView messageText = (TextView) find(rootView, R.id.bundle_management_confirmation_message);
        CheckBox firstCheckBox = (CheckBox) find(rootView, R.id.bundle_management_confirmation_checkbox_one);
        CheckBox secondCheckBox = (CheckBox) find(rootView, R.id.bundle_management_confirmation_checkbox_two);
        Button confirmButton = (Button) find(rootView, R.id.bundle_management_confirmation_primary_button);
        Button cancelButton = (Button) find(rootView, R.id.bundle_management_confirmation_secondary_button);
        // Reached only after all five finds returned a view.
        return new ConfirmationDialogBinding(rootView, messageText, firstCheckBox, secondCheckBox, confirmButton, cancelButton);
    }

    /**
     * Either returns the view for id or throws NullPointerException naming its full resource name;
     * it never returns null.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
