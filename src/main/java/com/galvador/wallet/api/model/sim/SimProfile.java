/*
 * Models a SIM profile as received through Gson: a status string, the MSISDN and ICCID, nested
 * address, personal, contact and identity-document parts, an error block and a list of links. Any
 * field may be null. equals, hashCode and toString each walk all nine fields and delegate to the
 * nested objects' own methods, so two profiles are equal only when every nested part is equal. The
 * nested SimPersonalData keeps the date of birth as text and converts a DateTime when one is set.
 */
package com.galvador.wallet.api.model.sim;

import com.galvador.wallet.api.model.BasicPersonalData;
import com.galvador.wallet.api.model.ErrorData;
import com.galvador.wallet.api.model.Link;
import com.galvador.wallet.api.model.address.SimAddress;

import com.galvador.wallet.util.DateFormatter;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class SimProfile {
    /**
     * Source-only marker with no elements, gone after compilation; the status field remains a
     * plain String.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    /**
     * Status is stored exactly as received, so a value outside these four is kept unchanged and
     * compared as text.
     */
    public static final String STATUS_INCOMPLETE = "incomplete";
    public static final String STATUS_ACTIVATED = "activated";
    public static final String STATUS_INVALID = "invalid";
    public static final String STATUS_ACTIVATION_NOT_ALLOWED = "activation_not_allowed";

    /**
     * Link names; the last four hold the same text as the JSON keys of the address, personalData,
     * contact and identityDocument fields.
     */
    public static final String LINK_SELF = "_self";
    public static final String LINK_ADDRESS = "address";
    public static final String LINK_PERSONAL_DATA = "personalData";
    public static final String LINK_CONTRACT = "contact";
    public static final String LINK_IDENTITY_DOCUMENT = "identityDocument";

    @SerializedName("status")
    private String status;

    @SerializedName("msisdn")
    private Long msisdn;

    /**
     * The annotation, not the field name, binds this field to the JSON key iccid, so the field can
     * be renamed but the annotation value must stay.
     */
    @SerializedName("iccid")
    private String iccId;

    @SerializedName("address")
    private SimAddress address;

    @SerializedName("personalData")
    private SimPersonalData personalData;

    @SerializedName("contact")
    private ContactData contactData;

    @SerializedName("identityDocument")
    private IdentityDocument identityDocument;

    @SerializedName("error")
    private ErrorData errorData;

    @SerializedName("links")
    private List<Link> links;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SimProfile)) return false;
        SimProfile that = (SimProfile) o;
        // Each check treats two nulls as equal and a single null as a difference, and the first
        // mismatch returns false without looking at the remaining fields.
        if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null)
            return false;
        if (getMsisdn() != null ? !getMsisdn().equals(that.getMsisdn()) : that.getMsisdn() != null)
            return false;
        if (getIccId() != null ? !getIccId().equals(that.getIccId()) : that.getIccId() != null)
            return false;
        if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null)
            return false;
        if (getPersonalData() != null ? !getPersonalData().equals(that.getPersonalData()) : that.getPersonalData() != null)
            return false;
        if (getContactData() != null ? !getContactData().equals(that.getContactData()) : that.getContactData() != null)
            return false;
        if (getIdentityDocument() != null ? !getIdentityDocument().equals(that.getIdentityDocument()) : that.getIdentityDocument() != null)
            return false;
        if (getErrorData() != null ? !getErrorData().equals(that.getErrorData()) : that.getErrorData() != null)
            return false;
        // List.equals checks size and then each element in order, so the same links in another
        // order make the profiles unequal.
        return getLinks() != null ? getLinks().equals(that.getLinks()) : that.getLinks() == null;
    }

    public SimAddress getAddress() {
        return address;
    }

    public ContactData getContactData() {
        return contactData;
    }

    public ErrorData getErrorData() {
        return errorData;
    }

    public String getIccId() {
        return iccId;
    }

    public IdentityDocument getIdentityDocument() {
        return identityDocument;
    }

    public List<Link> getLinks() {
        return links;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public SimPersonalData getPersonalData() {
        return personalData;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Appends the same nine fields that equals compares, so equal profiles hash alike provided
        // each nested type's hashCode agrees with its equals.
        HashCodeBuilder h = new HashCodeBuilder();
        h
                .append(getStatus())
                .append(getMsisdn())
                .append(getIccId())
                .append(getAddress())
                .append(getPersonalData())
                .append(getContactData())
                .append(getIdentityDocument())
                .append(getErrorData())
                .append(getLinks());
        return h.toHashCode();
    }

    public void setAddress(SimAddress address) {
        this.address = address;
    }

    public void setContactData(ContactData contactData) {
        this.contactData = contactData;
    }

    public void setErrorData(ErrorData errorData) {
        this.errorData = errorData;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setIdentityDocument(IdentityDocument identityDocument) {
        this.identityDocument = identityDocument;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public void setPersonalData(SimPersonalData personalData) {
        this.personalData = personalData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SimProfile{" +
                "status='" + status + '\'' +
                ", msisdn=" + msisdn +
                ", iccId='" + iccId + '\'' +
                ", address=" + address +
                ", personalData=" + personalData +
                ", contactData=" + contactData +
                ", identityDocument=" + identityDocument +
                ", errorData=" + errorData +
                ", links=" + links +
                '}';
    }

    public static class SimPersonalData extends BasicPersonalData {
        @SerializedName("dateOfBirth")
        private String dateOfBirth;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SimPersonalData)) return false;
            // The base comparison runs first, so any mismatch in inherited fields returns false
            // before the date is checked.
            if (!super.equals(o)) return false;
            SimPersonalData that = (SimPersonalData) o;
            return getDateOfBirth() != null ? getDateOfBirth().equals(that.getDateOfBirth()) : that.getDateOfBirth() == null;
        }

        @Override
        public String getDateOfBirth() {
            return dateOfBirth;
        }

        @Override
        public int hashCode() {
            HashCodeBuilder h = new HashCodeBuilder();
            h
                    .append(super.hashCode())
                    .append(getDateOfBirth());
            return h.toHashCode();
        }

        @Override
        public void setDateOfBirth(DateTime dateOfBirth) {
            // A null DateTime clears the field instead of being formatted; otherwise the DateTime
            // is passed with the pattern yyyy-MM-dd to DateFormatter and the returned text is
            // stored.
            this.dateOfBirth = dateOfBirth != null ? DateFormatter.format(dateOfBirth, "yyyy-MM-dd") : null;
        }

        @Override
        public void setDateOfBirth(String dateOfBirth) {
            // Stores the string unchanged, with no parsing or format check, so text that does not
            // follow yyyy-MM-dd is kept and compared as given.
            this.dateOfBirth = dateOfBirth;
        }

        @Override
        public String toString() {
            return super.toString() + "SimPersonalData{" +
                    "dateOfBirth='" + dateOfBirth + '\'' +
                    '}';
        }
    }
}
