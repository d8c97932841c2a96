/*
 * Binds the activity_sim_register form: a FormView root with two spinners, four text inputs, a
 * submit button and an address section bound through SimRegisterAddressBinding. inflate builds the
 * layout detached and passes it to bind. bind casts the root first, then looks up each view in a
 * fixed order, binds the address section partway through, and throws on the first id that finds
 * nothing. The finished binding holds the root twice, as rootView and as formView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_sim_register. bind sets them once; a missing view throws, naming its id.
 */
public final class SimRegisterBinding implements ViewBinding {

    private final FormView rootView;
    /**
     * The same object as rootView, kept as a public FormView so it can be reached without getRoot.
     */
    public final FormView formView;
    public final Spinner titleSpinner;
    public final EditText firstNameInput;
    public final EditText lastNameInput;
    public final EditText dateOfBirthInput;
    public final Spinner documentTypeSpinner;
    public final EditText documentNumberInput;
    public final SimRegisterAddressBinding addressSection;
    public final Button submitButton;

    private SimRegisterBinding(FormView rootView, FormView formView, Spinner titleSpinner, EditText firstNameInput, EditText lastNameInput, EditText dateOfBirthInput, Spinner documentTypeSpinner, EditText documentNumberInput, SimRegisterAddressBinding addressSection, Button submitButton) {
        this.rootView = rootView;
        this.formView = formView;
        this.titleSpinner = titleSpinner;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.dateOfBirthInput = dateOfBirthInput;
        this.documentTypeSpinner = documentTypeSpinner;
        this.documentNumberInput = documentNumberInput;
        this.addressSection = addressSection;
        this.submitButton = submitButton;
    }

    @Override
    public FormView getRoot() {
        return rootView;
    }

    public static SimRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; the addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sim_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimRegisterBinding bind(View rootView) {
        int id;
        // This cast runs before any lookup, so a root that is not a FormView throws
        // ClassCastException at once, before any missing view can be reported.
        FormView formView = (FormView) rootView;
        id = R.id.profile_person_title_spinner;
        Spinner titleSpinner = ViewBindings.findChildViewById(rootView, id);
        if (titleSpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.profile_first_name;
        EditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
        if (firstNameInput == null) {
            return missing(rootView, id);
        }
        id = R.id.profile_last_name;
        EditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
        if (lastNameInput == null) {
            return missing(rootView, id);
        }
        id = R.id.profile_date_of_birth;
        EditText dateOfBirthInput = ViewBindings.findChildViewById(rootView, id);
        if (dateOfBirthInput == null) {
            return missing(rootView, id);
        }
        id = R.id.account_details_id_type_spinner;
        Spinner documentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
        if (documentTypeSpinner == null) {
            return missing(rootView, id);
        }
        id = R.id.account_details_id_number;
        EditText documentNumberInput = ViewBindings.findChildViewById(rootView, id);
        if (documentNumberInput == null) {
            return missing(rootView, id);
        }
        id = R.id.sim_register_address;
        // Example: if sim_register_address is absent, missing names that id; if it is present but
        // its street input is not, the exception comes from SimRegisterAddressBinding, names the
        // street id, and profile_save is never checked.
        View addressSectionView = ViewBindings.findChildViewById(rootView, id);
        if (addressSectionView == null) {
            return missing(rootView, id);
        }
        // The nested bind searches only beneath the included view, so the address fields must sit
        // inside it, and that view must be a LinearLayout for the nested cast to pass.
        SimRegisterAddressBinding addressSection = SimRegisterAddressBinding.bind(addressSectionView);
        id = R.id.profile_save;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            return missing(rootView, id);
        }
        // Casts the root again; this cannot fail, because the same cast already passed at the top
        // of bind.
        return new SimRegisterBinding((FormView) rootView, formView, titleSpinner, firstNameInput, lastNameInput, dateOfBirthInput, documentTypeSpinner, documentNumberInput, addressSection, submitButton);
    }

    /**
     * Always throws, using the id's full resource name; the return type only lets the checks read
     * as returns.
     */
    private static SimRegisterBinding missing(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
