/*
 * Describes an identity document by a type string and a document number, both bound from JSON. The
 * TYPE_ constants name five type strings, but the field is a plain String and setType stores any
 * value, including null or text outside that set. equals and hashCode use both fields.
 */
package com.galvador.wallet.api.model.sim;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.SerializedName;

public class IdentityDocument {
    /**
     * Source-only retention means the annotation is discarded at compile time, and it declares no
     * elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Matching uses exact String.equals, so case and hyphens must agree: "Passport" is not equal
     * to TYPE_PASSPORT.
     */
    public static final String TYPE_PASSPORT = "passport";
    public static final String TYPE_ID_CARD = "id-card";
    public static final String TYPE_DRIVERS_LICENSE = "drivers-license";
    public static final String TYPE_BIRTH_CERTIFICATE = "birth-certificate";
    public static final String TYPE_RESIDENCE_PERMIT = "residence-permit";

    @SerializedName("type")
    private String type;

    @SerializedName("documentNumber")
    private String documentNumber;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IdentityDocument)) return false;

        IdentityDocument that = (IdentityDocument) o;

        // Two documents with the same number but different types are unequal, because the type
        // must match before the number is compared.
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null)
            return false;
        return getDocumentNumber() != null ? getDocumentNumber().equals(that.getDocumentNumber()) : that.getDocumentNumber() == null;

    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder h = new HashCodeBuilder();
        h
                .append(getType())
                .append(getDocumentNumber());
        return h.toHashCode();
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IdentityDocument{" +
                "type=" + type +
                ", documentNumber=" + documentNumber +
                '}';
    }
}
