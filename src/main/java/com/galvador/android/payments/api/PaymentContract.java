package com.galvador.android.payments.api;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A contract as the payment screens list and use it: whether it can be used now and whether the
 * provider allows one-click and recurring payments with it.
 */
public class PaymentContract extends Contract {

    @SerializedName("active")
    private boolean active = true;

    public PaymentContract() {
    }

    public PaymentContract(String contractId, String provider) {
        super(contractId, provider);
    }

    protected PaymentContract(Parcel in) {
        super(in);
        active = in.readInt() != 0;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isOneClickAllowed() {
        return isValidForOneClick();
    }

    public boolean isRecurringAllowed() {
        return isValidForRecurring();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(active ? 1 : 0);
    }

    public static final Creator<PaymentContract> CREATOR = new Creator<PaymentContract>() {
        @Override
        public PaymentContract createFromParcel(Parcel in) {
            return new PaymentContract(in);
        }

        @Override
        public PaymentContract[] newArray(int size) {
            return new PaymentContract[size];
        }
    };
}
