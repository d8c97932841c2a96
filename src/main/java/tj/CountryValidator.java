/*
 * A TextInputField for the country. Its config is the country entry of the address config, its
 * initial text comes from the profile's address, and its value is written into the personal data's
 * address through addressOf.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The country of the address.
 */
public class CountryValidator extends TextInputField {

    public CountryValidator(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getAddress() != null ? config.getAddress().getCountry() : null;
    }

    @Override
    String read(Profile profile) {
        return profile != null && profile.getAddress() != null ? profile.getAddress().getCountry() : null;
    }

    @Override
    void write(PersonalData personalData, String value) {
        addressOf(personalData).setCountry(value);
    }
}
