/*
 * A TextInputField for the city. Its config is the city entry of the address config, its initial
 * text comes from the profile's address, and its value is written into the personal data's address
 * through addressOf.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The city of the address.
 */
public class CityValidator extends TextInputField {

    public CityValidator(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getAddress() != null ? config.getAddress().getCity() : null;
    }

    @Override
    String read(Profile profile) {
        return profile != null && profile.getAddress() != null ? profile.getAddress().getCity() : null;
    }

    @Override
    void write(PersonalData personalData, String value) {
        addressOf(personalData).setCity(value);
    }
}
