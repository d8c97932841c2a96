package com.galvador.wallet.ui.payment.addAddress;

import com.galvador.android.payments.api.BillingAddress;
import com.galvador.wallet.ui.payment.addCard.selector.SelectorItem;

import java.util.List;

import lib.toolkit.android.ui.form.FormFields;

/**
 * The billing address form as its presenter drives it: the country and state pickers, the form
 * shown or not, and its checks.
 */
public interface AddAddressView {

    /**
     * The address, once it passed its checks (null when no address is asked for).
     */
    interface SubmitCallback {
        void onAddressSubmitted(BillingAddress address);
    }

    void showCountrySelector(List<SelectorItem> items);

    void showStateSelector(List<SelectorItem> items);

    void updateStateOptions(List<SelectorItem> items);

    void setAddressVisible(boolean visible);

    FormFields buildValidator(boolean requiredState);
}
