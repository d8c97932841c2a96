/*
 * Binds view_recurring_product, a LinearLayout with a title, a description, an auto-pay
 * SwitchCompat and two plain views, an editable indicator and an edit button. bind resolves the
 * five children in order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException with the resource name of the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_recurring_product.
 */
public final class RecurringProductViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView description;
    /**
     * AppCompat SwitchCompat, found under R.id.recurring_switch.
     */
    public final SwitchCompat autoPaySwitch;
    public final View editableIndicator;
    /**
     * Found under R.id.recurring_edit and held as a plain View, so any view type there satisfies
     * the binding.
     */
    public final View editTopUpButton;

    private RecurringProductViewBinding(LinearLayout rootView, TextView title, TextView description, SwitchCompat autoPaySwitch, View editableIndicator, View editTopUpButton) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.autoPaySwitch = autoPaySwitch;
        this.editableIndicator = editableIndicator;
        this.editTopUpButton = editTopUpButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecurringProductViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecurringProductViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_recurring_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecurringProductViewBinding bind(View rootView) {
        // Each lookup first overwrites id, so a failure leaves the missing view's id behind; if
        // recurring_editable is absent, the message names it and recurring_edit is not searched.
        int id;
        id = R.id.recurring_title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.recurring_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.recurring_switch;
                SwitchCompat autoPaySwitch = ViewBindings.findChildViewById(rootView, id);
                if (autoPaySwitch != null) {
                    id = R.id.recurring_editable;
                    View editableIndicator = ViewBindings.findChildViewById(rootView, id);
                    if (editableIndicator != null) {
                        id = R.id.recurring_edit;
                        View editTopUpButton = ViewBindings.findChildViewById(rootView, id);
                        if (editTopUpButton != null) {
                            // All five children exist; the root is cast to LinearLayout.
                            return new RecurringProductViewBinding((LinearLayout) rootView, title, description, autoPaySwitch, editableIndicator, editTopUpButton);
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; the id's resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
