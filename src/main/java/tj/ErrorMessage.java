/*
 * A TextInputField for the date of birth whose text is driven by a DateFieldHelper. read pushes
 * the profile's date into the helper and returns the text it produced, validate adds the helper's
 * validator, and write takes the date from the helper rather than parsing the text.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.ui.view.DateFieldHelper;

import ra.FormValidation;

import org.joda.time.DateTime;

/**
 * The date-of-birth field: the date is picked through the DateFieldHelper of its EditText and
 * kept as "yyyy-MM-dd".
 */
public class ErrorMessage extends TextInputField {

    private final DateFieldHelper dateFieldHelper;

    public ErrorMessage(View view, DateFieldHelper dateFieldHelper) {
        super(view);
        this.dateFieldHelper = dateFieldHelper;
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getDateOfBirth();
    }

    @Override
    String read(Profile profile) {
        DateTime date = profile != null ? profile.getDateOfBirthAsDateTime() : null;
        // A profile without a date leaves the helper and the field showing whatever they already
        // held.
        if (date != null) {
            dateFieldHelper.setDate(date);
        }
        return editText.getText().toString();
    }

    /**
     * A required date must be picked, and not be in the future.
     */
    @Override
    public void validate(FormValidation.FormValidationBuilder builder, ProfileConfig.Config config) {
        // An optional date adds no check at all, so an empty field passes.
        if (config.isRequired()) {
            builder.add(editText, dateFieldHelper.getValidator());
        }
    }

    @Override
    void write(PersonalData personalData, String value) {
        // The text value only gates the write; the stored date comes from the helper. A null
        // helper date leaves the personal data's date of birth unchanged.
        DateTime date = value != null ? dateFieldHelper.getDate() : null;
        if (date != null) {
            personalData.setDateOfBirth(date);
        }
    }
}
