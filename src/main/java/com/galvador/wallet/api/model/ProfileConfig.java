/*
 * Holds per-field display rules for a user profile, filled from JSON through Gson field
 * annotations, and answers whether whole sections may be shown or edited. Each profile, address
 * and company field has a Config of three flags: show, locked and required. The section checks
 * count a field as editable when it is shown and not locked, and they join fields with OR, so one
 * editable field makes the whole section editable. Most static helpers accept a null
 * ProfileConfig, and the contact helpers fall back to a fresh shown, unlocked, not-required
 * Config. Nested Builder classes assemble instances one field at a time through the all-args
 * constructors.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration that determines which data is shown and which data are editable by the user.
 */
@SuppressWarnings("unused")
public class ProfileConfig {

    /**
     * Each field below is set by Gson from the JSON key in its annotation and stays null when that
     * key is absent.
     */
    @SerializedName("title")
    private Config title;

    @SerializedName("firstName")
    private Config firstName;

    @SerializedName("lastName")
    private Config lastName;

    /**
     * Read from the JSON key "dob", so JSON that uses "dateOfBirth" leaves this field null.
     */
    @SerializedName("dob")
    private Config dateOfBirth;

    @SerializedName("contactViaEmail")
    private Config contactViaEmail;

    @SerializedName("contactViaSms")
    private Config contactViaSms;

    @SerializedName("contactViaPhone")
    private Config contactViaPhone;

    /**
     * When this is null, getContactViaAffilateMailConfig substitutes the default marketing Config
     * instead of returning null.
     */
    @SerializedName("contactViaAfflicateMail")
    private Config contactViaAfflicateMail;

    @SerializedName("contactViaAfflicateSms")
    private Config contactViaAfflicateSms;

    /**
     * A null address makes isAddressEditable and isAddressFinderEnabled both return false.
     */
    @SerializedName("address")
    private AddressConfig address;

    /**
     * A null company means the company block adds nothing to isPersonalInfoEditable.
     */
    @SerializedName("company")
    private CompanyConfig company;

    /**
     * The no-argument constructor leaves every field null; Gson can build instances through it and
     * then set fields from JSON.
     */
    public ProfileConfig() {
    }

    /**
     * All-args constructor used by Builder.build; it stores each reference as given, null
     * included, with no validation.
     */
    public ProfileConfig(
        Config title,
        Config firstName,
        Config lastName,
        Config dateOfBirth,
        Config contactViaEmail,
        Config contactViaSms,
        Config contactViaPhone,
        Config contactViaAfflicateMail,
        Config contactViaAfflicateSms,
        AddressConfig address,
        CompanyConfig company
    ) {
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.contactViaEmail = contactViaEmail;
        this.contactViaSms = contactViaSms;
        this.contactViaPhone = contactViaPhone;
        this.contactViaAfflicateMail = contactViaAfflicateMail;
        this.contactViaAfflicateSms = contactViaAfflicateSms;
        this.address = address;
        this.company = company;
    }

    /**
     * Returns the stored Config when both the profile and this field are non-null, otherwise a new
     * Config(show=true, locked=false, required=false). For example, a null profileConfig yields
     * that default, so this method never returns null. The stored instance is returned itself, so
     * setters called on it change the profile.
     */
    public static Config getContactViaAffilateMailConfig(ProfileConfig profileConfig) {
        return profileConfig != null && profileConfig.contactViaAfflicateMail != null
            ? profileConfig.contactViaAfflicateMail
            : getDefaultMarkeringConfig();
    }

    /**
     * Same fallback as the affiliate mail helper, applied to the affiliate SMS field.
     */
    public static Config getContactViaAffilateSmsConfig(ProfileConfig profileConfig) {
        return profileConfig != null && profileConfig.contactViaAfflicateSms != null
            ? profileConfig.contactViaAfflicateSms
            : getDefaultMarkeringConfig();
    }

    /**
     * Same fallback as the affiliate mail helper, applied to the email contact field.
     */
    public static Config getContactViaEmailConfig(ProfileConfig profileConfig) {
        return profileConfig != null && profileConfig.contactViaEmail != null
            ? profileConfig.contactViaEmail
            : getDefaultMarkeringConfig();
    }

