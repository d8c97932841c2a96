package com.galvador.android.payments.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment that is set up to repeat with the card being entered: the product it renews and, for
 * an auto top-up, the threshold and amount in minor units.
 */
public class RecurringPayment implements Parcelable {

    private final String productId;
    private final int threshold;
    private final int amount;

    public RecurringPayment(String productId, int threshold, int amount) {
        this.productId = productId;
        this.threshold = threshold;
        this.amount = amount;
    }

    protected RecurringPayment(Parcel in) {
        productId = in.readString();
        threshold = in.readInt();
        amount = in.readInt();
    }

    public String getProductId() {
        return productId;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeInt(threshold);
        dest.writeInt(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecurringPayment> CREATOR = new Creator<RecurringPayment>() {
        @Override
        public RecurringPayment createFromParcel(Parcel in) {
            return new RecurringPayment(in);
        }

        @Override
        public RecurringPayment[] newArray(int size) {
            return new RecurringPayment[size];
        }
    };
}
