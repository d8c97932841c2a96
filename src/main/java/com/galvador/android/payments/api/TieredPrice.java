/*
 * Gson data holder pairing a cycle number with its integer price.
 */
package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class TieredPrice {
    @SerializedName("cycle")
    private int cycle;
    @SerializedName("price")
    private int price;
}
