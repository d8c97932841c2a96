package mj;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;
import com.galvador.wallet.api.model.address.Address;

import javax.inject.Inject;

import lj.ProfileRepository;

/**
 * Edits the profile's address. Saving sends the changed address to the backend, except in the
 * move to post-paid, where the address goes back to the update-profile screen that submits it.
 */
public class UserAddressPresenter {

    private final UserAddressView view;
    private final ProfileRepository repository;
    private boolean ppMigration;
    private Profile profile;
    private ProfileConfig config;
    private boolean saving;
    private boolean released;

    @Inject
    public UserAddressPresenter(UserAddressView view, ProfileRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void start(boolean ppMigration) {
        this.ppMigration = ppMigration;
        view.showProgress(true);
        repository.load(new ProfileRepository.Callback<ProfileRepository.ProfileData>() {
            @Override
            public void onSuccess(ProfileRepository.ProfileData data) {
                if (released) {
                    return;
                }
                profile = data.profile;
                config = data.config;
                view.showProgress(false);
                view.showProfile(data.profile, data.msisdn, data.config);
            }

            @Override
            public void onError(Exception error) {
                if (!released) {
                    view.showProgress(false);
                    view.showError(error);
                }
            }
        });
    }

    public void release() {
        released = true;
    }

    /**
     * The entered fields, with the country and county that the form does not hold taken from the
     * profile's address.
     */
    private Address enteredAddress() {
        PersonalData data = view.fillPersonalData(null, config);
        Address current = profile.getAddress() != null ? profile.getAddress() : new Address();
        Address entered = data.getAddress() != null ? data.getAddress() : new Address();
        if (entered.getCountry() == null) {
            entered.setCountry(current.getCountry());
        }
        if (entered.getCounty() == null) {
            entered.setCounty(current.getCounty());
        }
        return entered;
    }

    /**
     * True once the profile is shown and an entered field differs from the profile's address.
     */
    public boolean hasChanges() {
        if (profile == null) {
            return false;
        }
        return !enteredAddress().equals(profile.getAddress() != null ? profile.getAddress() : new Address());
    }

    /**
     * Editing while the profile is shown and its config lets an address field change.
     */
    public boolean isEditing() {
        return profile != null && (config == null || config.getAddress() == null || ProfileConfig.isAddressEditable(config));
    }

    /**
     * Save (fromBack false) checks the fields and saves; Back or Up (true) asks whether to save the
     * changes, and leaves with the unchanged address when there are none.
     */
    public void requestSave(boolean fromBack) {
        if (fromBack) {
            if (hasChanges()) {
                view.showSaveChangesDialog();
            } else {
                view.finishWithAddress(profile.getAddress());
            }
        } else if (view.validateFields(config)) {
            saveChanges();
        }
    }

    public void saveChanges() {
        if (saving || profile == null) {
            return;
        }
        Address address = enteredAddress();
        if (ppMigration) {
            view.finishWithAddress(address);
            return;
        }
        PersonalData changes = new PersonalData();
        changes.setAddress(address);
        saving = true;
        view.showProgress(true);
        repository.update(changes, new ProfileRepository.Callback<Profile>() {
            @Override
            public void onSuccess(Profile result) {
                saving = false;
                if (!released) {
                    view.showProgress(false);
                    view.finishWithAddress(result.getAddress() != null ? result.getAddress() : address);
                }
            }

            @Override
            public void onError(Exception error) {
                saving = false;
                if (!released) {
                    view.showProgress(false);
                    view.showError(error);
                }
            }
        });
    }
}
