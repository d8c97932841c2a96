/*
 * Drives the profile overview. start asks the repository for the profile and its config; when the
 * callback arrives on the main thread, it fills the view and uses that config to decide which
 * sections show or can be edited. The selection handlers open the matching screens through the
 * navigator. The loaded config is kept in a field, so the choice between the address finder and
 * the address form depends on a load having succeeded first. After release, load results that
 * arrive later are ignored.
 */
package lj;

import android.app.Activity;

import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.ProfileConfig;

import javax.inject.Inject;

import config.ConfigurationManager;
import yb.ConfigStore;
import zb.Navigator;

/**
 * Loads the profile for the overview and opens the screens that edit it: personal details
 * (result code 0), the address form (1) or the address finder (2) when the config enables it.
 */
public class ProfilePresenter {

    /**
     * Codes passed to the navigator when opening personal details (0), the address form (1) and
     * the address finder (2); onAddressSelected picks between the last two.
     */
    public static final int REQUEST_PERSONAL_DATA = 0;
    public static final int REQUEST_ADDRESS = 1;
    public static final int REQUEST_ADDRESS_FINDER = 2;

    private final ProfileView view;
    private final ProfileRepository repository;
    private final Navigator navigator;
    private final Activity activity;
    private final ConfigurationManager configurationManager;
    private final ConfigStore configStore;
    /**
     * Set only by a successful load and null until then; onAddressSelected reads it to choose the
     * address screen.
     */
    private ProfileConfig config;
    /**
     * Set by release and never cleared; both load callbacks check it because they run later on the
     * main thread, possibly after release.
     */
    private boolean released;

    @Inject
    public ProfilePresenter(ProfileView view, ProfileRepository repository, Navigator navigator, Activity activity,
                            ConfigurationManager configurationManager, ConfigStore configStore) {
        this.view = view;
        this.repository = repository;
        this.navigator = navigator;
        this.activity = activity;
        this.configurationManager = configurationManager;
        this.configStore = configStore;
    }

    public void start() {
        repository.load(new ProfileRepository.Callback<ProfileRepository.ProfileData>() {
            @Override
            public void onSuccess(ProfileRepository.ProfileData data) {
                if (released) {
                    return;
                }
                config = data.config;
                view.showProfile(data.profile, data.msisdn, data.config);
                view.showCompany(null, data.config);
                view.setPersonalInfoVisible(ProfileConfig.isPersonalInfoEditable(data.config));
                // The security section is shown whatever the config says.
                view.setSecurityVisible(true);
                view.setAddressEditable(ProfileConfig.isAddressEditable(data.config));
                // Both flags set the primary action's label, and onPrimaryActionSelected leads to
                // the address screen.
                view.setPrimaryActionText(ProfileConfig.isAddressEditable(data.config), ProfileConfig.isAddressFinderEnabled(data.config));
                Configuration configuration = configurationManager.getConfiguration();
                // Whether the e-mail can be changed comes from the app configuration held by the
                // configuration manager, not from the profile config.
                view.showEmail(data.profile.getEmail(), Configuration.getChangeEmailConfig(configuration).isEnabled());
            }

            @Override
            public void onError(Exception error) {
                if (!released) {
                    // After a failed load nothing is filled in and config stays null; the optional
                    // sections are hidden instead.
                    view.hideOptionalSections();
                }
            }
        });
    }

    public void release() {
        released = true;
    }

    public void onPersonalInfoSelected() {
        navigator.openUserDetails(activity, false, REQUEST_PERSONAL_DATA);
    }

    public void onContactInfoSelected() {
        // -1 is passed where the screens opened above get a request code.
        navigator.open(activity, Navigator.CHANGE_EMAIL, -1);
    }

    public void onPreferencesSelected() {
        // Preferences open for the number selected in the config store, not the profile's first
        // number.
        navigator.openCommunicationPreferences(activity, configStore.getSelectedMsisdn());
    }

    public void onSecuritySelected() {
        navigator.open(activity, Navigator.CHANGE_PASSWORD, -1);
    }

    public void onPaymentSelected() {
        navigator.open(activity, "payment-methods", -1);
    }

    public void onPrimaryActionSelected() {
        onAddressSelected();
    }

    public void onAddressSelected() {
        // When the loaded config enables the finder, the finder opens with code 2; otherwise the
        // address form opens with code 1.
        if (ProfileConfig.isAddressFinderEnabled(config)) {
            navigator.openAddressFinder(activity, false, REQUEST_ADDRESS_FINDER);
        } else {
            navigator.openUserAddress(activity, false, REQUEST_ADDRESS);
        }
    }
}
