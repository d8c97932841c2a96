/*
 * Wraps one phone number, which Gson maps to the JSON key "msisdn". Equality and the hash both
 * depend only on that number, and two instances holding null are equal. There is no setter, so the
 * number is fixed once the object is constructed.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberData {
    @SerializedName("msisdn")
    private String phoneNumber;

    public PhoneNumberData(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhoneNumberData)) return false;

        PhoneNumberData that = (PhoneNumberData) o;

        return getPhoneNumber() != null ? getPhoneNumber().equals(that.getPhoneNumber()) : that.getPhoneNumber() == null;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getPhoneNumber())
                .toHashCode();
    }

    @Override
    public String toString() {
        return "PhoneNumberData{" +
                "phoneNumber=" + phoneNumber +
                '}';
    }
}
