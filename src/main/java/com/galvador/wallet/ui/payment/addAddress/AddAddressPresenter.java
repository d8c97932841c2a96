package com.galvador.wallet.ui.payment.addAddress;

import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.Contract;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.ui.payment.addCard.selector.SelectorItem;
import com.galvador.wallet.util.StateCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import config.ConfigurationManager;
import lib.wallet.core.locale.country.CountryNames;

/**
 * The billing address form: shown when the card rules ask for an address; the country is picked
 * from the list of countries, a state only for the United States; every field is required.
 */
public class AddAddressPresenter {

    static final String STATE_COUNTRY = "US";

    private final AddAddressView view;
    private final ConfigurationManager configurationManager;
    private boolean detached;

    @Inject
    public AddAddressPresenter(AddAddressView view, ConfigurationManager configurationManager) {
        this.view = view;
        this.configurationManager = configurationManager;
    }

    private boolean isAddressRequired() {
        return Configuration.getCardTopUpConfig(configurationManager.getConfiguration()).isAddressRequired();
    }

    public void onViewCreated(Contract contract) {
        view.setAddressVisible(isAddressRequired());
        List<SelectorItem> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new SelectorItem(CountryNames.nameFor(code), code));
        }
        view.showCountrySelector(countries);
        if (contract != null && contract.getBillingAddress() != null
                && STATE_COUNTRY.equals(contract.getBillingAddress().getCountryCode())) {
            view.showStateSelector(states());
        }
    }

    public void onCountrySelected(String countryCode) {
        view.updateStateOptions(STATE_COUNTRY.equals(countryCode) ? states() : Collections.<SelectorItem>emptyList());
    }

    private static List<SelectorItem> states() {
        List<SelectorItem> states = new ArrayList<>();
        for (Map.Entry<String, String> state : StateCodes.stateNames.entrySet()) {
            states.add(new SelectorItem(state.getValue(), state.getKey()));
        }
        return states;
    }

    /**
     * Checks the form (the state only where one is needed, the country picked from the list) and
     * hands the address on; without an address to ask for, hands on none.
     */
    public void submit(BillingAddress address, AddAddressView.SubmitCallback callback) {
        if (detached) {
            return;
        }
        if (!isAddressRequired()) {
            callback.onAddressSubmitted(null);
            return;
        }
        boolean valid = view.buildValidator(STATE_COUNTRY.equals(address.getCountryCode())).validate();
        if (valid && address.getCountryCode() != null) {
            callback.onAddressSubmitted(address);
        }
    }

    public void detach() {
        detached = true;
    }
}
