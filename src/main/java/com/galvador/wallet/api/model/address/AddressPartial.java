/*
 * Holds one partial address and its link as Gson-mapped strings. No setters exist, so values
 * arrive only through the two-argument constructor or through Gson filling an instance made by the
 * empty constructor. Equality and hashing both use exactly these two fields and tolerate nulls, so
 * equal instances always hash alike.
 */
package com.galvador.wallet.api.model.address;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class AddressPartial {
    @SerializedName("partialAddress")
    private String partialAddress;
    @SerializedName("link")
    private String link;

    public AddressPartial() {
    }

    public AddressPartial(String partialAddress, String link) {
        this.partialAddress = partialAddress;
        this.link = link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressPartial)) return false;

        AddressPartial that = (AddressPartial) o;

        // Two nulls count as equal, and a null against a non-null value makes the objects unequal;
        // the link is compared only when the partial addresses match.
        if (getPartialAddress() != null ? !getPartialAddress().equals(that.getPartialAddress()) : that.getPartialAddress() != null)
            return false;
        return getLink() != null ? getLink().equals(that.getLink()) : that.getLink() == null;

    }

    public String getLink() {
        return link;
    }

    public String getPartialAddress() {
        return partialAddress;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder h = new HashCodeBuilder();
        h.append(getPartialAddress())
                .append(getLink());
        return h.toHashCode();
    }

    @Override
    public String toString() {
        return "AddressPartial{" +
                "partialAddress='" + partialAddress + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

}
