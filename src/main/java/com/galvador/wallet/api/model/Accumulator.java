/*
 * Holds one named usage counter: an amount in the unit that its type code selects, and a start
 * date kept as text. Gson maps it to and from JSON by the annotated keys, and Android's Parcel
 * carries it between components. The private parcel constructor reads the four fields in the same
 * order that writeToParcel writes them. equals and hashCode cover those same four fields.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.SerializedName;

public final class Accumulator implements Parcelable {
    /**
     * Type codes 1 to 8 give the unit of amount: seconds, minutes or hours, plain units, or data
     * sizes from bytes up to gigabytes. Nothing here checks that type holds one of these values.
     */
    public static final int TYPE_SECONDS = 1;

    public static final int TYPE_MINUTES = 2;

    public static final int TYPE_HOURS = 3;

    public static final int TYPE_UNITS = 4;

    public static final int TYPE_BYTES = 5;

    public static final int TYPE_KILOBYTES = 6;

    public static final int TYPE_MEGABYTES = 7;

    public static final int TYPE_GIGABYTES = 8;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Rebuilds an instance from a Parcel through the private constructor; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<Accumulator> CREATOR = new Creator<Accumulator>() {
        @Override
        public Accumulator createFromParcel(Parcel source) {
            return new Accumulator(source);
        }

        @Override
        public Accumulator[] newArray(int size) {
            return new Accumulator[size];
        }
    };

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    @SerializedName("amount")
    private long amount;

    @SerializedName("startDate")
    private String startDate;

    public Accumulator() {
    }

    /**
     * The reads must stay in writeToParcel's order (name, type, amount, startDate), or the fields
     * come back shifted and misread.
     */
    private Accumulator(Parcel source) {
        name = source.readString();
        type = source.readInt();
        amount = source.readLong();
        startDate = source.readString();
    }

    public long getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeLong(amount);
        dest.writeString(startDate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof Accumulator))
            return false;

        Accumulator that = (Accumulator)o;

        // A null name or start date matches only another null. The hashCode below combines the
        // same four fields, so equal objects always hash alike.
        return type == that.type && amount == that.amount && (name != null ? name.equals(that.name) : that.name == null)
                && (startDate != null ? startDate.equals(that.startDate) : that.startDate == null);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getName()).append(getType()).append(getAmount())
                .append(getStartDate()).toHashCode();
    }

    @Override
    public String toString() {
        return "Accumulator{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", amount=" + amount +
                ", startDate='" + startDate + '\'' +
                '}';
    }
}
