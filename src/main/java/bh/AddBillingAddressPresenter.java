package bh;

import com.galvador.android.payments.api.Contract;
import com.galvador.wallet.api.model.Configuration;

import javax.inject.Inject;

import config.ConfigurationManager;

/**
 * A saved card without a complete billing address: the address is asked for, with the card's
 * security code too when the card rules ask for it; both go back to the payment.
 */
public class AddBillingAddressPresenter {

    private final AddBillingAddressView view;
    private final ConfigurationManager configurationManager;
    private Contract contract;
    private boolean cvvRequired;

    @Inject
    public AddBillingAddressPresenter(AddBillingAddressView view, ConfigurationManager configurationManager) {
        this.view = view;
        this.configurationManager = configurationManager;
    }

    public void start(Contract contract) {
        this.contract = contract;
        cvvRequired = contract != null && "card".equals(contract.getType())
                && Configuration.getCardTopUpConfig(configurationManager.getConfiguration()).isCvvRequired();
        if (cvvRequired) {
            view.showCardDetailsForm(contract);
        }
        view.showBillingAddressForm(contract);
    }

    public void submit() {
        if (cvvRequired) {
            view.onCardDetailsRequested(contract);
        } else {
            view.requestBillingAddress(contract);
        }
    }
}
