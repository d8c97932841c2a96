/*
 * Parcelable value object for a post-paid migration. It is built once, read through getters,
 * turned into a PostPaidUpgradeRequest by toRequest, and written to and read back from a Parcel
 * one field at a time. The Parcel constructor must read in exactly the order writeToParcel writes:
 * msisdn, product id, bolt-ons, promos, price, country; any mismatch shifts every later field.
 */
package bc;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.PostPaidUpgradeRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The move of a number to post-paid as configured: the plan and bolt-ons chosen, the promo codes,
 * the monthly price and the country whose profile form collects the customer's details. Passed as
 * the "ex.pp_migration_payment" extra.
 */
public class MigrationPayment implements Parcelable {

    private final long msisdn;
    private final long baseProductId;
    private final List<Long> boltonIds;
    private final List<String> promoIds;
    private final String price;
    private final String country;

    public MigrationPayment(long msisdn, long baseProductId, List<Long> boltonIds, List<String> promoIds, String price, String country) {
        this.msisdn = msisdn;
        this.baseProductId = baseProductId;
        // Null lists become empty ones, so an object built by this constructor never gives out a
        // null list from its getters or toRequest.
        this.boltonIds = boltonIds != null ? boltonIds : new ArrayList<>();
        this.promoIds = promoIds != null ? promoIds : new ArrayList<>();
        this.price = price;
        this.country = country;
    }

    protected MigrationPayment(Parcel in) {
        msisdn = in.readLong();
        baseProductId = in.readLong();
        // The bolt-on list is created first because readList fills an existing list; the Long
        // class loader lets it rebuild the boxed values.
        boltonIds = new ArrayList<>();
        in.readList(boltonIds, Long.class.getClassLoader());
        promoIds = in.createStringArrayList();
        price = in.readString();
        country = in.readString();
    }

    public long getMsisdn() {
        return msisdn;
    }

    public long getBaseProductId() {
        return baseProductId;
    }

    public List<Long> getBoltonIds() {
        return boltonIds;
    }

    public List<String> getPromoIds() {
        return promoIds;
    }

    public String getPrice() {
        return price;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The upgrade request for the customer's details.
     */
    public PostPaidUpgradeRequest toRequest(PersonalData customerDetails) {
        // The number, price and country are not part of the request; this object's own bolt-on and
        // promo lists are passed in.
        return new PostPaidUpgradeRequest(baseProductId, boltonIds, customerDetails, promoIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(msisdn);
        dest.writeLong(baseProductId);
        dest.writeList(boltonIds);
        dest.writeStringList(promoIds);
        dest.writeString(price);
        dest.writeString(country);
    }

    public static final Creator<MigrationPayment> CREATOR = new Creator<MigrationPayment>() {
        @Override
        public MigrationPayment createFromParcel(Parcel in) {
            return new MigrationPayment(in);
        }

        @Override
        public MigrationPayment[] newArray(int size) {
            return new MigrationPayment[size];
        }
    };
}
