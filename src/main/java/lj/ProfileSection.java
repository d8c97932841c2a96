package lj;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import ra.FormValidation;

/**
 * One part of a profile form: it shows the profile, writes what the user entered into a
 * PersonalData, adds its rules to a form validation and reports changes to its listener.
 */
public interface ProfileSection {

    interface Listener {
        void onChanged();
    }

    void setChangeListener(Listener listener);

    void release();

    void showProfile(Profile profile, MSISDN msisdn, ProfileConfig config);

    void collectPersonalData(PersonalData personalData, ProfileConfig config);

    void fillContactData(FormValidation.FormValidationBuilder builder, ProfileConfig config);
}
