package com.galvador.android.payments.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The stored part of a card contract: the last digits, holder and expiry.
 */
@Data
public class CardDetails implements Serializable {
    @SerializedName("number")
    private String number;
    @SerializedName("holderName")
    private String holderName;
    @SerializedName("expiryMonth")
    private int expiryMonth;
    @SerializedName("expiryYear")
    private int expiryYear;
}
