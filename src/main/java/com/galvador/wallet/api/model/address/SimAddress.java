/*
 * Stores a street name for the base address, reading and writing it under the JSON key
 * addressLine1 rather than the field's own name. The @Override markers show that the base type
 * declares the street-name getter and setter and that this class supplies their storage. equals
 * and hashCode extend the base versions with this one field.
 */
package com.galvador.wallet.api.model.address;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class SimAddress extends Address {
    @SerializedName("addressLine1")
    private String streetName;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SimAddress)) return false;
        if (!super.equals(o)) return false;

        SimAddress that = (SimAddress) o;

        // Null on both sides counts as equal, and a null on only one side does not.
        return getStreetName() != null ? getStreetName().equals(that.getStreetName()) : that.getStreetName() == null;

    }

    @Override
    public String getStreetName() {
        return streetName;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder h = new HashCodeBuilder();
        h
                .append(super.hashCode())
                .append(getStreetName());
        return h.toHashCode();
    }

    @Override
    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    @Override
    public String toString() {
        return super.toString() + "SimAddress{" +
                "streetName='" + streetName + '\'' +
                '}';
    }
}
