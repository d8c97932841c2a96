package com.galvador.android.payments.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A saved way to pay as the payment method views show it: its type ("card", "paypal", "sepa",
 * "sofort", "ideal"), whether it is the primary one, the card brand, whether it may be used for
 * one-click and recurring payments, and its billing address. Contract adds the reference and the
 * stored details; PaymentContract is the contract as the payment screens handle it.
 */
public class PaymentMethod implements Parcelable {

    @SerializedName("provider")
    private String type;

    @SerializedName("primary")
    private boolean primary;

    @SerializedName("cardBrand")
    private CardBrand cardBrand;

    @SerializedName("oneClickAllowed")
    private boolean oneClickAllowed = true;

    @SerializedName("recurringAllowed")
    private boolean recurringAllowed = true;

    @SerializedName("billingAddress")
    private BillingAddress billingAddress;

    public PaymentMethod() {
    }

    protected PaymentMethod(Parcel in) {
        type = in.readString();
        primary = in.readInt() != 0;
        cardBrand = (CardBrand) in.readSerializable();
        oneClickAllowed = in.readInt() != 0;
        recurringAllowed = in.readInt() != 0;
        billingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public CardBrand getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(CardBrand cardBrand) {
        this.cardBrand = cardBrand;
    }

    public boolean isValidForOneClick() {
        return oneClickAllowed;
    }

    public boolean isValidForRecurring() {
        return recurringAllowed;
    }

    public void setOneClickAllowed(boolean oneClickAllowed) {
        this.oneClickAllowed = oneClickAllowed;
    }

    public void setRecurringAllowed(boolean recurringAllowed) {
        this.recurringAllowed = recurringAllowed;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(primary ? 1 : 0);
        dest.writeSerializable(cardBrand);
        dest.writeInt(oneClickAllowed ? 1 : 0);
        dest.writeInt(recurringAllowed ? 1 : 0);
        dest.writeParcelable(billingAddress, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