    /**
     * Same fallback as the affiliate mail helper, applied to the phone contact field.
     */
    public static Config getContactViaPhoneConfig(ProfileConfig profileConfig) {
        return profileConfig != null && profileConfig.contactViaPhone != null
            ? profileConfig.contactViaPhone
            : getDefaultMarkeringConfig();
    }

    /**
     * Same fallback as the affiliate mail helper, applied to the SMS contact field.
     */
    public static Config getContactViaSmsConfig(ProfileConfig profileConfig) {
        return profileConfig != null && profileConfig.contactViaSms != null
            ? profileConfig.contactViaSms
            : getDefaultMarkeringConfig();
    }

    /**
     * Creates a new instance on every call, so a caller that mutates the returned default through
     * its setters does not change the default handed out by the five contact helpers above.
     */
    static Config getDefaultMarkeringConfig() {
        return new Config(true, false, false);
    }

    /**
     * @param config instance of {@link ProfileConfig}
     * @return true if at least one address field is shown and not locked, false otherwise
     */
    public static boolean isAddressEditable(ProfileConfig config) {
        // A null profile or a null address makes the section non-editable. Once an address is
        // present, its Configs are read in the order country, city, extension, street,
        // houseNumber, postCode. Evaluation stops at the first field that is shown and unlocked,
        // so a null Config is reached only when every earlier field failed that test.
        if (config != null && config.getAddress() != null) {
            final AddressConfig addressConfig = config.getAddress();

            // && binds tighter than ||, so each line is one field's shown-and-unlocked test.
            // Example: country {show=true, locked=true} gives false, then city {show=true,
            // locked=false} gives true, so the method returns true without reading the remaining
            // four fields.
            return addressConfig.getCountry().isShow() && !addressConfig.getCountry().isLocked()
                || addressConfig.getCity().isShow() && !addressConfig.getCity().isLocked()
                || addressConfig.getExtension().isShow() && !addressConfig.getExtension().isLocked()
                || addressConfig.getStreet().isShow() && !addressConfig.getStreet().isLocked()
                || addressConfig.getHouseNumber().isShow() && !addressConfig.getHouseNumber().isLocked()
                || addressConfig.getPostCode().isShow() && !addressConfig.getPostCode().isLocked();
        } else {
            return false;
        }
    }

    /**
     * Checks if address finder is enabled
     *
     * @param config instance of {@link ProfileConfig}
     * @return true or false
     */
    public static boolean isAddressFinderEnabled(ProfileConfig config) {
        // Each link is null-checked before it is dereferenced, so a missing profile, address or
        // addressFinder yields false; otherwise the result is whatever FeatureConfig.isEnabled
        // returns.
        return config != null
            && config.getAddress() != null
            && config.getAddress().getAddressFinder() != null
            && config.getAddress().getAddressFinder().isEnabled();
    }

    /**
     * Precondition: config and its title, firstName, lastName and dateOfBirth are read without
     * null checks. A null config throws at once, and a null field Config throws unless an earlier
     * field already made the result true. Example: title {show=false} gives false, then firstName
     * {show=true, locked=false} gives true.
     */
    public static boolean isBasicPersonalInfoEditable(ProfileConfig config) {
        return config.getTitle().isShow() && !config.getTitle().isLocked()
            || config.getFirstName().isShow() && !config.getFirstName().isLocked()
            || config.getLastName().isShow() && !config.getLastName().isLocked()
            || config.getDateOfBirth().isShow() && !config.getDateOfBirth().isLocked();
    }

    /**
     * Expects a non-null config and is reached only through isPersonalInfoEditable. A missing
     * company block returns false. A present block must have non-null Configs up to the first
     * editable field, checked in the order companyName, kvkNumber, vatNumber.
     */
    private static boolean isCompanyInfoEditable(ProfileConfig config) {
        if (config.getCompany() != null) {
            final CompanyConfig companyConfig = config.getCompany();
            return companyConfig.getCompanyName().isShow() && !companyConfig.getCompanyName().isLocked()
                || companyConfig.getKvkNumber().isShow() && !companyConfig.getKvkNumber().isLocked()
                || companyConfig.getVatNumber().isShow() && !companyConfig.getVatNumber().isLocked();
        } else {
            return false;
        }
    }

