/*
 * Drives the customer-details step of a move to post-paid for two kinds of screen. init keeps the
 * migration payment, disables submit and loads the profile through ProfileRepository. On success
 * it stores profile, number and config and fills the German ProfileView or the Dutch ErrorMessage,
 * whichever the view also implements. The edit methods open screens with the request codes below,
 * and onPersonalDataUpdated takes their result. submit diffs the entered data against the loaded
 * profile, then, in one task given to ProfileRepository.execute, updates the profile and sends the
 * upgrade before opening the payment screen.
 */
package profileupdate;

import android.app.Activity;
import android.text.TextUtils;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import javax.inject.Inject;

import bc.MigrationPayment;
import config.ConfigurationManager;
import lj.ProfileRepository;
import xj.ProfileView;
import zb.Navigator;

/**
 * The customer's details in the move of a number to post-paid (the German and the Dutch form):
 * shows the profile, keeps what the edit screens return, and submits the changed details with the
 * upgrade request; the payment of the first bill follows.
 */
public class UpdateProfilePresenter {

    /**
     * Request codes for the edit screens: details use one, and the address uses one of the other
     * two depending on whether the address finder is enabled.
     */
    public static final int REQUEST_PERSONAL_DATA = 0;
    public static final int REQUEST_ADDRESS = 1;
    public static final int REQUEST_ADDRESS_FINDER = 2;

    private final UpdateProfileView view;
    private final ProfileRepository repository;
    private final ApiClient apiClient;
    private final Navigator navigator;
    private final Activity activity;
    private final ConfigurationManager configurationManager;
    /**
     * Set by init; profile, msisdn and profileConfig stay null until a load succeeds, which is why
     * isValid returns false before then.
     */
    private MigrationPayment payment;
    private Profile profile;
    private MSISDN msisdn;
    private ProfileConfig profileConfig;
    /**
     * Set only by onPersonalDataUpdated and handed back to openUserDetails by editPersonalData.
     */
    private PersonalData personalData;
    /**
     * Blocks a second submit while the update-and-upgrade task runs; both callbacks clear it.
     */
    private boolean submitting;
    /**
     * Once set it is never reset; every callback checks it before touching the view or navigating.
     */
    private boolean detached;

    @Inject
    public UpdateProfilePresenter(UpdateProfileView view, ProfileRepository repository, ApiClient apiClient, Navigator navigator,
                                  Activity activity, ConfigurationManager configurationManager) {
        this.view = view;
        this.repository = repository;
        this.apiClient = apiClient;
        this.navigator = navigator;
        this.activity = activity;
        this.configurationManager = configurationManager;
    }

    public void init(MigrationPayment payment) {
        this.payment = payment;
        // Submit stays disabled until the profile has loaded and isValid passes.
        view.setSubmitEnabled(false);
        repository.load(new ProfileRepository.Callback<ProfileRepository.ProfileData>() {
            @Override
            public void onSuccess(ProfileRepository.ProfileData data) {
                // A load that finishes after detach must not update the view or the cached fields.
                if (detached) {
                    return;
                }
                profile = data.profile;
                msisdn = data.msisdn;
                profileConfig = data.config;
                view.showProfile(profile, msisdn, profileConfig);
                // The two instanceof branches are independent, so a view implementing neither
                // interface gets only showProfile and the submit state.
                if (view instanceof ProfileView) {
                    ProfileView germanView = (ProfileView) view;
                    germanView.setNameText(join(profile.getFirstName(), profile.getLastName()));
                    germanView.setEmailText(profile.getEmail());
                    // The personal section is shown when at least one of the two names is
                    // non-empty.
                    germanView.setPersonalVisible(!TextUtils.isEmpty(profile.getFirstName()) || !TextUtils.isEmpty(profile.getLastName()));
                }
                if (view instanceof ErrorMessage) {
                    ErrorMessage dutchView = (ErrorMessage) view;
                    dutchView.setHeadingText(activity.getString(R.string.update_profile_heading));
                    // With a null or empty price the section is hidden and no subtitle is set, so
                    // the subtitle keeps any earlier text.
                    dutchView.setSectionVisible(!TextUtils.isEmpty(payment.getPrice()));
                    if (!TextUtils.isEmpty(payment.getPrice())) {
                        dutchView.setSubtitleText(activity.getString(R.string.update_profile_subtitle, payment.getPrice()));
                    }
                    dutchView.setDetailsButtonText(ProfileConfig.isPersonalInfoEditable(profileConfig));
                    dutchView.setAddressButtonText(ProfileConfig.isAddressEditable(profileConfig), ProfileConfig.isAddressFinderEnabled(profileConfig));
                }
                // Checked again now that profile is set; before this point isValid returned false.
                view.setSubmitEnabled(isValid());
            }

            @Override
            public void onError(Exception error) {
                // A failed load leaves submit disabled and keeps any profile cached by an earlier
                // load.
                if (!detached) {
                    view.setSubmitEnabled(false);
                }
            }
        });
    }

