package com.galvador.wallet.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text naming a payment option, as status dialogs show it.
 */
public class PaymentOption implements Parcelable {

    private final String displayText;

    public PaymentOption(String displayText) {
        this.displayText = displayText;
    }

    protected PaymentOption(Parcel in) {
        displayText = in.readString();
    }

    public CharSequence getDisplayText() {
        return displayText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };
}