    /**
     * @param config instance of {@link ProfileConfig}
     * @return true if personal information should be visible and editable to the user, false if the personal info
     * section should be hidden to the user
     */
    public static boolean isPersonalInfoEditable(ProfileConfig config) {
        // The null check on config guards both helpers. Because || short-circuits, company fields
        // are consulted only when no basic personal field is editable. If every field in both
        // blocks is hidden or locked, the result is false.
        return config != null && (isBasicPersonalInfoEditable(config) || isCompanyInfoEditable(config));
    }

    /**
     * Two configs are equal when each of the eleven fields is equal, or null on both sides, using
     * each nested type's own equals. instanceof also accepts subclass instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ProfileConfig)) {
            return false;
        }

        ProfileConfig that = (ProfileConfig) o;

        // Each check follows one pattern: when this side is non-null, compare with equals,
        // otherwise require the other side to be null as well; the first mismatch returns false.
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }

        if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
            return false;
        }

        if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null) {
            return false;
        }

        if (getDateOfBirth() != null ? !getDateOfBirth().equals(that.getDateOfBirth()) : that.getDateOfBirth() != null) {
            return false;
        }

        if (getContactViaEmail() != null
            ? !getContactViaEmail().equals(that.getContactViaEmail())
            : that.getContactViaEmail() != null) {
            return false;
        }

        if (getContactViaSms() != null
            ? !getContactViaSms().equals(that.getContactViaSms())
            : that.getContactViaSms() != null) {
            return false;
        }

        if (getContactViaPhone() != null
            ? !getContactViaPhone().equals(that.getContactViaPhone())
            : that.getContactViaPhone() != null) {
            return false;
        }

        if (getContactViaAfflicateMail() != null
            ? !getContactViaAfflicateMail().equals(that.getContactViaAfflicateMail())
            : that.getContactViaAfflicateMail() != null) {
            return false;
        }

        if (getContactViaAfflicateSms() != null
            ? !getContactViaAfflicateSms().equals(that.getContactViaAfflicateSms())
            : that.getContactViaAfflicateSms() != null) {
            return false;
        }

        if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
            return false;
        }

        return getCompany() != null ? getCompany().equals(that.getCompany()) : that.getCompany() == null;
    }

    public AddressConfig getAddress() {
        return address;
    }

    public CompanyConfig getCompany() {
        return company;
    }

    public Config getContactViaAfflicateMail() {
        return contactViaAfflicateMail;
    }

    public Config getContactViaAfflicateSms() {
        return contactViaAfflicateSms;
    }

    public Config getContactViaEmail() {
        return contactViaEmail;
    }

    public Config getContactViaPhone() {
        return contactViaPhone;
    }

    public Config getContactViaSms() {
        return contactViaSms;
    }

    public Config getDateOfBirth() {
        return dateOfBirth;
    }

    public Config getFirstName() {
        return firstName;
    }

    public Config getLastName() {
        return lastName;
    }

    public Config getTitle() {
        return title;
    }

    /**
     * Appends the same eleven fields that equals compares, so equal configs produce equal hash
     * codes; null fields are accepted by HashCodeBuilder.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getTitle())
            .append(getFirstName())
            .append(getLastName())
            .append(getDateOfBirth())
            .append(getContactViaEmail())
            .append(getContactViaSms())
            .append(getContactViaPhone())
            .append(getContactViaAfflicateMail())
            .append(getContactViaAfflicateSms())
            .append(getAddress())
            .append(getCompany())
            .toHashCode();
    }

    /**
     * Replacing the address with null makes both address checks report false from then on.
     */
    public void setAddress(AddressConfig address) {
        this.address = address;
    }

    /**
     * Passing null here drops the company block from isPersonalInfoEditable.
     */
    public void setCompany(CompanyConfig company) {
        this.company = company;
    }

    public void setContactViaAfflicateMail(Config contactViaAfflicateMail) {
        this.contactViaAfflicateMail = contactViaAfflicateMail;
    }

