package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A payment just started: its reference, its status (PaymentEvent.TRANSACTION_STATUS_*) and, when
 * the payer must confirm it at the payment provider (3-D Secure, PayPal, Sofort, iDEAL), the
 * address of that page. The provider's page sends the payer back to the app's
 * "payment-result?reference=..." link.
 */
public class PaymentStart {

    @SerializedName("reference")
    private String reference;

    @SerializedName("status")
    private int status = PaymentEvent.TRANSACTION_STATUS_UNKNOWN;

    @SerializedName("redirectUrl")
    private String redirectUrl;

    @SerializedName("contractReference")
    private String contractReference;

    public String getReference() {
        return reference;
    }

    public int getStatus() {
        return status;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * The contract of a new card that is kept for later payments.
     */
    public String getContractReference() {
        return contractReference;
    }
}
