/*
 * Shows the profile's address as multiline text in a TextView and keeps that Address so it can be
 * written into the PersonalData when the section is collected. It adds no checks of its own. Its
 * config is derived from the postcode entry of the address config, and each config lookup also
 * tells the finder listener whether the address finder is enabled.
 */
package tj;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.IBasicPersonalData;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.Address;

import functional.ValueConsumer;
import lj.ProfileSection;
import ra.FormValidation;

/**
 * Shows an address as text (it is edited on the address screens) and hands an address returned by
 * them on to the personal data. The listener is told whether the address finder is the way to edit
 * it.
 */
public class AddressFormPresenter extends FieldValidator {

    private final TextView addressView;
    private final ValueConsumer<Boolean> addressFinderListener;
    private Address address;
    private ProfileSection.Listener listener;

    public AddressFormPresenter(View addressView, ValueConsumer<Boolean> addressFinderListener) {
        // The view passed in must be a TextView; any other view throws ClassCastException here.
        this.addressView = (TextView) addressView;
        this.addressFinderListener = addressFinderListener;
    }

    /**
     * Shows the address and tells the section's listener.
     */
    public void bindAddress(Address address) {
        // The address is stored even when null, so a later applyToPersonalData then leaves the
        // personal data's address untouched.
        this.address = address;
        addressView.setText(format(address));
        // The listener is null until bindChangeListener runs, and again after the group's release
        // passes null.
        if (listener != null) {
            listener.onChanged();
        }
    }

    public Address getAddress() {
        return address;
    }

    private static String format(Address address) {
        // A null or empty address shows as blank text.
        if (address == null || address.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // Example: street "Main St", number "5", postcode "1234", city "Town" and country "NL"
        // give "Main St 5", "1234 Town" and "NL" on three lines. An empty pair gives "", which
        // append skips, so no blank line appears.
        append(text, join(address.getStreetName(), address.getHouseNumber()), "\n");
        append(text, join(address.getPostCode(), address.getCity()), "\n");
        append(text, address.getCountry(), "\n");
        return text.toString();
    }

    private static String join(String first, String second) {
        StringBuilder text = new StringBuilder();
        append(text, first, " ");
        append(text, second, " ");
        return text.toString();
    }

    private static void append(StringBuilder text, String part, String separator) {
        // Null or empty parts are dropped, and the separator goes only between two parts, never
        // before the first or after the last.
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(part);
        }
    }

    @Override
    public void bindChangeListener(ProfileSection.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void applyToPersonalData(IBasicPersonalData personalData) {
        // When an address is held, the target must be a PersonalData or the cast fails.
        if (address != null) {
            ((PersonalData) personalData).setAddress(address);
        }
    }

    @Override
    public void validate(FormValidation.FormValidationBuilder builder, ProfileConfig.Config config) {
        // the address screens validate the fields
    }


    /**
     * The config of a whole address: required while its postcode is.
     */
    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig profileConfig) {
        // Runs on every config lookup the group makes with a non-null profile config, so the
        // listener hears the finder flag on show, collect and validate.
        addressFinderListener.accept(ProfileConfig.isAddressFinderEnabled(profileConfig));
        ProfileConfig.Config postCode = profileConfig.getAddress() != null ? profileConfig.getAddress().getPostCode() : null;
        // The result is shown and unlocked, with the postcode's required flag. With no postcode
        // config it returns null, which the group replaces with its default config.
        return postCode != null ? new ProfileConfig.Config(true, false, postCode.isRequired()) : null;
    }

    @Override
    public void showTitle(Profile profile, MSISDN msisdn, ProfileConfig.Config config) {
        address = null;
        // Showing the profile replaces any address picked on the address screens with the
        // profile's own, and notifies the change listener.
        bindAddress(profile != null ? profile.getAddress() : null);
    }

    @Override
    public void setSectionVisibility(int visibility) {
        addressView.setVisibility(visibility);
    }
}