    public void setContactViaAfflicateSms(Config contactViaAfflicateSms) {
        this.contactViaAfflicateSms = contactViaAfflicateSms;
    }

    public void setContactViaEmail(Config contactViaEmail) {
        this.contactViaEmail = contactViaEmail;
    }

    public void setContactViaPhone(Config contactViaPhone) {
        this.contactViaPhone = contactViaPhone;
    }

    public void setContactViaSms(Config contactViaSms) {
        this.contactViaSms = contactViaSms;
    }

    public void setDateOfBirth(Config dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFirstName(Config firstName) {
        this.firstName = firstName;
    }

    public void setLastName(Config lastName) {
        this.lastName = lastName;
    }

    public void setTitle(Config title) {
        this.title = title;
    }

    /**
     * Concatenation calls the nested Config, AddressConfig and CompanyConfig toString methods and
     * prints "null" for absent fields.
     */
    @Override
    public String toString() {
        return "ProfileConfig{" +
            "title=" + title +
            ", firstName=" + firstName +
            ", lastName=" + lastName +
            ", dateOfBirth=" + dateOfBirth +
            ", contactViaEmail=" + contactViaEmail +
            ", contactViaSms=" + contactViaSms +
            ", contactViaPhone=" + contactViaPhone +
            ", contactViaAfflicateMail=" + contactViaAfflicateMail +
            ", contactViaAfflicateSms=" + contactViaAfflicateSms +
            ", address=" + address +
            ", company=" + company +
            '}';
    }

    /**
     * Display rules for the address block: one Config for each address field plus a FeatureConfig
     * for the address finder. isAddressEditable reads the six Configs and isAddressFinderEnabled
     * reads addressFinder.
     */
    public static class AddressConfig {

        /**
         * isAddressFinderEnabled treats a null value here as disabled.
         */
        @SerializedName("addressFinder")
        private Configuration.FeatureConfig addressFinder;

        @SerializedName("street")
        private Config street;

        @SerializedName("houseNumber")
        private Config houseNumber;

        @SerializedName("city")
        private Config city;

        @SerializedName("country")
        private Config country;

        @SerializedName("postCode")
        private Config postCode;

        @SerializedName("extension")
        private Config extension;

        public AddressConfig() {
        }

        /**
         * Stores the seven references unchecked; AddressConfig.Builder.build is the caller in this
         * class.
         */
        public AddressConfig(
            Configuration.FeatureConfig addressFinder,
            Config street,
            Config houseNumber,
            Config city,
            Config country,
            Config postCode,
            Config extension
        ) {
            this.addressFinder = addressFinder;
            this.street = street;
            this.houseNumber = houseNumber;
            this.city = city;
            this.country = country;
            this.postCode = postCode;
            this.extension = extension;
        }

        /**
         * Uses the same null-safe, field-by-field pattern as ProfileConfig.equals over all seven
         * fields, with addressFinder compared through FeatureConfig.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof AddressConfig)) {
                return false;
            }

            AddressConfig config = (AddressConfig) o;

            if (getAddressFinder() != null
                ? !getAddressFinder().equals(config.getAddressFinder())
                : config.getAddressFinder() != null) {
                return false;
            }

            if (getStreet() != null
                ? !getStreet().equals(config.getStreet())
                : config.getStreet() != null) {
                return false;
            }

            if (getHouseNumber() != null
                ? !getHouseNumber().equals(config.getHouseNumber())
                : config.getHouseNumber() != null) {
                return false;
            }

            if (getCity() != null
                ? !getCity().equals(config.getCity())
                : config.getCity() != null) {
                return false;
            }

            if (getCountry() != null
                ? !getCountry().equals(config.getCountry())
                : config.getCountry() != null) {
                return false;
            }

            if (getPostCode() != null
                ? !getPostCode().equals(config.getPostCode())
                : config.getPostCode() != null) {
                return false;
            }

            return getExtension() != null
                ? getExtension().equals(config.getExtension())
                : config.getExtension() == null;
        }

        public Configuration.FeatureConfig getAddressFinder() {
            return addressFinder;
        }

        public Config getCity() {
            return city;
        }

        public Config getCountry() {
            return country;
        }

        public Config getExtension() {
            return extension;
        }

        public Config getHouseNumber() {
            return houseNumber;
        }

        public Config getPostCode() {
            return postCode;
        }

        public Config getStreet() {
            return street;
        }

        /**
         * Hashes the seven fields that equals compares, in the same order.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                .append(getAddressFinder())
                .append(getStreet())
                .append(getHouseNumber())
                .append(getCity())
                .append(getCountry())
                .append(getPostCode())
                .append(getExtension())
                .toHashCode();
        }

        @Override
        public String toString() {
            return "AddressConfig{" +
                "addressFinder=" + addressFinder +
                ", street=" + street +
                ", houseNumber=" + houseNumber +
                ", city=" + city +
                ", country=" + country +
                ", postCode=" + postCode +
                ", extension=" + extension +
                '}';
        }

        /**
         * Collects address settings one setter at a time, each returning this for chaining. build
         * passes whatever has been set, with null for fields never touched, to the all-args
         * constructor. Each call to build gives a separate AddressConfig that shares the same
         * Config references.
         */
        public static class Builder {

            private Configuration.FeatureConfig addressFinder;
            private Config street;
            private Config houseNumber;
            private Config city;
            private Config country;
            private Config postCode;
            private Config extension;

            public Builder addressFinder(Configuration.FeatureConfig addressFinder) {
                this.addressFinder = addressFinder;
                return this;
            }

            public AddressConfig build() {
                return new AddressConfig(
                    addressFinder,
                    street,
                    houseNumber,
                    city,
                    country,
                    postCode,
                    extension
                );
            }

            public Builder city(Config city) {
                this.city = city;
                return this;
            }

            public Builder country(Config country) {
                this.country = country;
                return this;
            }

            public Builder extension(Config extension) {
                this.extension = extension;
                return this;
            }

            public Builder houseNumber(Config houseNumber) {
                this.houseNumber = houseNumber;
                return this;
            }

            public Builder postCode(Config postCode) {
                this.postCode = postCode;
                return this;
            }

            public Builder street(Config street) {
                this.street = street;
                return this;
            }
        }
    }

    /**
     * Display rules for the company block, which only isCompanyInfoEditable consults among the
     * static checks.
     */
    public static class CompanyConfig {

        @SerializedName("companyName")
        private Config companyName;

        @SerializedName("kvkNumber")
        private Config kvkNumber;

        @SerializedName("vatNumber")
        private Config vatNumber;

        public CompanyConfig() {
        }

        public CompanyConfig(Config companyName, Config kvkNumber, Config vatNumber) {
            this.companyName = companyName;
            this.kvkNumber = kvkNumber;
            this.vatNumber = vatNumber;
        }

        /**
         * Unlike the other equals methods here, this one compares getClass, so a subclass instance
         * never equals a plain CompanyConfig, and a null argument returns false explicitly.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CompanyConfig that = (CompanyConfig) o;

            if (getCompanyName() != null
                ? !getCompanyName().equals(that.getCompanyName())
                : that.getCompanyName() != null) {
                return false;
            }

            if (getKvkNumber() != null
                ? !getKvkNumber().equals(that.getKvkNumber())
                : that.getKvkNumber() != null) {
                return false;
            }

            return getVatNumber() != null
                ? getVatNumber().equals(that.getVatNumber())
                : that.getVatNumber() == null;
        }

        public Config getCompanyName() {
            return companyName;
        }

        public Config getKvkNumber() {
            return kvkNumber;
        }

        public Config getVatNumber() {
            return vatNumber;
        }

        /**
         * Hashes the three Configs that equals compares.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                .append(getCompanyName())
                .append(getKvkNumber())
                .append(getVatNumber())
                .toHashCode();
        }

        @Override
        public String toString() {
            return "CompanyConfig{" +
                "companyName=" + companyName +
                ", kvkNumber=" + kvkNumber +
                ", vatNumber=" + vatNumber +
                '}';
        }

        /**
         * Fields left unset stay null. isCompanyInfoEditable throws on a null Config only when it
         * reaches that Config, that is, when no earlier company field was editable.
         */
        public static class Builder {

            private Config companyName;
            private Config kvkNumber;
            private Config vatNumber;

            public CompanyConfig build() {
                return new CompanyConfig(companyName, kvkNumber, vatNumber);
            }

            public Builder companyName(Config companyName) {
                this.companyName = companyName;
                return this;
            }

            public Builder kvkNumber(Config kvkNumber) {
                this.kvkNumber = kvkNumber;
                return this;
            }

            public Builder vatNumber(Config vatNumber) {
                this.vatNumber = vatNumber;
                return this;
            }
        }
    }

    /**
     * The three flags for one field. The no-argument constructor leaves all three false, and Gson
     * keeps false for any flag key missing from the JSON object. The static helpers above read
     * only show and locked.
     */
    public static class Config {

        @SerializedName("show")
        private boolean show;

        @SerializedName("locked")
        private boolean locked;

        /**
         * Carried, compared and hashed, but no static helper in this class reads it.
         */
        @SerializedName("required")
        private boolean required;

        public Config() {
        }

        /**
         * Argument order is show, locked, required; getDefaultMarkeringConfig passes (true, false,
         * false).
         */
        public Config(boolean show, boolean locked, boolean required) {
            this.show = show;
            this.locked = locked;
            this.required = required;
        }

        /**
         * Equality depends only on the three flags, so two separately created defaults from
         * getDefaultMarkeringConfig are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof Config)) {
                return false;
            }

            Config config = (Config) o;

            if (isShow() != config.isShow()) {
                return false;
            }

            if (isLocked() != config.isLocked()) {
                return false;
            }

            return isRequired() == config.isRequired();

        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                .append(isShow())
                .append(isLocked())
                .append(isRequired())
                .toHashCode();
        }

        public boolean isLocked() {
            return locked;
        }

        public boolean isRequired() {
            return required;
        }

        public boolean isShow() {
            return show;
        }

        /**
         * Changes the instance in place; because the contact helpers return the stored Config
         * itself when present, a change made through that reference is visible in the profile.
         */
        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        @Override
        public String toString() {
            return "Config{" +
                "show=" + show +
                ", locked=" + locked +
                ", required=" + required +
                '}';
        }
    }

    /**
     * Fields left unset stay null in the built ProfileConfig. The contact helpers tolerate that,
     * but isBasicPersonalInfoEditable does not for title, firstName, lastName or dateOfBirth.
     */
    public static class Builder {

        private Config title;
        private Config firstName;
        private Config lastName;
        private Config dateOfBirth;
        private Config contactViaEmail;
        private Config contactViaSms;
        private Config contactViaPhone;
        private Config contactViaAfflicateMail;
        private Config contactViaAfflicateSms;
        private AddressConfig address;
        private CompanyConfig company;

        public Builder address(AddressConfig address) {
            this.address = address;
            return this;
        }

        /**
         * Each call builds a new ProfileConfig from the current builder state, so the builder can
         * be reused and then changed for another instance.
         */
        public ProfileConfig build() {
            return new ProfileConfig(
                title,
                firstName,
                lastName,
                dateOfBirth,
                contactViaEmail,
                contactViaSms,
                contactViaPhone,
                contactViaAfflicateMail,
                contactViaAfflicateSms,
                address,
                company
            );
        }

        public Builder company(CompanyConfig company) {
            this.company = company;
            return this;
        }

        public Builder contactViaAfflicateMail(Config contactViaAfflicateMail) {
            this.contactViaAfflicateMail = contactViaAfflicateMail;
            return this;
        }

        public Builder contactViaAfflicateSms(Config contactViaAfflicateSms) {
            this.contactViaAfflicateSms = contactViaAfflicateSms;
            return this;
        }

        public Builder contactViaEmail(Config contactViaEmail) {
            this.contactViaEmail = contactViaEmail;
            return this;
        }

        public Builder contactViaPhone(Config contactViaPhone) {
            this.contactViaPhone = contactViaPhone;
            return this;
        }

        public Builder contactViaSms(Config contactViaSms) {
            this.contactViaSms = contactViaSms;
            return this;
        }

        public Builder dateOfBirth(Config dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
            return this;
        }

        public Builder firstName(Config firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(Config lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder title(Config title) {
            this.title = title;
            return this;
        }
    }
}
