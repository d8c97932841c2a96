package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The first-name field.
 */
public class TextFieldValidator extends TextInputField {

    public TextFieldValidator(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getFirstName();
    }

    @Override
    String read(Profile profile) {
        return profile != null ? profile.getFirstName() : null;
    }

    @Override
    void write(PersonalData personalData, String value) {
        personalData.setFirstName(value);
    }
}
