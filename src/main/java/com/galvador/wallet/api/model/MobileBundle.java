/*
 * Describes one bundle with a type, current and initial amounts, an expiry, a name and a welcome
 * flag. Gson reads it from JSON, and it passes between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor move the seven fields in the same fixed order,
 * and CREATOR builds instances through that constructor. Equality and hashing cover all seven
 * fields, id included.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.SerializedName;

public final class MobileBundle implements Parcelable {

    /**
     * @see #getCurrent()
     * @see #getInitial()
     */
    public static final int TYPE_MINUTES = 1;

    /**
     * @see #getCurrent()
     * @see #getInitial()
     */
    public static final int TYPE_SMS = 2;

    /**
     * @see #getCurrent()
     * @see #getInitial()
     */
    public static final int TYPE_BYTES = 3;

    /**
     * The codes 1 to 4 are plain ints, so the JSON or setType can still supply any other number.
     */
    public static final int TYPE_OTHER = 4;

    @SerializedName("current")
    private long current;

    @SerializedName("expires")
    private String expires;

    /**
     * Has no SerializedName, so it is set only through setId, but it is still written to the Parcel.
     */
    private String id;

    /**
     * Defaults to -1 rather than 0. Because the class has a public no-arg constructor, Gson keeps
     * this initializer when the JSON has no "initial" key, so -1 tells a missing value apart from
     * a real zero.
     */
    @SerializedName("initial")
    private long initial = -1L;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    @Type
    private int type;

    @SerializedName("welcome")
    private boolean welcome = false;

    public static final Creator<MobileBundle> CREATOR = new Creator<MobileBundle>() {
        @Override
        public MobileBundle createFromParcel(Parcel parcel) {
            return new MobileBundle(parcel);
        }

        @Override
        public MobileBundle[] newArray(int i) {
            return new MobileBundle[i];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MobileBundle)) return false;

        MobileBundle that = (MobileBundle) o;

        // Booleans and numbers are compared first, then id, name and expires null-safely.
        if (isWelcome() != that.isWelcome()) return false;
        if (getType() != that.getType()) return false;
        if (getCurrent() != that.getCurrent()) return false;
        if (getInitial() != that.getInitial()) return false;
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        return getExpires() != null ? getExpires().equals(that.getExpires()) : that.getExpires() == null;
    }

    public long getCurrent() {
        return current;
    }

    public String getExpires() {
        return expires;
    }

    public String getId() {
        return id;
    }

    public long getInitial() {
        return initial;
    }

    public String getName() {
        return name;
    }

    @Type
    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Appends the same seven fields as equals in a different order. Only consistency with
        // equals matters, so the order is free.
        return new HashCodeBuilder()
                .append(getId())
                .append(getName())
                .append(getExpires())
                .append(isWelcome())
                .append(getType())
                .append(getCurrent())
                .append(getInitial())
                .toHashCode();
    }

    public boolean isWelcome() {
        return welcome;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitial(long initial) {
        this.initial = initial;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(@Type int type) {
        this.type = type;
    }

    public void setWelcome(boolean welcome) {
        this.welcome = welcome;
    }

    @Override
    public String toString() {
        return "MobileBundle{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", expires='" + expires + '\'' +
                ", welcome=" + welcome +
                ", type=" + type +
                ", current=" + current +
                ", initial=" + initial +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, name, expires, welcome, type, current, initial. The constructor below must
     * read in exactly this order, since a Parcel has no field names.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(expires);
        // The boolean travels as the int 1 or 0 and is read back as true for any non-zero value.
        parcel.writeInt(welcome ? 1 : 0);
        parcel.writeInt(type);
        parcel.writeLong(current);
        parcel.writeLong(initial);
    }

    /**
     * Reading out of order would shift values into the wrong fields and misalign every read after
     * it.
     */
    private MobileBundle(Parcel in) {
        id = in.readString();
        name = in.readString();
        expires = in.readString();
        welcome = in.readInt() != 0;
        type = in.readInt();
        current = in.readLong();
        initial = in.readLong();
    }

    /**
     * Creates an instance where initial starts at -1 and the other fields hold Java defaults, for
     * Gson or for callers using the setters.
     */
    public MobileBundle() {}

    /**
     * Source-retention marker used on type, getType and setType; it is dropped from compiled
     * classes and has no run-time effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
