package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The SEPA direct debit mandate of a German move to post-paid: the account and its holder.
 */
public class SepaMandateRequest {

    @SerializedName("iban")
    private final String iban;

    @SerializedName("accountHolder")
    private final String accountHolder;

    public SepaMandateRequest(String iban, String accountHolder) {
        this.iban = iban;
        this.accountHolder = accountHolder;
    }
}
