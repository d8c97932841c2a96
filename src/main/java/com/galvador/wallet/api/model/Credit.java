/*
 * Holds a credit amount and its expiry string, read from JSON through Gson and passed between
 * Android components as a Parcelable. writeToParcel writes amount and then expires. The private
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public final class Credit implements Parcelable {

    @SerializedName("amount")
    private int amount;

    @SerializedName("expires")
    private String expires;

    /**
     * Android uses this to rebuild instances: createFromParcel calls the private constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Credit> CREATOR = new Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel parcel) {
            return new Credit(parcel);
        }

        @Override
        public Credit[] newArray(int i) {
            return new Credit[i];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Credit)) return false;

        Credit credit = (Credit) o;

        if (getAmount() != credit.getAmount()) return false;
        return getExpires() != null ? getExpires().equals(credit.getExpires()) : credit.getExpires() == null;
    }

    public int getAmount() {
        return amount;
    }

    public String getExpires() {
        return expires;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getAmount())
                .append(getExpires())
                .toHashCode();
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    @Override
    public String toString() {
        return "Credit{" +
                "amount=" + amount +
                ", expires='" + expires + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor. A new field must be written
     * and read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(amount);
        parcel.writeString(expires);
    }

    private Credit(Parcel in) {
        amount = in.readInt();
        expires = in.readString();
    }

    /**
     * Needed alongside the private Parcel constructor so that an empty instance can be created and
     * then filled through the setters.
     */
    public Credit() {}
}
