package tj;

import com.galvador.wallet.api.model.IBasicPersonalData;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import lj.ProfileSection;
import ra.FormValidation;

/**
 * One field of a profile form, driven by its own entry of the ProfileConfig: shown or hidden,
 * locked or editable, required or optional.
 */
public abstract class FieldValidator {

    public abstract void bindChangeListener(ProfileSection.Listener listener);

    public abstract void applyToPersonalData(IBasicPersonalData personalData);

    public abstract void validate(FormValidation.FormValidationBuilder builder, ProfileConfig.Config config);

    public abstract ProfileConfig.Config selectConfig(ProfileConfig profileConfig);

    public abstract void showTitle(Profile profile, MSISDN msisdn, ProfileConfig.Config config);

    public abstract void setSectionVisibility(int visibility);
}
