/*
 * A display text that can be put into a Parcel, so it survives saved state.
 */
package com.galvador.wallet.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text shown for a payment choice (in status views and dialogs), kept across state saves.
 */
public class PaymentOption implements Parcelable {

    private final CharSequence displayText;

    public PaymentOption(CharSequence displayText) {
        this.displayText = displayText;
    }

    protected PaymentOption(Parcel in) {
        // Reads back the plain string that writeToParcel wrote, so a restored option holds a
        // String with any styling spans lost.
        displayText = in.readString();
    }

    public CharSequence getDisplayText() {
        return displayText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Spans are dropped here, since only the plain text is written. A null text is written as
        // null and read back as null.
        dest.writeString(displayText != null ? displayText.toString() : null);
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
