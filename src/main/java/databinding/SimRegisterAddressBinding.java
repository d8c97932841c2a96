/*
 * Binds the view_sim_register_address layout: a LinearLayout root with an inner LinearLayout and
 * four EditText fields for street, house number, city and postcode. inflate builds the layout
 * detached and passes it to bind. bind also runs on its own when SimRegisterBinding finds this
 * layout inside the larger form. The lookups run in a fixed order, and the first one that finds
 * nothing throws through missing, so later ids are not checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_sim_register_address. bind sets them once; a missing view throws, naming its id.
 */
public final class SimRegisterAddressBinding implements ViewBinding {

    private final LinearLayout rootView;
    /**
     * Read from the id account_details_address_country_layout, whose name does not match the
     * field's name.
     */
    public final LinearLayout manualAddressLayout;
    public final EditText streetInput;
    public final EditText houseNumberInput;
    public final EditText cityInput;
    public final EditText postcodeInput;

    private SimRegisterAddressBinding(LinearLayout rootView, LinearLayout manualAddressLayout, EditText streetInput, EditText houseNumberInput, EditText cityInput, EditText postcodeInput) {
        this.rootView = rootView;
        this.manualAddressLayout = manualAddressLayout;
        this.streetInput = streetInput;
        this.houseNumberInput = houseNumberInput;
        this.cityInput = cityInput;
        this.postcodeInput = postcodeInput;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SimRegisterAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimRegisterAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.view_sim_register_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimRegisterAddressBinding bind(View rootView) {
        int id;
        // Example: if the street input is absent, missing throws with the full name of
        // account_details_address_street, and number, city and post code are never looked up.
        id = R.id.account_details_address_country_layout;
        LinearLayout manualAddressLayout = ViewBindings.findChildViewById(rootView, id);
        if (manualAddressLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.account_details_address_street;
        // The EditText type is enforced by the assignment: a view with this id but of another
        // class throws ClassCastException here, not the missing-view error.
        EditText streetInput = ViewBindings.findChildViewById(rootView, id);
        if (streetInput == null) {
            return missing(rootView, id);
        }
        id = R.id.account_details_address_number;
        EditText houseNumberInput = ViewBindings.findChildViewById(rootView, id);
        if (houseNumberInput == null) {
            return missing(rootView, id);
        }
        id = R.id.account_details_address_city;
        EditText cityInput = ViewBindings.findChildViewById(rootView, id);
        if (cityInput == null) {
            return missing(rootView, id);
        }
        id = R.id.account_details_address_post_code;
        EditText postcodeInput = ViewBindings.findChildViewById(rootView, id);
        if (postcodeInput == null) {
            return missing(rootView, id);
        }
        // The root cast runs only after all five lookups succeed; when SimRegisterBinding calls
        // bind, the root is the included address view, so that view must be a LinearLayout.
        return new SimRegisterAddressBinding((LinearLayout) rootView, manualAddressLayout, streetInput, houseNumberInput, cityInput, postcodeInput);
    }

    /**
     * Always throws; its return type lets every check in bind read as a return.
     */
    private static SimRegisterAddressBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
