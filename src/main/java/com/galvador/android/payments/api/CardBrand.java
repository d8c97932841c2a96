package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

/**
 * The brand of a saved or entered card.
 */
public enum CardBrand {
    @SerializedName("visa")
    VISA,
    @SerializedName("mc")
    MASTERCARD,
    @SerializedName("amex")
    AMERICAN_EXPRESS,
    @SerializedName("maestro")
    MAESTRO,
    @SerializedName("unknown")
    UNKNOWN
}
