/*
 * Wraps activity_edit_payment_method, whose root is a LinearLayout, in typed fields for eight
 * child views, among them a FormView and a ContractView. inflate builds the tree and calls bind.
 * bind looks the views up in nested ifs, each lookup running only if the one before it succeeded,
 * and builds the binding in the innermost branch. Any null drops out of the nesting to the throw
 * at the end. Unlike the root-FormView bindings, the FormView here is a child found by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ContractView;

/**
 * Holds the views of activity_edit_payment_method.
 */
public final class EditPaymentMethodBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FormView formView;
    public final ContractView contractView;
    /**
     * Typed only as View, so bind accepts any widget carrying this id; the same holds for both
     * dividers.
     */
    public final View disabledMessage;
    public final TextView renewButton;
    public final TextView primaryButton;
    public final View primaryDivider;
    public final TextView removeButton;
    public final View removeDivider;

    private EditPaymentMethodBinding(LinearLayout rootView, FormView formView, ContractView contractView, View disabledMessage, TextView renewButton, TextView primaryButton, View primaryDivider, TextView removeButton, View removeDivider) {
        this.rootView = rootView;
        this.formView = formView;
        this.contractView = contractView;
        this.disabledMessage = disabledMessage;
        this.renewButton = renewButton;
        this.primaryButton = primaryButton;
        this.primaryDivider = primaryDivider;
        this.removeButton = removeButton;
        this.removeDivider = removeDivider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EditPaymentMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; addView below does the attaching and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditPaymentMethodBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so on failure it holds the first id not found: if
        // the form view exists but the contract view does not, id is edit_payment_contract when
        // control reaches the throw.
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView != null) {
            id = R.id.edit_payment_contract;
            ContractView contractView = ViewBindings.findChildViewById(rootView, id);
            if (contractView != null) {
                id = R.id.edit_payment_disabled_message;
                View disabledMessage = ViewBindings.findChildViewById(rootView, id);
                if (disabledMessage != null) {
                    id = R.id.edit_payment_renew;
                    TextView renewButton = ViewBindings.findChildViewById(rootView, id);
                    if (renewButton != null) {
                        id = R.id.edit_payment_set_primary;
                        TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
                        if (primaryButton != null) {
                            id = R.id.edit_payment_separator;
                            View primaryDivider = ViewBindings.findChildViewById(rootView, id);
                            if (primaryDivider != null) {
                                id = R.id.edit_payment_delete;
                                TextView removeButton = ViewBindings.findChildViewById(rootView, id);
                                if (removeButton != null) {
                                    id = R.id.edit_payment_delete_separator;
                                    View removeDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (removeDivider != null) {
                                        // The LinearLayout cast runs only once all eight lookups
                                        // have succeeded, so a wrong root type surfaces as
                                        // ClassCastException.
                                        return new EditPaymentMethodBinding((LinearLayout) rootView, formView, contractView, disabledMessage, renewButton, primaryButton, primaryDivider, removeButton, removeDivider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
