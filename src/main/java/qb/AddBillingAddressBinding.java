/*
 * Binds the add-billing-address layout to typed references for a form, a header, a footer and a
 * submit button. inflate ends in bind. bind nests its four lookups so each runs only if the
 * previous one found a view. Any miss drops through to a single throw, which reports whichever id
 * was being looked up when the chain stopped.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_add_billing_address.
 */
public final class AddBillingAddressBinding implements ViewBinding {
    /**
     * bind casts the inflated root to this type, so the layout root must be a LinearLayout or
     * ClassCastException follows.
     */
    private final LinearLayout rootView;
    public final FormView formView;
    /**
     * Typed as plain View, so any view class in the layout satisfies these two lookups; only the
     * form and submit lookups depend on a specific type.
     */
    public final View headerView;
    public final View footerView;
    public final Button submitButton;

    private AddBillingAddressBinding(LinearLayout rootView, FormView formView, View headerView, View footerView, Button submitButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AddBillingAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddBillingAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_billing_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddBillingAddressBinding bind(View rootView) {
        // Tracks the last id tried. For example, if the form is found but the header is not,
        // control leaves the nesting with id set to add_billing_address_header, and the message
        // names that id.
        int id;
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView != null) {
            id = R.id.add_billing_address_header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView != null) {
                id = R.id.add_billing_address_footer;
                View footerView = ViewBindings.findChildViewById(rootView, id);
                if (footerView != null) {
                    id = R.id.add_billing_address_submit;
                    Button submitButton = ViewBindings.findChildViewById(rootView, id);
                    if (submitButton != null) {
                        // The only successful exit: reached only when all four lookups returned a
                        // view.
                        return new AddBillingAddressBinding((LinearLayout) rootView, formView, headerView, footerView, submitButton);
                    }
                }
            }
        }
        // Reached on any failed lookup. The resource name gives the full package:type/entry form
        // of the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
