/*
 * Declares what the profile presenter sets on the overview: the profile, company and e-mail with
 * the config's rules, which sections are visible or editable, the primary action's label, and
 * hiding the optional sections when loading fails.
 */
package lj;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The profile overview.
 */
public interface ProfileView {

    void showProfile(Profile profile, MSISDN msisdn, ProfileConfig profileConfig);

    void showCompany(Company company, ProfileConfig config);

    void setPersonalInfoVisible(boolean enabled);

    void setSecurityVisible(boolean enabled);

    void setAddressEditable(boolean enabled);

    void setPrimaryActionText(boolean nrEnabled, boolean addressFinderEnabled);

    void showEmail(String email, boolean canChangeEmail);

    FormView getFormView();

    void hideOptionalSections();
}
