/*
 * Serves the house-number entry of the address. The config and the profile each give null when
 * their address is absent. Writing goes through addressOf, which creates the address first when
 * the PersonalData has none.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The house number of the address.
 */
public class HouseNumberValidator extends TextInputField {

    public HouseNumberValidator(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getAddress() != null ? config.getAddress().getHouseNumber() : null;
    }

    @Override
    String read(Profile profile) {
        return profile != null && profile.getAddress() != null ? profile.getAddress().getHouseNumber() : null;
    }

    @Override
    void write(PersonalData personalData, String value) {
        addressOf(personalData).setHouseNumber(value);
    }
}
