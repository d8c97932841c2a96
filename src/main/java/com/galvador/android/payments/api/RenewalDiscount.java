package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One discount line of an auto-renewal: its title and the date it runs to.
 */
@Data
public class RenewalDiscount {
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;
}
