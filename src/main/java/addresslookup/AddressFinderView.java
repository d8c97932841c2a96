package addresslookup;

import com.galvador.wallet.api.model.address.Address;
import com.galvador.wallet.api.model.address.AddressPartial;
import com.galvador.wallet.api.model.address.AddressResponse;

import java.util.List;

import ra.FormValidation;

/**
 * The address finder: postcode and house number in, the found address (or the choices to narrow
 * it down) out.
 */
public interface AddressFinderView {

    FormValidation createAutocompleteConfig(String countryCode);

    void showCountryCode(String countryCode);

    void showLoading();

    void hideLoading();

    void showPartialResults(List<AddressPartial> partialAddresses);

    void showSingleResult(AddressResponse addressResponse);

    void showNoResults();

    void showPostBoxNotAllowed();

    void onAddressSaved(Address address);

    void showError(Exception error);
}
