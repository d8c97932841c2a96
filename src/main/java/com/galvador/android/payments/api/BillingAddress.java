/*
 * Holds six address strings that Gson fills by their serialized names, with accessors, equals and
 * hashCode generated by Lombok. The object passes between Android components as a Parcelable, and
 * the parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.galvador.android.payments.api;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The billing address of a card contract, as the address form fills it.
 */
@Data
public class BillingAddress implements android.os.Parcelable {
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("city")
    private String city;
    @SerializedName("street")
    private String street;
    @SerializedName("houseNumber")
    private String houseNumber;
    @SerializedName("postCode")
    private String postCode;
    @SerializedName("state")
    private String state;

    /**
     * Gson uses this no-argument constructor to create the object before it sets the fields.
     */
    public BillingAddress() {
    }

    /**
     * Reads country code, city, street, house number, post code and state in writeToParcel's
     * order; reordering either side would shift each value into the wrong field.
     */
    protected BillingAddress(android.os.Parcel in) {
        countryCode = in.readString();
        city = in.readString();
        street = in.readString();
        houseNumber = in.readString();
        postCode = in.readString();
        state = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(city);
        dest.writeString(street);
        dest.writeString(houseNumber);
        dest.writeString(postCode);
        dest.writeString(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
        @Override
        public BillingAddress createFromParcel(android.os.Parcel in) {
            return new BillingAddress(in);
        }

        @Override
        public BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    };
}
