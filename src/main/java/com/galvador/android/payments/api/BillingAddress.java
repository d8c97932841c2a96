package com.galvador.android.payments.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The billing address of a card contract, as the address form fills it.
 */
@Data
public class BillingAddress implements Serializable {
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("city")
    private String city;
    @SerializedName("street")
    private String street;
    @SerializedName("houseNumber")
    private String houseNumber;
    @SerializedName("postCode")
    private String postCode;
    @SerializedName("state")
    private String state;
}
