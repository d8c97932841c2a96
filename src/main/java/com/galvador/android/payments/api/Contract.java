package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

/**
 * A stored payment method (card, PayPal, bank account) that payments can be charged to.
 */
public class Contract {

    @SerializedName("contractId")
    private String contractId;

    @SerializedName("provider")
    private String provider;

    public String getContractId() {
        return contractId;
    }

    /**
     * "card", "paypal", "ideal", "sepa" or "sofort".
     */
    public String getProvider() {
        return provider;
    }
}
