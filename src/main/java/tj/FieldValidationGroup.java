/*
 * Runs one list of FieldValidators over a profile section: showing the section, collecting values
 * into PersonalData or MarketingPreferences, and adding checks to a form validation. Each step
 * looks up the field's own config through configOf, so a missing profile config or a missing entry
 * falls back to DEFAULT_CONFIG. It serves as both a ProfileSection and a CommunicationElement, and
 * the CommunicationElement methods delegate to the same loops.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import java.util.ArrayList;
import java.util.List;

import gk.SpanUtils;
import lj.ProfileSection;
import ra.FormValidation;

/**
 * A profile section made of fields. Each field follows its own config; a field that is hidden or
 * locked is neither collected nor validated. The section's views show while one field shows.
 */
public class FieldValidationGroup implements ProfileSection, elements.CommunicationElement {

    /** Used when the profile config has no entry for a field: shown, editable, optional. */
    static final ProfileConfig.Config DEFAULT_CONFIG = new ProfileConfig.Config(true, false, false);

    private final List<View> sectionViews;
    private final List<FieldValidator> validators;

    public FieldValidationGroup(List<View> sectionViews, List<? extends FieldValidator> validators) {
        this.sectionViews = sectionViews;
        // The list is copied, so later changes to the caller's list do not change the group's
        // fields.
        this.validators = new ArrayList<>(validators);
    }

    static ProfileConfig.Config configOf(FieldValidator validator, ProfileConfig profileConfig) {
        // With a null profile config, selectConfig is never called, so side effects in it are
        // skipped too, such as AddressFormPresenter's finder callback.
        ProfileConfig.Config config = profileConfig != null ? validator.selectConfig(profileConfig) : null;
        return config != null ? config : DEFAULT_CONFIG;
    }

    private static boolean editable(ProfileConfig.Config config) {
        // A hidden field counts as not editable even when unlocked.
        return config.isShow() && !config.isLocked();
    }

    @Override
    public void setChangeListener(Listener listener) {
        for (FieldValidator validator : validators) {
            validator.bindChangeListener(listener);
        }
    }

    @Override
    public void release() {
        // Release unbinds by handing each validator a null listener.
        setChangeListener(null);
    }

    @Override
    public void showProfile(Profile profile, MSISDN msisdn, ProfileConfig profileConfig) {
        boolean anyShown = false;
        for (FieldValidator validator : validators) {
            ProfileConfig.Config config = configOf(validator, profileConfig);
            // Visibility is set before showTitle, so each field is hidden or shown before it fills
            // itself from the profile.
            validator.setSectionVisibility(config.isShow() ? View.VISIBLE : View.GONE);
            validator.showTitle(profile, msisdn, config);
            // The section is visible when at least one field is shown; e.g. with three fields of
            // which only one is shown, the section's views stay visible.
            anyShown |= config.isShow();
        }
        SpanUtils.setVisibility(sectionViews, anyShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void collectPersonalData(PersonalData personalData, ProfileConfig profileConfig) {
        for (FieldValidator validator : validators) {
            if (editable(configOf(validator, profileConfig))) {
                // Hidden or locked fields are skipped, so the personal data keeps whatever values
                // it already held for them.
                validator.applyToPersonalData(personalData);
            }
        }
    }

    @Override
    public void fillContactData(FormValidation.FormValidationBuilder builder, ProfileConfig profileConfig) {
        for (FieldValidator validator : validators) {
            ProfileConfig.Config config = configOf(validator, profileConfig);
            if (editable(config)) {
                // Each field validates against the same resolved config that decided it was
                // editable.
                validator.validate(builder, config);
            }
        }
    }

    // Enter name

    @Override
    public void bind(Profile profile, MSISDN msisdn, ProfileConfig profileConfig) {
        showProfile(profile, msisdn, profileConfig);
    }

    // Marketing preferences

    @Override
    public void fillValidation(FormValidation.FormValidationBuilder builder, ProfileConfig profileConfig) {
        fillContactData(builder, profileConfig);
    }

    @Override
    public void fillPreferences(com.galvador.wallet.api.model.MarketingPreferences preferences, ProfileConfig profileConfig) {
        for (FieldValidator validator : validators) {
            if (editable(configOf(validator, profileConfig))) {
                // The preferences object is the target of each editable field's
                // applyToPersonalData, the same loop used for personal data.
                validator.applyToPersonalData(preferences);
            }
        }
    }
}
