/*
 * Screen operations the details presenter calls: loading and showing the profile, reading entries
 * back, company box handling, validation, errors and returning the result.
 */
package rj;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import ra.FormValidation;

/**
 * The personal and company details form.
 */
public interface UserDetailsView {

    void focusFirstField();

    void setSubmitEnabled(boolean enabled);

    void showSaveChangesDialog();

    void setProgressVisible(boolean visible);

    void setDate(int day, int month, int year);

    void showProfile(Profile profile, MSISDN msisdn, ProfileConfig config);

    /**
     * Reads the fields into PersonalData; the presenter passes null as the first argument and uses
     * the result both for change checks and for saving.
     */
    PersonalData collectPersonalData(PersonalData personalData, ProfileConfig config);

    void hideCompanyViews();

    void setCompanyChecked(boolean checked);

    FormView getFormView();

    FormValidation.FormValidationBuilder fillContactData(FormValidation.FormValidationBuilder builder, ProfileConfig config);

    /**
     * Receives the entered data and the company box state, after a save or, during the move,
     * without one.
     */
    void finishWithResult(PersonalData personalData, boolean companyDetailsChecked);

    void applyCompany(Company company, ProfileConfig profileConfig);

    /**
     * True when the entered details meet the config; the fields that don't show their error.
     */
    boolean validateFields(ProfileConfig config);

    void showError(Exception error);
}
