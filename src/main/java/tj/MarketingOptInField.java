/*
 * Binds one check box of a marketing-preferences box to a channel, for either own or partner
 * marketing. showTitle ticks the box from the number's stored choices, or from the configured
 * default, and locks it as the config says. The change listener lets an "all" box tick or clear
 * its siblings before it notifies. applyToPersonalData writes the tick into either a number's
 * MarketingPreferences or a PersonalData. selectConfig picks the config entry that decides
 * locking.
 */
package tj;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.IBasicPersonalData;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import lj.ProfileSection;
import ra.FormValidation;

/**
 * One marketing opt-in of a preferences box (the check boxes all, sms, email and phone): channel 1
 * SMS, 2 e-mail, 3 phone, 4 all of them. "own" is the operator's marketing, else its partners'
 * (they have no phone channel). The box shows only while marketing preferences are enabled; a
 * number without stored choices starts from the configured default.
 */
public class MarketingOptInField extends FieldValidator {

    public static final int CHANNEL_SMS = 1;
    public static final int CHANNEL_EMAIL = 2;
    public static final int CHANNEL_PHONE = 3;
    public static final int CHANNEL_ALL = 4;

    private final View container;
    private final Configuration.MarketingPreferences preferences;
    private final boolean own;
    private final int channel;
    private final CheckBox checkBox;

    public MarketingOptInField(View container, Configuration.MarketingPreferences preferences, boolean own, int channel) {
        this.container = container;
        this.preferences = preferences;
        this.own = own;
        this.channel = channel;
        // The box is looked up once, by the id its channel maps to, inside the given container.
        this.checkBox = container.findViewById(idOf(channel));
    }

    /**
     * Any value other than 1, 2 or 3 maps to the "all" box, so channel 4 and channel 7 both bind
     * R.id.all.
     */
    private static int idOf(int channel) {
        switch (channel) {
            case CHANNEL_SMS:
                return R.id.sms;
            case CHANNEL_EMAIL:
                return R.id.email;
            case CHANNEL_PHONE:
                return R.id.phone;
            default:
                return R.id.all;
        }
    }

    @Override
    public void bindChangeListener(ProfileSection.Listener listener) {
        // A null listener clears the check-change listener, so neither the cascade nor any
        // notification happens.
        checkBox.setOnCheckedChangeListener(listener == null ? null : (CompoundButton button, boolean checked) -> {
            if (channel == CHANNEL_ALL) {
                // "all" ticks or clears every channel of its box
                setChecked(R.id.sms, checked);
                setChecked(R.id.email, checked);
                setChecked(R.id.phone, checked);
            }
            // This notifies once per change of this box, after the cascade. The siblings'
            // setChecked calls also fire the siblings' own listeners when their state changes.
            listener.onChanged();
        });
    }

    /**
     * Ids missing from the container are skipped, so a partner box without a phone check box still
     * cascades without failing.
     */
    private void setChecked(int id, boolean checked) {
        CheckBox box = container.findViewById(id);
        if (box != null) {
            box.setChecked(checked);
        }
    }

    @Override
    public void applyToPersonalData(IBasicPersonalData data) {
        boolean checked = checkBox.isChecked();
        if (data instanceof com.galvador.wallet.api.model.MarketingPreferences) {
            // A number's choices (communication preferences)
            com.galvador.wallet.api.model.MarketingPreferences preferences = (com.galvador.wallet.api.model.MarketingPreferences) data;
            // For "all" every applicable setter gets the same tick. Own marketing writes SMS,
            // e-mail and phone; partner marketing writes only SMS and mail, because there is no
            // partner phone setter.
            if (channel == CHANNEL_ALL || channel == CHANNEL_SMS) {
                if (own) {
                    preferences.setContactViaSms(checked);
                } else {
                    preferences.setContactViaAfflicateSms(checked);
                }
            }
            if (channel == CHANNEL_ALL || channel == CHANNEL_EMAIL) {
                if (own) {
                    preferences.setContactViaEmail(checked);
                } else {
                    preferences.setContactViaAfflicateMail(checked);
                }
            }
            if (own && (channel == CHANNEL_ALL || channel == CHANNEL_PHONE)) {
                preferences.setContactViaPhone(checked);
            }
            // Returning here means the PersonalData cast below is reached only for other data.
            return;
        }
        // Any data that is not MarketingPreferences must be PersonalData, and this branch sets the
        // same flags as the one above.
        PersonalData personalData = (PersonalData) data;
        if (channel == CHANNEL_ALL || channel == CHANNEL_SMS) {
            if (own) {
                personalData.setContactViaSms(checked);
            } else {
                personalData.setContactViaAfflicateSms(checked);
            }
        }
        if (channel == CHANNEL_ALL || channel == CHANNEL_EMAIL) {
            if (own) {
                personalData.setContactViaEmail(checked);
            } else {
                personalData.setContactViaAfflicateMail(checked);
            }
        }
        if (own && (channel == CHANNEL_ALL || channel == CHANNEL_PHONE)) {
            personalData.setContactViaPhone(checked);
        }
    }

    @Override
    public void validate(FormValidation.FormValidationBuilder builder, ProfileConfig.Config config) {
        // an opt-in is never required
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        // Channel 4 ("all") falls into the default case and uses the e-mail entry. A partner phone
        // channel has no entry and yields null.
        switch (channel) {
            case CHANNEL_SMS:
                return own ? config.getContactViaSms() : config.getContactViaAfflicateSms();
            case CHANNEL_PHONE:
                return own ? config.getContactViaPhone() : null;
            default:
                return own ? config.getContactViaEmail() : config.getContactViaAfflicateMail();
        }
    }

    @Override
    public void showTitle(Profile profile, MSISDN msisdn, ProfileConfig.Config config) {
        // Without an MSISDN or stored choices, value stays null and the configured default
        // decides.
        com.galvador.wallet.api.model.MarketingPreferences stored = msisdn != null ? msisdn.getMarketingPreferences() : null;
        Boolean value = null;
        if (stored != null) {
            if (channel == CHANNEL_ALL) {
                // "All" is ticked only when every channel is on, with each missing value counting
                // as the default. For example, SMS true, e-mail null and phone false gives false
                // whatever the default is.
                value = own ? allOn(stored.getContactViaSms(), stored.getContactViaEmail(), stored.getContactViaPhone())
                        : allOn(stored.getContactViaAfflicateSms(), stored.getContactViaAfflicateMail());
            } else if (channel == CHANNEL_SMS) {
                value = own ? stored.getContactViaSms() : stored.getContactViaAfflicateSms();
            } else if (channel == CHANNEL_EMAIL) {
                value = own ? stored.getContactViaEmail() : stored.getContactViaAfflicateMail();
            } else {
                // Phone is read from the own flag whatever own is.
                value = stored.getContactViaPhone();
            }
        }
        checkBox.setChecked(value != null ? value : preferences.isDefaultOn());
        // Locking only disables the box; applyToPersonalData still writes its tick.
        checkBox.setEnabled(!config.isLocked());
    }

    private boolean allOn(Boolean... values) {
        for (Boolean v : values) {
            // A null flag counts as the default, the same rule showTitle uses for a single
            // channel.
            if (!(v != null ? v : preferences.isDefaultOn())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setSectionVisibility(int visibility) {
        // While marketing preferences are disabled, the box stays gone whatever visibility the
        // section asks for.
        container.setVisibility(preferences.isEnabled() ? visibility : View.GONE);
    }
}
