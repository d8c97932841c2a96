/*
 * Inflates or wraps the user address layout and exposes its form, header text, nested address
 * fields binding, progress bar and save button. inflate builds the tree and calls bind. bind
 * resolves each view through find, which throws on the first absent id. It also binds the included
 * address section through AddressFieldsBinding before constructing the instance.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_user_address. UserAddressActivity binds the address fields and save button.
 */
public final class UserAddressBinding implements ViewBinding {

    private final View rootView;
    public final FormView formView;
    public final TextView headerSection;
    /**
     * A nested binding built by AddressFieldsBinding.bind from the view found under
     * user_address_fields, not a plain view.
     */
    public final AddressFieldsBinding addressFields;
    public final ProgressBar progressView;
    public final Button saveButton;

    private UserAddressBinding(View rootView, FormView formView, TextView headerSection, AddressFieldsBinding addressFields, ProgressBar progressView, Button saveButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.headerSection = headerSection;
        this.addressFields = addressFields;
        this.progressView = progressView;
        this.saveButton = saveButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static UserAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so its own root reaches bind; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static UserAddressBinding bind(View rootView) {
        // The find calls run in this order, so when several views are missing, the first in this
        // sequence is the one reported. Each cast throws ClassCastException if the found view has
        // another class.
        FormView formView = (FormView) find(rootView, R.id.form_view);
        TextView headerSection = (TextView) find(rootView, R.id.user_address_header);
        // find guarantees a non-null view before it is handed to AddressFieldsBinding.bind.
        AddressFieldsBinding addressFields = AddressFieldsBinding.bind(find(rootView, R.id.user_address_fields));
        ProgressBar progressView = (ProgressBar) find(rootView, R.id.user_address_progress);
        Button saveButton = (Button) find(rootView, R.id.user_address_save);
        return new UserAddressBinding(rootView, formView, headerSection, addressFields, progressView, saveButton);
    }

    /**
     * Returns the child or throws with its full resource name, so bind never handles null.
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
