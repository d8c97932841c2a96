package bh;

import com.galvador.android.payments.api.Contract;

import dh.CardDetailsListener;

/**
 * The saved card's billing address screen as its presenter drives it: the card form (its security
 * code) and the address form, and what it asks them for.
 */
public interface AddBillingAddressView extends CardDetailsListener {

    void showCardDetailsForm(Contract contract);

    void showBillingAddressForm(Contract contract);

    /**
     * The address alone (no security code needed).
     */
    void requestBillingAddress(Contract contract);
}
