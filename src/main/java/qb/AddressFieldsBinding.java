/*
 * Binds the shared address-field layout to typed references for six fields: five EditTexts and a
 * TextView for the region. inflate ends in bind. bind resolves each field through find, which
 * throws at the first absent id, so later lookups never run after a miss. The root is kept as a
 * plain View, so the layout root may be any view type.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_address_fields. The address inputs shared by the address screens.
 */
public final class AddressFieldsBinding implements ViewBinding {

    /**
     * Stored uncast, unlike bindings that require a LinearLayout root.
     */
    private final View rootView;
    public final EditText streetField;
    public final EditText houseField;
    public final EditText postcodeField;
    public final EditText cityField;
    /**
     * Typed as TextView, not EditText, so the region element may be any TextView subclass, while
     * the other five must be EditTexts.
     */
    public final TextView regionField;
    public final EditText countryField;

    private AddressFieldsBinding(View rootView, EditText streetField, EditText houseField, EditText postcodeField, EditText cityField, TextView regionField, EditText countryField) {
        this.rootView = rootView;
        this.streetField = streetField;
        this.houseField = houseField;
        this.postcodeField = postcodeField;
        this.cityField = cityField;
        this.regionField = regionField;
        this.countryField = countryField;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static AddressFieldsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddressFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches by hand only when asked; attaching with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.view_address_fields, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the first one missing is named in the exception.
     */
    public static AddressFieldsBinding bind(View rootView) {
        // Order matters for error reporting: street is checked first, so a layout missing both
        // street and city reports only street. Each cast throws ClassCastException if the element
        // has another type.
        EditText streetField = (EditText) find(rootView, R.id.address_street);
        EditText houseField = (EditText) find(rootView, R.id.address_house_number);
        EditText postcodeField = (EditText) find(rootView, R.id.address_postcode);
        EditText cityField = (EditText) find(rootView, R.id.address_city);
        TextView regionField = (TextView) find(rootView, R.id.address_region);
        EditText countryField = (EditText) find(rootView, R.id.address_country);
        // All six lookups returned a view, or find would already have thrown.
        return new AddressFieldsBinding(rootView, streetField, houseField, postcodeField, cityField, regionField, countryField);
    }

    /**
     * Returns the view for id, or throws NullPointerException with the id's full resource name. It
     * never returns null, so callers need no null checks.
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
