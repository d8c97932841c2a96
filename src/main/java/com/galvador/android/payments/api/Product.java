/*
 * Holds a paid product's fields as Gson reads them from JSON, and carries them between Android
 * components as a Parcel. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, and CREATOR is how the framework rebuilds a product from a Parcel.
 * Identity rests on the id alone, so a hash set or map treats two products with the same id as
 * one, even when their prices or names differ.
 */
package com.galvador.android.payments.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A product that is paid for: a bundle, a plan or an auto-renewal, with its price as shown, its
 * amount in minor units and its validity in months. Two products are equal when their ids are.
 */
public class Product implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    @SerializedName("amount")
    private int amount;

    @SerializedName("details")
    private String details;

    @SerializedName("renewable")
    private boolean renewable;

    @SerializedName("validity")
    private int validity;

    /**
     * Empty constructor that Gson can use when it builds a product from JSON; every field keeps
     * its default until Gson fills it.
     */
    public Product() {
    }

    /**
     * Leaves details null, renewable false and validity 0; the two setters can fill in the last
     * two afterwards.
     */
    public Product(String id, String name, String price, int amount) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.amount = amount;
    }

    /**
     * Must read field for field in the order of writeToParcel, or values shift, e.g. the price
     * string would land in name.
     */
    protected Product(Parcel in) {
        id = in.readString();
        name = in.readString();
        price = in.readString();
        amount = in.readInt();
        details = in.readString();
        // Any nonzero int reads as true, matching the 1 or 0 written by writeToParcel.
        renewable = in.readInt() != 0;
        validity = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public String getDetails() {
        return details;
    }

    public boolean isRenewable() {
        return renewable;
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeInt(amount);
        dest.writeString(details);
        dest.writeInt(renewable ? 1 : 0);
        dest.writeInt(validity);
    }

    @Override
    public int describeContents() {
        // No file descriptors among the contents.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        Product that = (Product) o;
        // Null ids are handled, so two products that both lack an id are equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: only the id counts, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Leaves out amount, details, renewable and validity.
        return "Product{id=" + id + ", name=" + name + ", price=" + price + '}';
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
