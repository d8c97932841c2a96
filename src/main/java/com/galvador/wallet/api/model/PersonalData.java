/*
 * Holds a person's editable details as a Gson model that can also pass through an Android Parcel:
 * inherited name and birth-date fields, plus an address, a company and five nullable
 * contact-preference flags. The central method, diff, compares this object's values against a
 * profile, a source of marketing preferences and a company. It builds a new instance that holds
 * only the values that changed and leaves unchanged ones null, so the result describes just what
 * to submit. writeToParcel and the private Parcel constructor must write and read fields in the
 * same order, after the superclass's own data. The nested Builder fills a single instance through
 * the setters.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvador.wallet.api.model.address.Address;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import functional.ValueConsumer;
import functional.ValueSupplier;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class PersonalData extends BasicPersonalData {
    /**
     * Every serialized field below may be null, and null means "not set", both in diff results and
     * in isEmpty.
     */
    @SerializedName("address")
    private Address address;
    @SerializedName("company")
    private Company company;
    @SerializedName("contactViaEmail")
    private Boolean contactViaEmail;
    @SerializedName("contactViaSms")
    private Boolean contactViaSms;
    @SerializedName("contactViaPhone")
    private Boolean contactViaPhone;
    @SerializedName("contactViaAfflicateMail")
    private Boolean contactViaAfflicateMail;
    @SerializedName("contactViaAfflicateSms")
    private Boolean contactViaAfflicateSms;

    /**
     * Builds a change set in which this object supplies the current values and profile, msisdn and
     * newCompany supply the values to compare against. A field is copied into the new object only
     * when it is non-null here and differs. A null profile short-circuits and returns this same
     * instance rather than a new one, so the caller then receives every field, changed or not.
     */
    public PersonalData diff(Profile profile, MSISDN msisdn, Company newCompany) {
        if (profile == null) return this;
        PersonalData personalData = new PersonalData();

        // Profile
        diff(this::getTitle, profile::getTitle, personalData::setTitle);
        // Trace: firstName "X" here and "X" in the profile gives setFirstName(null), while "Y"
        // against "X" gives "Y". A null value here leaves the field null without calling the
        // setter.
        diff(this::getFirstName, profile::getFirstName, personalData::setFirstName);
        diff(this::getLastName, profile::getLastName, personalData::setLastName);
        diff(this::getDateOfBirth, profile::getDateOfBirth, personalData::setDateOfBirth);

        // Address
        if (this.address != null && profile.getAddress() != null && !this.address.equals(profile.getAddress())) {
            // Both addresses exist and are unequal, so only differing sub-fields go into a fresh
            // Address. If none of the six compared sub-fields differ, addressToSubmit stays empty
            // and is not attached.
            Address addressToSubmit = new Address();
            diff(this.address::getStreetName, profile.getAddress()::getStreetName, addressToSubmit::setStreetName);
            diff(this.address::getHouseNumber, profile.getAddress()::getHouseNumber, addressToSubmit::setHouseNumber);
            diff(this.address::getCity, profile.getAddress()::getCity, addressToSubmit::setCity);
            diff(this.address::getPostCode, profile.getAddress()::getPostCode, addressToSubmit::setPostCode);
            diff(this.address::getCountry, profile.getAddress()::getCountry, addressToSubmit::setCountry);
            diff(this.address::getCounty, profile.getAddress()::getCounty, addressToSubmit::setCounty);

            if (!addressToSubmit.isEmpty()) {
                personalData.setAddress(addressToSubmit);
            }
        } else if (this.address != null && profile.getAddress() == null && !this.address.isEmpty()) {
            // When the profile has no address, the whole non-empty current address is sent, as the
            // same instance rather than a copy. When this.address is null, no address goes into
            // the result at all.
            personalData.setAddress(this.address);
        }

        // Company
        if (newCompany == null && company != null && !company.isEmpty()) {
            // With no comparison company, the current company is passed through whole, as the same
            // instance, if it is non-empty.
            personalData.setCompany(company);
        } else if (newCompany != null && company != null) {
            // Here this object's company supplies the current values and newCompany the baseline,
            // so a company name equal in both is left null. When company is null, nothing is sent,
            // whatever newCompany holds.
            Company companyToSubmit = new Company();

            diff(company::getCompanyName, newCompany::getCompanyName, companyToSubmit::setCompanyName);
            diff(company::getKvkNumber, newCompany::getKvkNumber, companyToSubmit::setKvkNumber);
            diff(company::getVatNumber, newCompany::getVatNumber, companyToSubmit::setVatNumber);

            if (!companyToSubmit.isEmpty()) {
                personalData.setCompany(companyToSubmit);
            }
        }

        // Marketing Preferences
        if (msisdn != null) {
            // getMarketingPreferences() is called again on each line, when each method reference
            // is created and before diff runs. A Boolean counts as changed by value alone, so
            // FALSE here against null in the preferences is sent. The empty-string rule in diff
            // never matches a Boolean.
            diff(this::getContactViaEmail, msisdn.getMarketingPreferences()::getContactViaEmail, personalData::setContactViaEmail);
            diff(this::getContactViaSms, msisdn.getMarketingPreferences()::getContactViaSms, personalData::setContactViaSms);
            diff(this::getContactViaPhone, msisdn.getMarketingPreferences()::getContactViaPhone, personalData::setContactViaPhone);
            diff(this::getContactViaAfflicateMail, msisdn.getMarketingPreferences()::getContactViaAfflicateMail, personalData::setContactViaAfflicateMail);
            diff(this::getContactViaAfflicateSms, msisdn.getMarketingPreferences()::getContactViaAfflicateSms, personalData::setContactViaAfflicateSms);
        }
        // When nothing differs, every field this method would set is null in the result.
        return personalData;
    }

    // Hands a non-null current value to the updater, or null when it matches the initial value
    // (an empty string counts as matching a missing one).
    private static <T> void diff(ValueSupplier<T> current, ValueSupplier<T> initial, ValueConsumer<T> updater) {
        // Both suppliers are read before comparing. When curr is null the updater is never called,
        // so the target keeps its default. Example: curr "" with init null yields null, but curr
        // "" with init "a" yields "".
        T curr = current.get();
        T init = initial.get();
        if (curr != null) {
            updater.accept(curr.equals(init) || (curr.equals("") && init == null) ? null : curr);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first; the Parcel constructor calls super(in) first so
        // they are read back from the same position.
        super.writeToParcel(dest, flags);
        // Address and Company must themselves be Parcelable. A null one is written as null and
        // read back as null.
        dest.writeParcelable(this.address, 0);
        dest.writeParcelable(this.company, 0);
        // Nullable booleans are written as -1 (null), 0 (false) or 1 (true)
        dest.writeInt(this.contactViaEmail == null ? -1 : this.contactViaEmail ? 1 : 0);
        dest.writeInt(this.contactViaSms == null ? -1 : this.contactViaSms ? 1 : 0);
        dest.writeInt(this.contactViaPhone == null ? -1 : this.contactViaPhone ? 1 : 0);
        dest.writeInt(this.contactViaAfflicateMail == null ? -1 : this.contactViaAfflicateMail ? 1 : 0);
        dest.writeInt(this.contactViaAfflicateSms == null ? -1 : this.contactViaAfflicateSms ? 1 : 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side without the other
     * shifts every later field.
     */
    private PersonalData(Parcel in) {
        super(in);
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.company = in.readParcelable(Company.class.getClassLoader());
        int tmpContactViaEmail = in.readInt();
        // Any int other than 0 or 1, not only -1, decodes to null.
        this.contactViaEmail = tmpContactViaEmail == 0 ? Boolean.FALSE : tmpContactViaEmail == 1 ? Boolean.TRUE : null;
        int tmpContactViaSms = in.readInt();
        this.contactViaSms = tmpContactViaSms == 0 ? Boolean.FALSE : tmpContactViaSms == 1 ? Boolean.TRUE : null;
        int tmpContactViaPhone = in.readInt();
        this.contactViaPhone = tmpContactViaPhone == 0 ? Boolean.FALSE : tmpContactViaPhone == 1 ? Boolean.TRUE : null;
        int tmpContactViaAfflicateMail = in.readInt();
        this.contactViaAfflicateMail = tmpContactViaAfflicateMail == 0 ? Boolean.FALSE : tmpContactViaAfflicateMail == 1 ? Boolean.TRUE : null;
        int tmpContactViaAfflicateSms = in.readInt();
        this.contactViaAfflicateSms = tmpContactViaAfflicateSms == 0 ? Boolean.FALSE : tmpContactViaAfflicateSms == 1 ? Boolean.TRUE : null;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a PersonalData from a Parcel. newArray
     * only allocates an array of nulls.
     */
    public static final Parcelable.Creator<PersonalData> CREATOR = new Parcelable.Creator<PersonalData>() {
        @Override
        public PersonalData createFromParcel(Parcel source) {
            return new PersonalData(source);
        }

        @Override
        public PersonalData[] newArray(int size) {
            return new PersonalData[size];
        }
    };

    /**
     * Used by diff and by Builder; Gson also uses a no-argument constructor when one exists.
     */
    public PersonalData() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonalData)) return false;
        // The superclass fields must match first. After that, each field here is compared so that
        // null equals only null.
        if (!super.equals(o)) return false;

        PersonalData that = (PersonalData) o;

        if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null)
            return false;
        if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null)
            return false;
        if (getContactViaEmail() != null ? !getContactViaEmail().equals(that.getContactViaEmail()) : that.getContactViaEmail() != null)
            return false;
        if (getContactViaSms() != null ? !getContactViaSms().equals(that.getContactViaSms()) : that.getContactViaSms() != null)
            return false;
        if (getContactViaPhone() != null ? !getContactViaPhone().equals(that.getContactViaPhone()) : that.getContactViaPhone() != null)
            return false;
        if (getContactViaAfflicateMail() != null ? !getContactViaAfflicateMail().equals(that.getContactViaAfflicateMail()) : that.getContactViaAfflicateMail() != null)
            return false;
        return getContactViaAfflicateSms() != null ? getContactViaAfflicateSms().equals(that.getContactViaAfflicateSms()) : that.getContactViaAfflicateSms() == null;
    }

    public Address getAddress() {
        return address;
    }

    public Company getCompany() {
        return company;
    }

    public Boolean getContactViaAfflicateMail() {
        return contactViaAfflicateMail;
    }

    public Boolean getContactViaAfflicateSms() {
        return contactViaAfflicateSms;
    }

    public Boolean getContactViaEmail() {
        return contactViaEmail;
    }

    public Boolean getContactViaPhone() {
        return contactViaPhone;
    }

    public Boolean getContactViaSms() {
        return contactViaSms;
    }

    @Override
    public int hashCode() {
        // Only fields declared in this class feed the hash. Objects equal by equals agree on these
        // fields, so their hashes match.
        return new HashCodeBuilder()
                .append(getAddress())
                .append(getCompany())
                .append(getContactViaEmail())
                .append(getContactViaSms())
                .append(getContactViaPhone())
                .append(getContactViaAfflicateMail())
                .append(getContactViaAfflicateSms())
                .toHashCode();
    }

    @Override
    public boolean isEmpty() {
        // A null address or company counts as empty, and so does one whose own isEmpty is true. An
        // object holding only an empty Address is therefore still empty.
        return super.isEmpty()
                && contactViaEmail == null
                && contactViaSms == null
                && contactViaPhone == null
                && contactViaAfflicateMail == null
                && contactViaAfflicateSms == null
                && (address == null || address.isEmpty())
                && (company == null || company.isEmpty());
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setContactViaAfflicateMail(Boolean contactViaAfflicateMail) {
        this.contactViaAfflicateMail = contactViaAfflicateMail;
    }

    public void setContactViaAfflicateSms(Boolean contactViaAfflicateSms) {
        this.contactViaAfflicateSms = contactViaAfflicateSms;
    }

    public void setContactViaEmail(Boolean contactViaEmail) {
        this.contactViaEmail = contactViaEmail;
    }

    public void setContactViaPhone(Boolean contactViaPhone) {
        this.contactViaPhone = contactViaPhone;
    }

    public void setContactViaSms(Boolean contactViaSms) {
        this.contactViaSms = contactViaSms;
    }

    @Override
    public String toString() {
        return "PersonalData{" +
                "address=" + address +
                "company=" + company +
                ", contactViaEmail=" + contactViaEmail +
                ", contactViaSms=" + contactViaSms +
                ", contactViaPhone=" + contactViaPhone +
                ", contactViaAfflicateMail=" + contactViaAfflicateMail +
                ", contactViaAfflicateSms=" + contactViaAfflicateSms +
                "} " + super.toString();
    }

    /**
     * Fills one PersonalData directly. build returns that same instance, so builder calls made
     * after build keep changing an object already handed out.
     */
    public static class Builder {
        private final PersonalData data;

        public Builder() {
            data = new PersonalData();
        }

        public Builder address(Address address) {
            data.setAddress(address);
            return this;
        }

        /**
         * The primitive booleans are boxed, so flags set through the builder are never null,
         * unlike values produced by diff.
         */
        public Builder affilateMarketing(boolean viaEmail, boolean viaSms) {
            data.setContactViaAfflicateMail(viaEmail);
            data.setContactViaAfflicateSms(viaSms);
            return this;
        }

        public PersonalData build() {
            return data;
        }

        public Builder company(Company company) {
            data.setCompany(company);
            return this;
        }

        public Builder dateOfBirth(DateTime dateOfBirth) {
            data.setDateOfBirth(dateOfBirth);
            return this;
        }

        public Builder galvadorMarketing(boolean viaEmail, boolean viaSms, boolean viaPhone) {
            data.setContactViaEmail(viaEmail);
            data.setContactViaSms(viaSms);
            data.setContactViaPhone(viaPhone);
            return this;
        }

        /**
         * Delegates to setters inherited from BasicPersonalData.
         */
        public Builder name(String title, String firstName, String lastName) {
            data.setTitle(title);
            data.setFirstName(firstName);
            data.setLastName(lastName);
            return this;
        }
    }
}
