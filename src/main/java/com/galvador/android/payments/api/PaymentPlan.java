package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * A plan offered for auto-renewal; turningOn when choosing it switches auto-renew on.
 */
@Data
public class PaymentPlan {
    @SerializedName("productId")
    private String productId;
    @SerializedName("name")
    private String name;
    @SerializedName("turningOn")
    private boolean turningOn;
}
