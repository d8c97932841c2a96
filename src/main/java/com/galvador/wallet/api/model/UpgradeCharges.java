package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The charges of a move to post-paid: the plan's monthly price, an introductory price for a number
 * of months when a promotion applies, the bolt-ons' price and the one-off activation fee, in minor
 * units of the number's currency.
 */
public class UpgradeCharges {

    @SerializedName("planName")
    private String planName;

    @SerializedName("price")
    private Integer price;

    @SerializedName("promotionPeriod")
    private Integer promotionPeriod;

    @SerializedName("promotionPrice")
    private Integer promotionPrice;

    @SerializedName("extrasDescription")
    private String extrasDescription;

    @SerializedName("extrasPrice")
    private Integer extrasPrice;

    @SerializedName("activationFee")
    private Integer activationFee;

    public String getPlanName() {
        return planName;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getPromotionPeriod() {
        return promotionPeriod;
    }

    public Integer getPromotionPrice() {
        return promotionPrice;
    }

    public String getExtrasDescription() {
        return extrasDescription;
    }

    public Integer getExtrasPrice() {
        return extrasPrice;
    }

    public Integer getActivationFee() {
        return activationFee;
    }
}
