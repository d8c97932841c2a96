/*
 * Immutable card data that moves two ways. Gson serialises the fields under their SerializedName
 * keys for the backend, and Parcelable lets the object pass between Android components. A Parcel
 * is read back by position, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package ia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A card as entered for a payment or to be saved: number, holder, expiry and security code. Sent to
 * the backend, which passes it to the payment provider.
 */
public class CardPaymentData implements Parcelable {

    /**
     * These JSON keys are what the backend receives; renaming the Java fields leaves them
     * unchanged.
     */
    @SerializedName("number")
    private final String number;
    @SerializedName("holderName")
    private final String holder;
    @SerializedName("expiryMonth")
    private final int expiryMonth;
    @SerializedName("expiryYear")
    private final int expiryYear;
    @SerializedName("cvv")
    private final String cvv;

    public CardPaymentData(String number, String holder, int expiryMonth, int expiryYear, String cvv) {
        this.number = number;
        this.holder = holder;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
    }

    /**
     * The order is number, holder, month, year, then security code, matching writeToParcel;
     * reordering either side shifts values into the wrong fields.
     */
    protected CardPaymentData(Parcel in) {
        number = in.readString();
        holder = in.readString();
        expiryMonth = in.readInt();
        expiryYear = in.readInt();
        cvv = in.readString();
    }

    public String getNumber() {
        return number;
    }

    public String getHolder() {
        return holder;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getCvv() {
        return cvv;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(holder);
        dest.writeInt(expiryMonth);
        dest.writeInt(expiryYear);
        dest.writeString(cvv);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so there are no special content flags.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Creator<CardPaymentData> CREATOR = new Creator<CardPaymentData>() {
        @Override
        public CardPaymentData createFromParcel(Parcel in) {
            return new CardPaymentData(in);
        }

        @Override
        public CardPaymentData[] newArray(int size) {
            return new CardPaymentData[size];
        }
    };
}
