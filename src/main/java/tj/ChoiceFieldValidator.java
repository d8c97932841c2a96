/*
 * A TextInputField over the profile's last name. It uses the top-level lastName config entry and
 * writes the value back with setLastName.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The last-name field.
 */
public class ChoiceFieldValidator extends TextInputField {

    public ChoiceFieldValidator(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getLastName();
    }

    @Override
    String read(Profile profile) {
        return profile != null ? profile.getLastName() : null;
    }

    @Override
    void write(PersonalData personalData, String value) {
        personalData.setLastName(value);
    }
}
