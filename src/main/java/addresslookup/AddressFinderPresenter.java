/*
 * Drives the address finder screen. init must run first to set the mode and obtain the form's
 * validation; findAddress and selectPartialAddress then start lookUp through ProfileRepository,
 * whose callbacks choose one view outcome each. selectAddress builds an Address from a response
 * and either hands it straight back (ppMigration) or saves it with repository.update first. detach
 * sets a flag that makes every callback still pending return without touching the view.
 */
package addresslookup;

import android.text.TextUtils;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.address.Address;
import com.galvador.wallet.api.model.address.AddressPartial;
import com.galvador.wallet.api.model.address.AddressResponse;

import javax.inject.Inject;

import lj.ProfileRepository;
import ra.FormValidation;

/**
 * Finds an address by postcode and house number. A look-up gives one address, a list of partial
 * addresses (picking one looks up its link) or nothing; post boxes are refused. The picked address
 * is saved to the profile, or in the move to post-paid handed back to the update-profile screen.
 */
public class AddressFinderPresenter {

    /** The finder serves Dutch addresses. */
    static final String COUNTRY_CODE = "NL";

    private final AddressFinderView view;
    private final ProfileRepository repository;
    /**
     * Set in init; when true, selectAddress skips the profile update.
     */
    private boolean ppMigration;
    /**
     * Never reset once set, so a detached presenter ignores all later results.
     */
    private boolean detached;
    private FormValidation validation;

    @Inject
    public AddressFinderPresenter(AddressFinderView view, ProfileRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void init(boolean ppMigration) {
        this.ppMigration = ppMigration;
        view.showCountryCode(COUNTRY_CODE);
        validation = view.createAutocompleteConfig(COUNTRY_CODE);
    }

    public void detach() {
        detached = true;
    }

    public void findAddress(String postCode, String houseNumber) {
        // the fields' rules show their errors (a malformed postcode or house number) and stop the search
        if (validation != null && !validation.validate()) {
            return;
        }
        if (TextUtils.isEmpty(postCode) || TextUtils.isEmpty(houseNumber)) {
            return;
        }
        // " 1234 ab" becomes "1234AB"; the house number is passed unchanged.
        lookUp(postCode.replace(" ", "").toUpperCase(), houseNumber);
    }

    /**
     * A partial address's link is the look-up that narrows it down.
     */
    public void selectPartialAddress(AddressPartial partial) {
        String link = partial.getLink();
        if (link != null) {
            // "1234AB/10" looks up "1234AB" with house number "10". A link without "/" gives an
            // empty house number, and extra slashes stay in it ("10/A"). A partial with a null
            // link does nothing.
            String[] parts = link.split("/", 2);
            lookUp(parts[0], parts.length > 1 ? parts[1] : "");
        }
    }

    private void lookUp(String postCode, String houseNumber) {
        // Every callback path hides the loading state again, unless the presenter has been
        // detached.
        view.showLoading();
        repository.findAddress(postCode, houseNumber, new ProfileRepository.Callback<AddressResponse>() {
            @Override
            public void onSuccess(AddressResponse response) {
                if (detached) {
                    return;
                }
                view.hideLoading();
                if (response == null) {
                    view.showNoResults();
                } else if (!TextUtils.isEmpty(response.getPostBox())) {
                    view.showPostBoxNotAllowed();
                } else if (response.getPartialAddresses() != null && !response.getPartialAddresses().isEmpty()) {
                    view.showPartialResults(response.getPartialAddresses());
                } else if (!TextUtils.isEmpty(response.getStreetName())) {
                    view.showSingleResult(response);
                } else {
                    view.showNoResults();
                }
            }

            @Override
            public void onError(Exception error) {
                if (detached) {
                    return;
                }
                view.hideLoading();
                // A 404 means no match, not a failure.
                if (error instanceof com.galvador.wallet.api.ApiException
                        && ((com.galvador.wallet.api.ApiException) error).getCode() == 404) {
                    view.showNoResults();
                } else {
                    view.showError(error);
                }
            }
        });
    }

    public void selectAddress(AddressResponse response) {
        Address address = new Address();
        address.setStreetName(response.getStreetName());
        address.setHouseNumber(response.getHouseNumber());
        address.setPostCode(response.getPostCode());
        address.setCity(response.getCity());
        // A response without a country gets "NL".
        address.setCountry(response.getCountry() != null ? response.getCountry() : COUNTRY_CODE);
        if (ppMigration) {
            // The migration flow gets the address without saving it, so nothing is shown loading.
            view.onAddressSaved(address);
            return;
        }
        PersonalData changes = new PersonalData();
        changes.setAddress(address);
        view.showLoading();
        repository.update(changes, new ProfileRepository.Callback<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
                if (!detached) {
                    view.hideLoading();
                    // Prefers the address the updated profile returns, and falls back to the one
                    // just built when the profile has none.
                    view.onAddressSaved(profile.getAddress() != null ? profile.getAddress() : address);
                }
            }

            @Override
            public void onError(Exception error) {
                if (!detached) {
                    view.hideLoading();
                    view.showError(error);
                }
            }
        });
    }
}
