/*
 * Holds one phone number linked to the account as Gson reads it from JSON, and passes it between
 * Android components as a Parcelable. The number is a nullable Long that getMsisdn maps to 0 when
 * absent, so isValid, asStringWithPlus, equals and hashCode all treat a missing number as 0. The
 * nested PostPay holds two plain flags and parcels itself as two ints. writeToParcel and the
 * Parcel constructor must keep the same field order, or fields are read back into the wrong
 * places.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * A phone number linked to the account (Profile.msisdns), with its verification state, post-pay
 * state and marketing opt-ins.
 */
public class MSISDN implements Parcelable {

    /**
     * isVerified matches only this value; any other status, null included, counts as not verified.
     */
    public static final String VERIFIED = "Verified";
    public static final String VERIFICATION_ALLOWED = "VerificationAllowed";
    public static final String VERIFICATION_NOT_ALLOWED = "VerificationNotAllowed";

    /**
     * Boxed Long, so a number missing from the JSON stays null instead of 0; callers go through
     * getMsisdn, which turns null into 0.
     */
    @SerializedName("msisdn")
    private Long msisdn;

    @SerializedName("verificationStatus")
    private String verificationStatus;

    /**
     * Boxed and returned as is by getActive, so callers must handle null when the JSON has no
     * active value.
     */
    @SerializedName("active")
    private Boolean active;

    @SerializedName("postPay")
    private PostPay postPay;

    @SerializedName("marketingPreferences")
    private MarketingPreferences marketingPreferences;

    /**
     * Both sides of the Parcel round trip live in this class: createFromParcel hands the Parcel to
     * the protected constructor, which reads what writeToParcel wrote.
     */
    public static final Creator<MSISDN> CREATOR = new Creator<MSISDN>() {
        @Override
        public MSISDN createFromParcel(Parcel source) {
            return new MSISDN(source);
        }

        @Override
        public MSISDN[] newArray(int size) {
            return new MSISDN[size];
        }
    };

    public MSISDN(Long msisdn, String verificationStatus, Boolean active, PostPay postPay,
                  MarketingPreferences marketingPreferences) {
        this.msisdn = msisdn;
        this.verificationStatus = verificationStatus;
        this.active = active;
        this.postPay = postPay;
        this.marketingPreferences = marketingPreferences;
    }

    protected MSISDN(Parcel in) {
        // Reads number, status, active flag, post-pay, then marketing preferences, the order
        // writeToParcel uses; readValue gives back null for a boxed field that was written as
        // null.
        msisdn = (Long) in.readValue(Long.class.getClassLoader());
        verificationStatus = in.readString();
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        postPay = in.readParcelable(PostPay.class.getClassLoader());
        marketingPreferences = in.readParcelable(MarketingPreferences.class.getClassLoader());
    }

    /**
     * The number with country code and no "+", e.g. 447481464532; 0 when none is set.
     */
    public long getMsisdn() {
        // For example, a null number returns 0, so asStringWithPlus gives "+0" and isValid gives
        // false.
        return msisdn != null ? msisdn : 0L;
    }

    public String asStringWithPlus() {
        return "+" + getMsisdn();
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public Boolean getActive() {
        return active;
    }

    public boolean isValid() {
        // Zero or negative counts as invalid, and a null number reads as 0 here.
        return getMsisdn() > 0;
    }

    public boolean isVerified() {
        // The constant is the receiver, so a null status yields false instead of a
        // NullPointerException.
        return VERIFIED.equals(verificationStatus);
    }

    public PostPay getPostPay() {
        return postPay;
    }

    public MarketingPreferences getMarketingPreferences() {
        return marketingPreferences;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MSISDN)) return false;

        MSISDN that = (MSISDN) o;

        // Compares through getMsisdn, so a null number equals an explicit 0; hashCode uses
        // getMsisdn too, which keeps equal objects hashing alike.
        if (getMsisdn() != that.getMsisdn()) return false;
        if (verificationStatus != null ? !verificationStatus.equals(that.verificationStatus) : that.verificationStatus != null)
            return false;
        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (postPay != null ? !postPay.equals(that.postPay) : that.postPay != null) return false;
        return marketingPreferences != null ? marketingPreferences.equals(that.marketingPreferences) : that.marketingPreferences == null;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getMsisdn())
                .append(verificationStatus)
                .append(active)
                .append(postPay)
                .append(marketingPreferences)
                .toHashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the boxed values with their type so null survives the round trip.
        dest.writeValue(msisdn);
        dest.writeString(verificationStatus);
        dest.writeValue(active);
        dest.writeParcelable(postPay, flags);
        dest.writeParcelable(marketingPreferences, flags);
    }

    @Override
    public String toString() {
        return "MSISDN{" +
                "msisdn=" + msisdn +
                ", verificationStatus='" + verificationStatus + '\'' +
                ", active=" + active +
                ", postPay=" + postPay +
                ", marketingPreferences=" + marketingPreferences +
                '}';
    }

    /**
     * The post-pay state of a number: a first payment still due, or paid and waiting to be activated.
     */
    public static class PostPay implements Parcelable {

        /**
         * Primitive booleans, so a flag missing from the JSON stays false.
         */
        @SerializedName("paymentPending")
        private boolean paymentPending;

        @SerializedName("readyToActivation")
        private boolean readyToActivation;

        public static final Creator<PostPay> CREATOR = new Creator<PostPay>() {
            @Override
            public PostPay createFromParcel(Parcel source) {
                // The first int is paymentPending and the second readyToActivation, the order
                // writeToParcel writes them; any non-zero value reads as true.
                return new PostPay(source.readInt() != 0, source.readInt() != 0);
            }

            @Override
            public PostPay[] newArray(int size) {
                return new PostPay[size];
            }
        };

        public PostPay(boolean paymentPending, boolean readyToActivation) {
            this.paymentPending = paymentPending;
            this.readyToActivation = readyToActivation;
        }

        public boolean isPaymentPending() {
            return paymentPending;
        }

        public boolean isReadyToActivation() {
            return readyToActivation;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PostPay)) return false;
            PostPay that = (PostPay) o;
            return paymentPending == that.paymentPending && readyToActivation == that.readyToActivation;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder().append(paymentPending).append(readyToActivation).toHashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as 1 or 0, which createFromParcel turns back into booleans.
            dest.writeInt(paymentPending ? 1 : 0);
            dest.writeInt(readyToActivation ? 1 : 0);
        }

        @Override
        public String toString() {
            return "PostPay{paymentPending=" + paymentPending + ", readyToActivation=" + readyToActivation + '}';
        }
    }
}
