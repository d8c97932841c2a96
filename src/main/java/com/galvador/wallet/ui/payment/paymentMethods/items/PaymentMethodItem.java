package com.galvador.wallet.ui.payment.paymentMethods.items;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.api.model.GenericPaymentMethod;

/**
 * A row of a payment method list: a saved contract, a new way to pay, or credit.
 */
public class PaymentMethodItem {

    private final GenericPaymentMethod method;

    public PaymentMethodItem(GenericPaymentMethod method) {
        this.method = method;
    }

    public GenericPaymentMethod getMethod() {
        return method;
    }

    /**
     * The saved (or new) contract of the row; null for credit.
     */
    public PaymentContract getContract() {
        return method.getContract();
    }
}
