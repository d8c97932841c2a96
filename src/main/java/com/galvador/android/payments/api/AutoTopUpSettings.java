package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * A number's auto top-up: on or off, the contract it pays with, and threshold, amount and cap in
 * minor units.
 */
@Data
public class AutoTopUpSettings {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("paymentReference")
    private String paymentReference;
    @SerializedName("threshold")
    private int threshold;
    @SerializedName("amount")
    private int amount;
    @SerializedName("cap")
    private AutoTopUpPresenter cap;
}
