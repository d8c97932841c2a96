/*
 * Carries a product id, sent under the JSON key "id", and a payment reference as the Gson body of
 * an auto-renew request. Both are set once in the constructor and are only read afterwards.
 */
package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

public class AutoRenewRequest {
    @SerializedName("id")
    private String productId;

    @SerializedName("paymentReference")
    private String paymentReference;

    public AutoRenewRequest(String productId, String paymentReference) {
        this.productId = productId;
        this.paymentReference = paymentReference;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public String getProductId() {
        return productId;
    }
}
