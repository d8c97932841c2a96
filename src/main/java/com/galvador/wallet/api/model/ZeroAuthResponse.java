package com.galvador.wallet.api.model;

import com.galvador.android.payments.api.PaymentContract;
import com.google.gson.annotations.SerializedName;

/**
 * A card being saved: its contract, the reference of the provider's check and the provider's page
 * where the payer confirms it.
 */
public class ZeroAuthResponse {

    @SerializedName("contract")
    private PaymentContract contract;

    @SerializedName("reference")
    private String reference;

    @SerializedName("redirectUrl")
    private String redirectUrl;

    public PaymentContract getContract() {
        return contract;
    }

    public String getReference() {
        return reference;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
