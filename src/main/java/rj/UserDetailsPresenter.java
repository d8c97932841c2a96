/*
 * Loads the profile and its config, shows them with any details entered earlier in the move laid
 * over them, and keeps the submit button in step with loading, saving and edits. init must run
 * first: until its load succeeds profile is null, so submit stays disabled and save and
 * hasUnsavedChanges do nothing. detach stops callbacks that arrive later from touching the view.
 * During the move save hands the entered data back without a request; otherwise it sends the
 * differences and finishes once the update succeeds.
 */
package rj;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.ui.profile.details.UserDetailsActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import lj.ProfileRepository;
import ua.ObjectUtils;

/**
 * Edits title, names, date of birth and, in the move to post-paid, the company details. Outside
 * the move the changes are saved to the profile; in it they go back to the update-profile screen
 * with whether the company box is ticked.
 */
public class UserDetailsPresenter {

    private final UserDetailsView view;
    private final ProfileRepository repository;
    /**
     * Set by init; while true, submit is enabled without any edit and save never calls the
     * repository.
     */
    private boolean ppMigration;
    /**
     * Starts from the value init receives, then follows the checkbox through onCompanyChecked; it
     * is handed back with the result.
     */
    private boolean companyChecked;
    /**
     * Null until the load succeeds; it is the baseline that change checks and diff compare
     * against.
     */
    private Profile profile;
    private ProfileConfig config;
    /**
     * Set only from entered data passed to init, otherwise null; hasUnsavedChanges compares the
     * entered company with it.
     */
    private Company company;
    /**
     * True while an update request is outstanding; it blocks a second save and keeps submit
     * disabled.
     */
    private boolean saving;
    private boolean detached;

    @Inject
    public UserDetailsPresenter(UserDetailsView view, ProfileRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * The titles to pick from; the first stands for no choice.
     */
    public List<UserDetailsActivity.Option> getTitleOptions() {
        return Arrays.asList(
                new UserDetailsActivity.Option(false, R.string.account_title_select, null),
                new UserDetailsActivity.Option(true, R.string.account_title_mr, "Mr"),
                new UserDetailsActivity.Option(true, R.string.account_title_mrs, "Mrs"),
                new UserDetailsActivity.Option(true, R.string.account_title_miss, "Miss"));
    }

    public void init(boolean ppMigration, boolean companySelected, PersonalData enteredData) {
        this.ppMigration = ppMigration;
        this.companyChecked = companySelected;
        view.setProgressVisible(true);
        repository.load(new ProfileRepository.Callback<ProfileRepository.ProfileData>() {
            @Override
            public void onSuccess(ProfileRepository.ProfileData data) {
                if (detached) {
                    return;
                }
                view.setProgressVisible(false);
                profile = data.profile;
                config = data.config;
                // Entered data is applied to a new Profile instead of profile, so profile stays
                // the baseline for hasUnsavedChanges and diff.
                Profile shown = new Profile(profile);
                if (enteredData != null) {
                    // what was entered before in this move wins over the stored profile
                    shown.update(enteredData);
                    company = enteredData.getCompany();
                }
                view.showProfile(shown, data.msisdn, config);
                if (ppMigration) {
                    view.applyCompany(company, config);
                    // The box starts ticked if it was ticked before or the handed-in company has
                    // content.
                    view.setCompanyChecked(companyChecked || (company != null && !company.isEmpty()));
                } else {
                    view.hideCompanyViews();
                }
                // Runs after the fields are filled, since outside the move the check compares
                // their contents with profile.
                view.setSubmitEnabled(isSubmitEnabled());
                view.focusFirstField();
            }

            @Override
            public void onError(Exception error) {
                if (!detached) {
                    view.setProgressVisible(false);
                    view.showError(error);
                }
            }
        });
    }

    public void detach() {
        detached = true;
    }

    public void onCompanyChecked(boolean checked) {
        companyChecked = checked;
    }

    public boolean isSubmitEnabled() {
        // Example: outside the move with no field changed this is false; during the move it is
        // true as soon as the profile has loaded and no save is running.
        return profile != null && !saving && (ppMigration || hasUnsavedChanges());
    }

    /**
     * True when an entered detail differs from the profile (or the company from the one given).
     */
    public boolean hasUnsavedChanges() {
        if (profile == null) {
            return false;
        }
        PersonalData entered = view.collectPersonalData(null, config);
        return differs(entered.getTitle(), profile.getTitle())
                || differs(entered.getFirstName(), profile.getFirstName())
                || differs(entered.getLastName(), profile.getLastName())
                || differs(entered.getDateOfBirth(), profile.getDateOfBirth())
                || (companyChecked && entered.getCompany() != null && !ObjectUtils.equal(entered.getCompany(), company));
    }

    /**
     * A null entered value never counts as a change; "Mr" against a stored null does, as does
     * "Ann" against "Anne".
     */
    private static boolean differs(String entered, String stored) {
        return entered != null && !entered.equals(stored);
    }

    /**
     * Save (false) checks and saves; Back or Up (true) asks first.
     */
    public void submit(boolean fromBack) {
        if (fromBack) {
            view.showSaveChangesDialog();
        } else {
            save();
        }
    }

    public void save() {
        // Ignored before the load, while a save runs, or when a field fails validation.
        if (profile == null || saving || !view.validateFields(config)) {
            return;
        }
        PersonalData entered = view.collectPersonalData(null, config);
        // During the move nothing is sent; the entered data and the box state go straight back.
        if (ppMigration) {
            view.finishWithResult(entered, companyChecked);
            return;
        }
        // Only what diff returns against the loaded profile is sent.
        PersonalData changes = entered.diff(profile, null, null);
        // Set before the request and cleared in both callbacks, even after detach, so
        // isSubmitEnabled stays accurate.
        saving = true;
        view.setSubmitEnabled(false);
        view.setProgressVisible(true);
        repository.update(changes, new ProfileRepository.Callback<Profile>() {
            @Override
            public void onSuccess(Profile result) {
                saving = false;
                if (!detached) {
                    view.setProgressVisible(false);
                    view.finishWithResult(entered, companyChecked);
                }
            }

            @Override
            public void onError(Exception error) {
                saving = false;
                if (!detached) {
                    view.setProgressVisible(false);
                    // Recomputed rather than set to true, so submit comes back only if changes
                    // remain.
                    view.setSubmitEnabled(isSubmitEnabled());
                    view.showError(error);
                }
            }
        });
    }
}
