/*
 * Calls the address presenter makes on the form. They show the loaded profile, progress, errors
 * and the save-changes dialog, read the entered fields back as PersonalData, validate them, and
 * finish the screen with an address.
 */
package mj;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.Address;

import ra.FormValidation;

/**
 * The address form.
 */
public interface UserAddressView {

    void finishWithAddress(Address address);

    void showProfile(Profile profile, MSISDN msisdn, ProfileConfig profileConfig);

    void showProgress(boolean visible);

    void showSaveChangesDialog();

    /**
     * UserAddressPresenter passes null as the first argument and takes the address from the
     * PersonalData that comes back.
     */
    PersonalData fillPersonalData(PersonalData profile, ProfileConfig config);

    FormValidation.FormValidationBuilder fillFormFields(FormValidation.FormValidationBuilder input, ProfileConfig config);

    FormView getFormView();

    /**
     * True when the entered address meets the config; the fields that don't show their error.
     */
    boolean validateFields(ProfileConfig config);

    void showError(Exception error);
}
