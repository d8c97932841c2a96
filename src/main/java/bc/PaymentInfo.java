/*
 * Immutable Parcelable value naming a product, a number and an auto-renew flag; forMsisdn gives a
 * new object with another number. The Parcel constructor reads the three fields back in the order
 * writeToParcel writes them.
 */
package bc;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvador.android.payments.api.PaymentProduct;
import com.galvador.wallet.api.model.MSISDN;

/**
 * What a payment is for: the product, the number it is bought for and whether it should renew
 * itself (auto-renew). Passed as the "ex.payment.info" extra.
 */
public class PaymentInfo implements Parcelable {

    private final PaymentProduct product;
    private final MSISDN msisdn;
    private final boolean autoRenew;

    public PaymentInfo(PaymentProduct product, MSISDN msisdn, boolean autoRenew) {
        this.product = product;
        this.msisdn = msisdn;
        this.autoRenew = autoRenew;
    }

    protected PaymentInfo(Parcel in) {
        // The product travels as a Serializable and the number as a Parcelable, so each is read
        // with the matching Parcel call.
        product = (PaymentProduct) in.readSerializable();
        msisdn = in.readParcelable(MSISDN.class.getClassLoader());
        // The flag is written as an int, 1 or 0, and any nonzero value reads back as true.
        autoRenew = in.readInt() != 0;
    }

    public PaymentProduct getProduct() {
        return product;
    }

    public MSISDN getMsisdn() {
        return msisdn;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    /**
     * The same payment for another number.
     */
    public PaymentInfo forMsisdn(MSISDN other) {
        // The product and the flag are shared with the new object; only the number differs.
        return new PaymentInfo(product, other, autoRenew);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(product);
        dest.writeParcelable(msisdn, flags);
        dest.writeInt(autoRenew ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
