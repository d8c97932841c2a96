/*
 * Holds a postal address as six nullable strings that Gson fills from JSON keys and that Android
 * passes between components as a Parcelable. Street name is read through getStreetName()
 * everywhere in this class and written through setStreetName() when unparcelling, so a subclass
 * that overrides those accessors changes isEmpty, equals, hashCode, the parcel round trip and
 * toString alike. The other five fields are read and written directly.
 */
package com.galvador.wallet.api.model.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * A postal address of the profile, a SIM registration or an address look-up. The accessors are
 * open, so subclasses can read a field from another JSON key (SimAddress).
 */
public class Address implements Parcelable {

    @SerializedName("streetName")
    private String streetName;

    @SerializedName("houseNumber")
    private String houseNumber;

    @SerializedName("city")
    private String city;

    @SerializedName("postCode")
    private String postCode;

    @SerializedName("country")
    private String country;

    @SerializedName("county")
    private String county;

    /**
     * Lets Android rebuild an Address from a parcel through the protected constructor; newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public Address() {
    }

    /**
     * Must read the strings in the order writeToParcel writes them (street, house number, city,
     * post code, country, county); swapping two reads would put, say, the city into the post code.
     */
    protected Address(Parcel in) {
        setStreetName(in.readString());
        houseNumber = in.readString();
        city = in.readString();
        postCode = in.readString();
        country = in.readString();
        county = in.readString();
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /**
     * True when no field holds any text.
     */
    public boolean isEmpty() {
        // TextUtils.isEmpty treats null and "" alike, so an address whose fields are all "" counts
        // as empty, yet equals does not match it with an all-null one.
        return TextUtils.isEmpty(getStreetName()) && TextUtils.isEmpty(houseNumber) && TextUtils.isEmpty(city)
                && TextUtils.isEmpty(postCode) && TextUtils.isEmpty(country) && TextUtils.isEmpty(county);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An instanceof test rather than a class check, so a subclass instance with the same six
        // values equals a plain Address.
        if (!(o instanceof Address)) return false;

        Address that = (Address) o;

        // Each field compares null-safely: two nulls match, but null and "" do not.
        if (getStreetName() != null ? !getStreetName().equals(that.getStreetName()) : that.getStreetName() != null)
            return false;
        if (houseNumber != null ? !houseNumber.equals(that.houseNumber) : that.houseNumber != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (postCode != null ? !postCode.equals(that.postCode) : that.postCode != null) return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        return county != null ? county.equals(that.county) : that.county == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same six values that equals compares, in the same order, so equal addresses
        // give equal hashes.
        return new HashCodeBuilder()
                .append(getStreetName())
                .append(houseNumber)
                .append(city)
                .append(postCode)
                .append(country)
                .append(county)
                .toHashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getStreetName());
        dest.writeString(houseNumber);
        dest.writeString(city);
        dest.writeString(postCode);
        dest.writeString(country);
        dest.writeString(county);
    }

    @Override
    public String toString() {
        return "Address{" +
                "streetName='" + getStreetName() + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", city='" + city + '\'' +
                ", postCode='" + postCode + '\'' +
                ", country='" + country + '\'' +
                ", county='" + county + '\'' +
                '}';
    }
}
