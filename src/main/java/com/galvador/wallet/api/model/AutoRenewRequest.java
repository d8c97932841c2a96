package com.galvador.wallet.api.model;

import k9.c_2;

/**
 * Fields are set only by the constructor; productId is annotated "id", not "productId".
 */
public class AutoRenewRequest {
    @c_2("id")
    private String productId;

    @c_2("paymentReference")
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
