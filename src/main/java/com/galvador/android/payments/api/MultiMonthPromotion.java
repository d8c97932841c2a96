/*
 * Gson data holder for a multi-month promotion: integer full price, validity and current cycle,
 * plus a list of per-cycle tiered prices, with accessors generated by Lombok.
 */
package com.galvador.android.payments.api;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MultiMonthPromotion {
    @SerializedName("fullPrice")
    private int fullPrice;
    @SerializedName("validity")
    private int validity;
    @SerializedName("currentCycle")
    private int currentCycle;
    @SerializedName("tieredPrices")
    private List<TieredPrice> tieredPrices;
}
