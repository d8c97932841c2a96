/*
 * Serves either the first-name or the last-name input, chosen on each call by the EditText's id.
 * selectConfig, read and write all branch on isLastName, so one class backs both inputs.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The first-name field (the enter-name screen's last-name field, by its id, is the last name).
 */
public class TextFieldValidator extends TextInputField {

    public TextFieldValidator(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return isLastName() ? config.getLastName() : config.getFirstName();
    }

    @Override
    String read(Profile profile) {
        return profile == null ? null : isLastName() ? profile.getLastName() : profile.getFirstName();
    }

    @Override
    void write(PersonalData personalData, String value) {
        if (isLastName()) {
            personalData.setLastName(value);
        } else {
            personalData.setFirstName(value);
        }
    }

    /**
     * The id is compared on every call rather than cached. An EditText with any other id is
     * treated as the first name.
     */
    private boolean isLastName() {
        return editText.getId() == com.galvador.wallet.R.id.enter_details_last_name;
    }
}
