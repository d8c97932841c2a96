/*
 * Wraps the single "chargebackUrl" value of a JSON response read through Gson. Equality is by
 * value on that string, so two null URLs compare equal.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class ChargebackUrl {

    @SerializedName("chargebackUrl")
    private String chargebackUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChargebackUrl)) return false;

        ChargebackUrl that = (ChargebackUrl) o;

        return getChargebackUrl() != null ? getChargebackUrl().equals(that.getChargebackUrl()) : that.getChargebackUrl() == null;
    }

    public String getChargebackUrl() {
        return chargebackUrl;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal instances share a hash; a
        // null URL is accepted.
        return new HashCodeBuilder()
                .append(getChargebackUrl())
                .toHashCode();
    }

    public void setChargebackUrl(String chargebackUrl) {
        this.chargebackUrl = chargebackUrl;
    }

    @Override
    public String toString() {
        return "ChargebackUrl{" +
                "chargebackUrl=" + chargebackUrl +
                '}';
    }
}
