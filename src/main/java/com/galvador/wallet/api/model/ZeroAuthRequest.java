package com.galvador.wallet.api.model;

import com.galvador.android.payments.api.BillingAddress;
import com.google.gson.annotations.SerializedName;

/**
 * A card to save (checked by the payment provider with a zero amount) with its billing address, or
 * a saved card's new billing address; allowDuplicate saves a card that is saved already.
 */
public class ZeroAuthRequest {

    @SerializedName("card")
    private final ia.CardPaymentData card;

    @SerializedName("billingAddress")
    private final BillingAddress billingAddress;

    @SerializedName("contractReference")
    private final String contractReference;

    @SerializedName("allowDuplicate")
    private final boolean allowDuplicate;

    public ZeroAuthRequest(ia.CardPaymentData card, BillingAddress billingAddress, String contractReference,
                           boolean allowDuplicate) {
        this.card = card;
        this.billingAddress = billingAddress;
        this.contractReference = contractReference;
        this.allowDuplicate = allowDuplicate;
    }
}
