/*
 * Holds a contact's primary email, alternate phone and alternate email as Gson-mapped fields, any
 * of which may be null. equals and hashCode both cover all three fields, so two instances parsed
 * from identical JSON compare equal and produce the same hash.
 */
package com.galvador.wallet.api.model.sim;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class ContactData {
    @SerializedName("primaryEmail")
    private String primaryEmail;

    /**
     * A boxed Long lets a missing JSON value stay null instead of becoming zero; being a number,
     * it cannot keep leading zeros or a plus sign.
     */
    @SerializedName("alternatePhone")
    private Long alternatePhone;

    @SerializedName("alternateEmail")
    private String alternateEmail;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactData)) return false;

        ContactData that = (ContactData) o;

        if (getPrimaryEmail() != null ? !getPrimaryEmail().equals(that.getPrimaryEmail()) : that.getPrimaryEmail() != null)
            return false;
        // Long.equals compares numeric values rather than references, so two separately parsed
        // phones with the same digits match.
        if (getAlternatePhone() != null ? !getAlternatePhone().equals(that.getAlternatePhone()) : that.getAlternatePhone() != null)
            return false;
        return getAlternateEmail() != null ? getAlternateEmail().equals(that.getAlternateEmail()) : that.getAlternateEmail() == null;

    }

    public String getAlternateEmail() {
        return alternateEmail;
    }

    public Long getAlternatePhone() {
        return alternatePhone;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder h = new HashCodeBuilder();
        h
                .append(getPrimaryEmail())
                .append(getAlternatePhone())
                .append(getAlternateEmail());
        return h.toHashCode();
    }

    public void setAlternateEmail(String alternateEmail) {
        this.alternateEmail = alternateEmail;
    }

    public void setAlternatePhone(Long alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    @Override
    public String toString() {
        return "ContactData{" +
                "primaryEmail='" + primaryEmail +
                ", alternatePhone=" + alternatePhone +
                ", alternateEmail='" + alternateEmail +
                '}';
    }

}
