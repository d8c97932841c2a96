/*
 * Extends PaymentMethod with the provider's reference and three optional detail blocks. Parcelling
 * writes the superclass fields first and then this class's own, and the parcel constructor reads
 * them back in the same order, so PaymentContract appends its field after these. Identity is the
 * reference alone: equals and hashCode ignore the provider and the details, and two contracts with
 * null references are equal.
 */
package com.galvador.android.payments.api;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A saved payment method under its reference at the payment provider, with the stored details of
 * its provider. Two contracts are equal when their references are.
 */
public class Contract extends PaymentMethod {

    /**
     * The JSON key "reference" is stored as contractId.
     */
    @SerializedName("reference")
    private String contractId;

    @SerializedName("cardDetails")
    private CardDetails cardDetails;

    @SerializedName("paypalDetails")
    private AccountDetails paypalDetails;

    /**
     * Has the same type as paypalDetails; which of the two is filled depends on the key present in
     * the JSON.
     */
    @SerializedName("accountDetails")
    private AccountDetails accountDetails;

    public Contract() {
    }

    /**
     * The provider is stored as the superclass type, and getProvider returns it from there.
     */
    public Contract(String contractId, String provider) {
        this.contractId = contractId;
        setType(provider);
    }

    protected Contract(Parcel in) {
        // Must come first, because the superclass fields sit at the start of the parcel.
        super(in);
        contractId = in.readString();
        // Null blocks written by writeSerializable come back as null.
        cardDetails = (CardDetails) in.readSerializable();
        paypalDetails = (AccountDetails) in.readSerializable();
        accountDetails = (AccountDetails) in.readSerializable();
    }

    public String getContractId() {
        return contractId;
    }

    public String getProvider() {
        return getType();
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(CardDetails cardDetails) {
        this.cardDetails = cardDetails;
    }

    public AccountDetails getPaypalDetails() {
        return paypalDetails;
    }

    public AccountDetails getAccountDetails() {
        return accountDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(contractId);
        dest.writeSerializable(cardDetails);
        dest.writeSerializable(paypalDetails);
        dest.writeSerializable(accountDetails);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Contract)) return false;
        Contract that = (Contract) o;
        // Example: Contract("ref1", "card") equals Contract("ref1", "paypal"). A PaymentContract
        // with the same reference also compares equal, because it is an instance of Contract.
        return contractId != null ? contractId.equals(that.contractId) : that.contractId == null;
    }

    @Override
    public int hashCode() {
        // A null reference hashes to 0, which keeps hashCode consistent with equals.
        return contractId != null ? contractId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Only the reference and the provider are printed; the detail blocks are left out.
        return "Contract{contractId=" + contractId + ", provider=" + getType() + '}';
    }

    public static final Creator<Contract> CREATOR = new Creator<Contract>() {
        @Override
        public Contract createFromParcel(Parcel in) {
            return new Contract(in);
        }

        @Override
        public Contract[] newArray(int size) {
            return new Contract[size];
        }
    };
}
