package com.galvador.wallet.api.model;

import com.galvador.android.payments.api.BillingAddress;
import com.google.gson.annotations.SerializedName;

/**
 * A payment to start for a product: how it is paid ("card", "paypal", "sofort", "ideal", "sepa"
 * or "credit"), with a saved contract (and the card's security code) or a new one, whether it
 * should repeat (auto-renew), whether the number's credit pays part of it (hybrid), and a billing
 * address given for the card.
 */
public class PaymentRequest {

    @SerializedName("product")
    private final String product;

    @SerializedName("method")
    private final String method;

    @SerializedName("contractReference")
    private String contractReference;

    @SerializedName("cvv")
    private String cvv;

    @SerializedName("recurring")
    private boolean recurring;

    @SerializedName("hybrid")
    private boolean hybrid;

    @SerializedName("billingAddress")
    private BillingAddress billingAddress;

    @SerializedName("card")
    private ia.CardPaymentData card;

    @SerializedName("allowDuplicate")
    private boolean allowDuplicate;

    public PaymentRequest(String product, String method) {
        this.product = product;
        this.method = method;
    }

    public PaymentRequest withContract(String contractReference, String cvv) {
        this.contractReference = contractReference;
        this.cvv = cvv;
        return this;
    }

    public PaymentRequest withRecurring(boolean recurring) {
        this.recurring = recurring;
        return this;
    }

    public PaymentRequest withHybrid(boolean hybrid) {
        this.hybrid = hybrid;
        return this;
    }

    /**
     * A new card; allowDuplicate: pay even when the card is saved already.
     */
    public PaymentRequest withCard(ia.CardPaymentData card, boolean allowDuplicate) {
        this.card = card;
        this.allowDuplicate = allowDuplicate;
        return this;
    }

    public PaymentRequest withBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
        return this;
    }

    public String getProduct() {
        return product;
    }

    public String getMethod() {
        return method;
    }
}
