/*
 * Holds the "expires" string of a payment conflict response read from JSON through Gson, with
 * equality and hashing on that one string.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class PaymentConflictError {

    @SerializedName("expires")
    private String expires;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentConflictError)) return false;

        PaymentConflictError that = (PaymentConflictError) o;

        // Null-safe comparison: two instances with a null expiry are equal, while one null and one
        // set are not.
        return getExpires() != null ? getExpires().equals(that.getExpires()) : that.getExpires() == null;
    }

    public String getExpires() {
        return expires;
    }

    @Override
    public int hashCode() {
        // Hashes only expires, matching equals.
        return new HashCodeBuilder()
                .append(getExpires())
                .toHashCode();
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    @Override
    public String toString() {
        return "PaymentConflictError{" +
                "expires=" + expires +
                '}';
    }
}
