/*
 * Holds a post-paid plan and its list of Bolton add-ons, as Gson maps them from the annotated JSON
 * keys, and carries both across Android Parcels. A plan is built either by Gson through the empty
 * constructor and setters, or from a Parcel through CREATOR. That constructor reads fields in
 * exactly the order writeToParcel writes them, and the nested list goes through Bolton's own
 * CREATOR and writeToParcel with the same pairing. In both classes equals and hashCode cover the
 * same fields, so equal instances hash alike in hash-based collections.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PostPaidPlan implements Parcelable {

    @SerializedName("planId")
    private long planId;
    @SerializedName("decimals")
    private int decimals;
    @SerializedName("currency")
    private String currency;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private int price;
    @SerializedName("nationalSms")
    private int nationalSms;
    @SerializedName("internationalSms")
    private int internationalSms;
    @SerializedName("nationalCalls")
    private int nationalCalls;
    @SerializedName("internationalCalls")
    private int internationalCalls;
    @SerializedName("data")
    private long data;
    /**
     * The Java name differs from its JSON key: Gson reads and writes this field under
     * "productOcsOfferId". Renaming the field leaves the JSON unchanged, while changing the
     * annotation changes the key on the wire.
     */
    @SerializedName("productOcsOfferId")
    private int planOcsOfferId;
    @SerializedName("contractId")
    private int contractId;
    /**
     * When Gson builds a plan from JSON with no "boltons" key, this stays null. The Parcel
     * constructor instead always assigns a list.
     */
    @SerializedName("boltons")
    private ArrayList<Bolton> boltons;

    /**
     * A Parcel carries no field names, so reads must match writeToParcel in order and width: long,
     * int, three strings, five ints, long, two ints, then the typed list. Adding, removing or
     * reordering a field on one side only shifts every later read.
     */
    protected PostPaidPlan(Parcel in) {
        planId = in.readLong();
        decimals = in.readInt();
        currency = in.readString();
        symbol = in.readString();
        name = in.readString();
        price = in.readInt();
        nationalSms = in.readInt();
        internationalSms = in.readInt();
        nationalCalls = in.readInt();
        internationalCalls = in.readInt();
        data = in.readLong();
        planOcsOfferId = in.readInt();
        contractId = in.readInt();
        // readTypedList fills an existing list, so one is created first; each element is rebuilt
        // through Bolton.CREATOR.
        boltons = new ArrayList<>();
        in.readTypedList(boltons, Bolton.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild plans from a Parcel, and newArray supplies
     * typed arrays when plans are read as an array.
     */
    public static final Creator<PostPaidPlan> CREATOR = new Creator<PostPaidPlan>() {
        @Override
        public PostPaidPlan createFromParcel(Parcel in) {
            return new PostPaidPlan(in);
        }

        @Override
        public PostPaidPlan[] newArray(int size) {
            return new PostPaidPlan[size];
        }
    };

    /**
     * Used by Gson and by callers that fill the plan through setters; every field starts at zero
     * or null.
     */
    public PostPaidPlan() {
    }

    /**
     * The instanceof check rejects null and accepts subclasses. Primitives are compared first with
     * != because that is cheap. Strings are compared null-safely, so two nulls count as equal. The
     * bolton lists go through ArrayList.equals, which needs the same length, the same order and
     * pairwise Bolton.equals; the same Boltons in a different order make two plans unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostPaidPlan)) return false;

        PostPaidPlan plan = (PostPaidPlan) o;

        if (getPlanId() != plan.getPlanId()) return false;
        if (getDecimals() != plan.getDecimals()) return false;
        if (getPrice() != plan.getPrice()) return false;
        if (getNationalSms() != plan.getNationalSms()) return false;
        if (getInternationalSms() != plan.getInternationalSms()) return false;
        if (getNationalCalls() != plan.getNationalCalls()) return false;
        if (getInternationalCalls() != plan.getInternationalCalls()) return false;
        if (getData() != plan.getData()) return false;
        if (getPlanOcsOfferId() != plan.getPlanOcsOfferId()) return false;
        if (getContractId() != plan.getContractId()) return false;
        if (getCurrency() != null ? !getCurrency().equals(plan.getCurrency()) : plan.getCurrency() != null)
            return false;
        if (getSymbol() != null ? !getSymbol().equals(plan.getSymbol()) : plan.getSymbol() != null)
            return false;
        if (getName() != null ? !getName().equals(plan.getName()) : plan.getName() != null)
            return false;
        return getBoltons() != null ? getBoltons().equals(plan.getBoltons()) : plan.getBoltons() == null;
    }

    /**
     * Mixes the same fourteen fields that equals compares, so equal plans get equal hash codes.
     * HashCodeBuilder uses its default seeds, and the list is hashed through its elements'
     * hashCode. Changing any field, or any Bolton inside the list, therefore changes the result.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()      .append(getPlanId())
                .append(getDecimals())
                .append(getCurrency())
                .append(getSymbol())
                .append(getName())
                .append(getPrice())
                .append(getNationalSms())
                .append(getInternationalSms())
                .append(getNationalCalls())
                .append(getInternationalCalls())
                .append(getData())
                .append(getPlanOcsOfferId())
                .append(getContractId())
                .append(getBoltons())
                .toHashCode();
    }

    /**
     * Returns the stored list itself, so changes made through it alter later equals and hashCode
     * results for this plan.
     */
    public ArrayList<Bolton> getBoltons() {
        return boltons;
    }

    public int getContractId() {
        return contractId;
    }

    public String getCurrency() {
        return currency;
    }

    public long getData() {
        return data;
    }

    public int getDecimals() {
        return decimals;
    }

    public int getInternationalCalls() {
        return internationalCalls;
    }

    public int getInternationalSms() {
        return internationalSms;
    }

    public String getName() {
        return name;
    }

    public int getNationalCalls() {
        return nationalCalls;
    }

    public int getNationalSms() {
        return nationalSms;
    }

    public long getPlanId() {
        return planId;
    }

    public int getPlanOcsOfferId() {
        return planOcsOfferId;
    }

    public int getPrice() {
        return price;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up in this plan.
     */
    public void setBoltons(ArrayList<Bolton> boltons) {
        this.boltons = boltons;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public void setInternationalCalls(int internationalCalls) {
        this.internationalCalls = internationalCalls;
    }

    public void setInternationalSms(int internationalSms) {
        this.internationalSms = internationalSms;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalCalls(int nationalCalls) {
        this.nationalCalls = nationalCalls;
    }

    public void setNationalSms(int nationalSms) {
        this.nationalSms = nationalSms;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPlanOcsOfferId(int planOcsOfferId) {
        this.planOcsOfferId = planOcsOfferId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Builds a readable dump for logs. String fields are quoted, and the bolton list prints
     * through Bolton.toString.
     */
    @Override
    public String toString() {
        return "PostPaidPlan{" +
                "planId=" + planId +
                ", decimals=" + decimals +
                ", currency='" + currency + '\'' +
                ", symbol='" + symbol + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", nationalSms=" + nationalSms +
                ", internationalSms=" + internationalSms +
                ", nationalCalls=" + nationalCalls +
                ", internationalCalls=" + internationalCalls +
                ", data=" + data +
                ", planOcsOfferId=" + planOcsOfferId +
                ", boltons=" + boltons +
                '}';
    }

    /**
     * Returning 0 declares that the Parcel holds no file descriptors; neither class writes any.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor field for field; the flags argument is not consulted.
     * writeTypedList writes a count and then each Bolton through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(planId);
        dest.writeInt(decimals);
        dest.writeString(currency);
        dest.writeString(symbol);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(nationalSms);
        dest.writeInt(internationalSms);
        dest.writeInt(nationalCalls);
        dest.writeInt(internationalCalls);
        dest.writeLong(data);
        dest.writeInt(planOcsOfferId);
        dest.writeInt(contractId);
        dest.writeTypedList(boltons);
    }

    /**
     * Bolton is one add-on attached to a plan, with its own JSON keys and Parcel layout. It
     * implements Parcelable on its own so the outer list can be written with writeTypedList and
     * read with readTypedList.
     */
    public static class Bolton implements Parcelable {

        @SerializedName("contractId")
        private int contractId;
        @SerializedName("boltonOcsOfferId")
        private int boltonOcsOfferId;
        @SerializedName("startsOn")
        private String startsOn;
        @SerializedName("statusId")
        private int statusId;
        @SerializedName("typeId")
        private int typeId;
        @SerializedName("title")
        private String title;
        @SerializedName("price")
        private int price;
        @SerializedName("statusDescription")
        private String statusDescription;

        /**
         * Reads in writeToParcel's order: two ints, a string, two ints, a string, an int, a
         * string. Any change here needs the matching change in writeToParcel.
         */
        protected Bolton(Parcel in) {
            contractId = in.readInt();
            boltonOcsOfferId = in.readInt();
            startsOn = in.readString();
            statusId = in.readInt();
            typeId = in.readInt();
            title = in.readString();
            price = in.readInt();
            statusDescription = in.readString();
        }

        /**
         * Used by Android directly and by PostPaidPlan's readTypedList call for each list element.
         */
        public static final Creator<Bolton> CREATOR = new Creator<Bolton>() {
            @Override
            public Bolton createFromParcel(Parcel in) {
                return new Bolton(in);
            }

            @Override
            public Bolton[] newArray(int size) {
                return new Bolton[size];
            }
        };

        /**
         * Gson uses this to build Boltons from JSON; every field starts at zero or null.
         */
        public Bolton() {
        }

        /**
         * Follows the same rules as the plan's equals. The five ints are compared directly, and
         * startsOn, title and statusDescription are compared null-safely as plain strings.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Bolton)) return false;

            Bolton bolton = (Bolton) o;

            if (getContractId() != bolton.getContractId()) return false;
            if (getBoltonOcsOfferId() != bolton.getBoltonOcsOfferId()) return false;
            if (getStatusId() != bolton.getStatusId()) return false;
            if (getTypeId() != bolton.getTypeId()) return false;
            if (getPrice() != bolton.getPrice()) return false;
            if (getStartsOn() != null ? !getStartsOn().equals(bolton.getStartsOn()) : bolton.getStartsOn() != null)
                return false;
            if (getTitle() != null ? !getTitle().equals(bolton.getTitle()) : bolton.getTitle() != null)
                return false;
            return getStatusDescription() != null ? getStatusDescription().equals(bolton.getStatusDescription()) : bolton.getStatusDescription() == null;
        }

        /**
         * Hashes the same eight fields that equals compares, keeping equal Boltons at equal hash
         * codes. PostPaidPlan's hashCode depends on this through its list.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder()     .append(getContractId())
                    .append(getBoltonOcsOfferId())
                    .append(getStartsOn())
                    .append(getStatusId())
                    .append(getTypeId())
                    .append(getTitle())
                    .append(getPrice())
                    .append(getStatusDescription())
                    .toHashCode();
        }

        public int getBoltonOcsOfferId() {
            return boltonOcsOfferId;
        }

        public int getContractId() {
            return contractId;
        }

        public int getPrice() {
            return price;
        }

        public String getStartsOn() {
            return startsOn;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public int getStatusId() {
            return statusId;
        }

        public String getTitle() {
            return title;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setBoltonOcsOfferId(int boltonOcsOfferId) {
            this.boltonOcsOfferId = boltonOcsOfferId;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setStartsOn(String startsOn) {
            this.startsOn = startsOn;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Used when a plan prints its bolton list; string fields are quoted.
         */
        @Override
        public String toString() {
            return "Bolton{" +
                    "contractId=" + contractId +
                    ", boltonOcsOfferId=" + boltonOcsOfferId +
                    ", startsOn='" + startsOn + '\'' +
                    ", statusId=" + statusId +
                    ", typeId=" + typeId +
                    ", title='" + title + '\'' +
                    ", price=" + price +
                    ", statusDescription='" + statusDescription + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor. PostPaidPlan.writeToParcel calls this for
         * each list element through writeTypedList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(contractId);
            dest.writeInt(boltonOcsOfferId);
            dest.writeString(startsOn);
            dest.writeInt(statusId);
            dest.writeInt(typeId);
            dest.writeString(title);
            dest.writeInt(price);
            dest.writeString(statusDescription);
        }
    }
}
