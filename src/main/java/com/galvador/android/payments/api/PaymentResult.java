package com.galvador.android.payments.api;

/**
 * The outcome of a payment step: the contract it used or created and the payment reference.
 */
public class PaymentResult {

    private final String contract;
    private final String reference;

    public PaymentResult(String contract, String reference) {
        this.contract = contract;
        this.reference = reference;
    }

    public String getContract() {
        return contract;
    }

    public String getReference() {
        return reference;
    }
}
