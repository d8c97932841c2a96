/*
 * Holds the registration credentials email, password, MSISDN and PIN, each serialized under its
 * own JSON key. The only constructor takes all four values, and the class has no setters, so no
 * code in this class changes a field after construction. Value equality includes the secrets,
 * while toString hides them.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RegistrationDataV2 {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("pin")
    private String pin;

    public RegistrationDataV2(String email, String password, String msisdn, String pin) {
        this.email = email;
        this.password = password;
        this.msisdn = msisdn;
        this.pin = pin;
    }

    /**
     * Includes password and pin, so two registrations that differ only in PIN are not equal;
     * hashCode mirrors all four fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RegistrationDataV2)) {
            return false;
        }

        RegistrationDataV2 that = (RegistrationDataV2) o;

        if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
            return false;
        }

        if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null) {
            return false;
        }

        if (getMsisdn() != null ? !getMsisdn().equals(that.getMsisdn()) : that.getMsisdn() != null) {
            return false;
        }

        return getPin() != null ? getPin().equals(that.getPin()) : that.getPin() == null;
    }

    public String getEmail() {
        return email;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPassword() {
        return password;
    }

    public String getPin() {
        return pin;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getEmail())
            .append(getPassword())
            .append(getMsisdn())
            .append(getPin())
            .toHashCode();
    }

    /**
     * Masks password and pin as *** so printing the object never shows them, while email and
     * msisdn appear as stored.
     */
    @Override
    public String toString() {
        return "RegistrationDataV2{" +
            "email=" + email +
            ", password=***" +
            ", msisdn=" + msisdn +
            ", pin=***" +
            '}';
    }
}
