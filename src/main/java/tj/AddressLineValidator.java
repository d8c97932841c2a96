/*
 * A TextInputField for the street name. Its config is the street entry of the address config, its
 * initial text is the profile address's street name, and the collected value goes into the
 * personal data's address through addressOf.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The street of the address.
 */
public class AddressLineValidator extends TextInputField {

    public AddressLineValidator(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getAddress() != null ? config.getAddress().getStreet() : null;
    }

    @Override
    String read(Profile profile) {
        return profile != null && profile.getAddress() != null ? profile.getAddress().getStreetName() : null;
    }

    @Override
    void write(PersonalData personalData, String value) {
        addressOf(personalData).setStreetName(value);
    }
}
