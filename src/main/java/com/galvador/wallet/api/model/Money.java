/*
 * Holds an amount and its currency code as Gson reads them, and passes them between Android
 * components as a Parcelable. writeToParcel writes the amount before the currency, and the CREATOR
 * reads them back in that order.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * An amount in major units (e.g. 12.5) with its ISO currency code (e.g. "EUR").
 */
public final class Money implements Parcelable {

    @SerializedName("amount")
    private double amount;

    @SerializedName("currency")
    private String currency;

    public static final Creator<Money> CREATOR = new Creator<Money>() {
        @Override
        public Money createFromParcel(Parcel source) {
            // The double must be read before the string, matching writeToParcel; swapping either
            // side breaks the round trip.
            return new Money(source.readDouble(), source.readString());
        }

        @Override
        public Money[] newArray(int size) {
            return new Money[size];
        }
    };

    public Money(double amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Money)) return false;

        Money money = (Money) o;

        // Double.compare instead of ==, so NaN equals NaN and 0.0 differs from -0.0; 12.5 EUR
        // equals 12.5 EUR, but not 12.5 with a null currency.
        if (Double.compare(money.amount, amount) != 0) return false;
        return currency != null ? currency.equals(money.currency) : money.currency == null;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(amount)
                .append(currency)
                .toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(currency);
    }

    @Override
    public String toString() {
        return "Money{" +
                "amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }
}