    /**
     * Nulls become empty strings and the result is trimmed: (null, "Smit") gives "Smit", and
     * (null, null) gives "".
     */
    private static String join(String first, String last) {
        return ((first != null ? first : "") + " " + (last != null ? last : "")).trim();
    }

    /**
     * Before init there is no payment, so nothing happens; after detach the reload still runs, but
     * its result is dropped because detached is never reset.
     */
    public void onRefresh() {
        if (payment != null) {
            init(payment);
        }
    }

    public void detach() {
        detached = true;
    }

    public ProfileConfig getProfileConfig() {
        return profileConfig;
    }

    public Configuration getConfiguration() {
        return configurationManager.getConfiguration();
    }

    public PersonalData getPersonalData() {
        return personalData;
    }

    /**
     * The details are complete: both names and a postcode, from the profile or entered here.
     */
    public boolean isValid() {
        if (profile == null) {
            return false;
        }
        // Entered values win field by field, but only a null falls back to the profile, not an
        // empty string, so a cleared name makes the details invalid. Example: entered first name
        // null with profile "Anna", entered last name "de Vries" and profile postcode "1234AB"
        // gives true.
        PersonalData entered = view.collectPersonalData(null, profileConfig);
        String firstName = entered.getFirstName() != null ? entered.getFirstName() : profile.getFirstName();
        String lastName = entered.getLastName() != null ? entered.getLastName() : profile.getLastName();
        // The postcode falls back to the profile when the entered address or its postcode is null;
        // a profile without an address gives null.
        String postCode = entered.getAddress() != null && entered.getAddress().getPostCode() != null
                ? entered.getAddress().getPostCode()
                : profile.getAddress() != null ? profile.getAddress().getPostCode() : null;
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(postCode);
    }

    public void onPersonalDataUpdated(PersonalData personalData) {
        this.personalData = personalData;
        if (view instanceof ErrorMessage && personalData != null && personalData.getCompany() != null) {
            ((ErrorMessage) view).showCompanyDetails();
        }
        view.setSubmitEnabled(isValid());
    }

    public void editPersonalData(boolean companyChecked) {
        // Always opens in editing mode with the last returned details, which are null until
        // onPersonalDataUpdated has run.
        navigator.openUserDetails(activity, true, companyChecked, personalData, REQUEST_PERSONAL_DATA);
    }

    public void editAddress() {
        if (ProfileConfig.isAddressFinderEnabled(profileConfig)) {
            navigator.openAddressFinder(activity, true, REQUEST_ADDRESS_FINDER);
        } else {
            navigator.openUserAddress(activity, true, REQUEST_ADDRESS);
        }
    }

    /**
     * Saves the changed details to the profile, then asks for the upgrade with them and opens the
     * payment of the move.
     */
    public void submit() {
        // A repeated tap during submission, or incomplete details, only disables the button.
        if (submitting || !isValid()) {
            view.setSubmitEnabled(false);
            return;
        }
        PersonalData entered = view.collectPersonalData(null, profileConfig);
        // Only the difference from the loaded profile goes to updateProfile, while the upgrade
        // request is built from the full entered data.
        PersonalData changes = entered.diff(profile, msisdn, entered.getCompany());
        submitting = true;
        view.setSubmitEnabled(false);
        // The two calls run in order inside one task: if the profile update throws, the upgrade is
        // not sent, and if the upgrade throws, the profile change has already been sent.
        ProfileRepository.execute(() -> {
            Profile updated = ApiClient.execute(apiClient.api().updateProfile(changes));
            ApiClient.execute(apiClient.api().upgrade(String.valueOf(payment.getMsisdn()), payment.toRequest(entered)));
            return updated;
        }, new ProfileRepository.Callback<Profile>() {
            @Override
            public void onSuccess(Profile updated) {
                // Cleared before the detached check, so the flag never stays set after detach.
                submitting = false;
                if (!detached) {
                    profile = updated;
                    navigator.openPostPaidPayment(activity, payment);
                }
            }

            @Override
            public void onError(Exception error) {
                submitting = false;
                if (!detached) {
                    // Re-enables submit only if the details still pass isValid.
                    view.setSubmitEnabled(isValid());
                }
            }
        });
    }
}
