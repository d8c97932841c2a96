package elements;

import com.galvador.wallet.api.model.MarketingPreferences;
import com.galvador.wallet.api.model.ProfileConfig;

import lj.ProfileFieldsBinder;
import lj.ProfileSection;
import ra.FormValidation;

/**
 * Fields of a number's marketing choices (the communication preferences screen): shown from the
 * number, checked, and written into the choices to save.
 */
public interface CommunicationElement extends ProfileFieldsBinder {

    interface ChangeListener extends ProfileSection.Listener {
    }

    void setChangeListener(ProfileSection.Listener listener);

    void fillValidation(FormValidation.FormValidationBuilder builder, ProfileConfig config);

    void fillPreferences(MarketingPreferences preferences, ProfileConfig config);
}
