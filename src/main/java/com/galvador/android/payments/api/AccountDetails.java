package com.galvador.android.payments.api;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The stored part of a PayPal, SEPA, Sofort or iDEAL contract.
 */
@Data
public class AccountDetails implements Serializable {
    @SerializedName("email")
    private String email;
    @SerializedName("iban")
    private String iban;
    @SerializedName("ownerName")
    private String ownerName;
}
