/*
 * Wraps activity_enter_sim_activation_info, whose root is a FormView, in typed fields for six
 * EditText inputs and a submit button. inflate builds the tree and calls bind. bind casts the
 * root, looks up the seven children in a fixed order and throws through missing at the first one
 * absent. Three of the ids carry an address_ prefix instead of sim_activation_, and bind treats
 * them exactly like the others.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_enter_sim_activation_info. bind sets them once; a missing view throws, naming its id.
 */
public final class EnterSimActivationInfoBinding implements ViewBinding {

    /**
     * Same FormView object as formView; bind passes the cast root for both.
     */
    private final FormView rootView;
    public final FormView formView;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText dateOfBirthInput;
    public final EditText houseNumberInput;
    public final EditText streetInput;
    public final EditText postcodeInput;
    public final Button submitButton;

    private EnterSimActivationInfoBinding(FormView rootView, FormView formView, EditText firstNameInput, EditText lastNameInput, EditText dateOfBirthInput, EditText houseNumberInput, EditText streetInput, EditText postcodeInput, Button submitButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.dateOfBirthInput = dateOfBirthInput;
        this.houseNumberInput = houseNumberInput;
        this.streetInput = streetInput;
        this.postcodeInput = postcodeInput;
        this.submitButton = submitButton;
    }

    @Override
    public FormView getRoot() {
        return rootView;
    }

    public static EnterSimActivationInfoBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    public static EnterSimActivationInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params; addView below attaches it, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_enter_sim_activation_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnterSimActivationInfoBinding bind(View rootView) {
        int id;
        // The cast comes before any lookup, so a non-FormView root fails with ClassCastException
        // and never reaches missing.
        FormView formView = (FormView) rootView;
        id = R.id.sim_activation_first_name;
        EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
        if (firstNameInput == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_activation_last_name;
        EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
        if (lastNameInput == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_activation_date_of_birth;
        EditText dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
        if (dateOfBirthInput == null) {
            return missing(rootView, id);
        }
        // Lookups run in field order, so with both the date of birth and the street input absent,
        // the exception names sim_activation_date_of_birth, the earlier one.
        id = R.id.address_house_number_or_name;
        EditText houseNumberInput = ViewBindings.findChildViewById(rootView, id);
        if (houseNumberInput == null) {
            return missing(rootView, id);
        }
        id = R.id.address_street;
        EditText streetInput = ViewBindings.findChildViewById(rootView, id);
        if (streetInput == null) {
            return missing(rootView, id);
        }
        id = R.id.address_postcode;
        EditText postcodeInput = ViewBindings.findChildViewById(rootView, id);
        if (postcodeInput == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_activation_button;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        // rootView is cast again here; it is the same object already held in formView.
        return new EnterSimActivationInfoBinding((FormView) rootView, formView, firstNameInput, lastNameInput, dateOfBirthInput, houseNumberInput, streetInput, postcodeInput, submitButton);
    }

    private static EnterSimActivationInfoBinding missing(View rootView, int id) {
        // It always throws; the return type only lets bind write return missing(...).
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
