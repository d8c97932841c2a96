/*
 * Holds one payment record from the wallet's payment history. Gson fills it from JSON through the
 * @SerializedName keys, it is passed between Android components as a Parcelable, and it implements
 * HistoryItem so it can appear in the history list. Method, status, payment type, event and
 * product type are plain int codes copied straight from the JSON, each with -1 meaning unknown.
 * The nested Product, Failure, Repayment, Refund and Refuse types each parcel their own fields and
 * compare by value. writeToParcel and the Parcel constructor must keep one field order, and the
 * cached timestamp travels in neither JSON nor Parcel.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import com.galvador.wallet.util.DateFormatter;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Contains information about a payment event.
 */
public class PaymentEvent implements Parcelable, HistoryItem {

    /**
     * Codes for the "method" JSON key. Gson copies the number unchanged, so these values must
     * match what the server sends. Because the no-arg constructor runs the field initializers,
     * PAYMENT_METHOD_UNKNOWN stays when the key is absent.
     */
    public static final int PAYMENT_METHOD_CARD = 0;
    public static final int PAYMENT_METHOD_PAYPAL = 1;
    public static final int PAYMENT_METHOD_SEPA = 2;
    public static final int PAYMENT_METHOD_SOFORT = 3;
    public static final int PAYMENT_METHOD_IDEAL = 4;
    public static final int PAYMENT_METHOD_UNKNOWN = -1;

    /**
     * Codes for the top-level "type" key, held in paymentType. The field keeps -1 when the key is
     * missing.
     */
    public static final int PAYMENT_TYPE_PURCHASE = 0;
    public static final int PAYMENT_TYPE_AUTO_RENEW = 1;
    public static final int PAYMENT_TYPE_AUTO_TOPUP = 2;
    public static final int PAYMENT_TYPE_REPAYMENT = 3;
    public static final int PAYMENT_TYPE_ZERO_AUTH = 4;
    public static final int PAYMENT_TYPE_UNKNOWN = -1;

    /**
     * Codes for the "event" key, held in transactionEvent. The field keeps -1 when the key is
     * missing.
     */
    public static final int TRANSACTION_EVENT_AUTHORISATION = 0;
    public static final int TRANSACTION_EVENT_REFUND = 1;
    public static final int TRANSACTION_EVENT_REPAYMENT = 2;
    public static final int TRANSACTION_EVENT_UNKNOWN = -1;

    /**
     * Codes for the "status" key. The field starts at unknown rather than at either outcome, so a
     * missing status can be told apart from a failed one.
     */
    public static final int TRANSACTION_STATUS_SUCCESS = 0;
    public static final int TRANSACTION_STATUS_NOT_SUCCESS = 1;
    public static final int TRANSACTION_STATUS_UNKNOWN = -1;

    /**
     * Codes for the "type" key inside each entry of the "products" array, held in Product.type
     * rather than on the event itself.
     */
    public static final int PRODUCT_TYPE_TOPUP = 0;
    public static final int PRODUCT_TYPE_PAID_SIM = 1;
    public static final int PRODUCT_TYPE_PREPAID_BUNDLE = 2;
    public static final int PRODUCT_TYPE_PREPAID_BOLTON = 3;
    public static final int PRODUCT_TYPE_SIMO_BUNDLE = 4;
    public static final int PRODUCT_TYPE_SIMO_BOLTON = 5;
    public static final int PRODUCT_TYPE_UNKNOWN = -1;

    /**
     * Marker annotations that tag each int field, getter and parameter with the constant group it
     * belongs to. With SOURCE retention they are dropped at compile time, so nothing checks the
     * value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PaymentMethod {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface PaymentType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface TransactionEvent {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface TransactionStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ProductType {
    }

    /**
     * The ID of the payment reference (actual ID).
     */
    @SerializedName("reference")
    private String reference;

    /**
     * The merchant reference of the payment.
     */
    @SerializedName("merchantReference")
    private String merchantReference;

    /**
     * The payment method that was used.
     */
    @SerializedName("method")
    @PaymentMethod
    private int paymentMethod = PAYMENT_METHOD_UNKNOWN;

    /**
     * If the transaction was successful at all.
     */
    @SerializedName("status")
    @TransactionStatus
    private int transactionStatus = TRANSACTION_STATUS_UNKNOWN;

    /**
     * The type of payment that has been processed.
     */
    @SerializedName("type")
    @PaymentType
    private int paymentType = PAYMENT_TYPE_UNKNOWN;

    /**
     * The event that has occurred.
     */
    @SerializedName("event")
    @TransactionEvent
    private int transactionEvent = TRANSACTION_EVENT_UNKNOWN;

    /**
     * Date and time when the event was created.
     */
    @SerializedName("when")
    private String paymentDate;

    /**
     * Channel with which the payment was made.
     */
    @SerializedName("channel")
    private String channel;

    /**
     * List of products that are part of this transaction.
     */
    @SerializedName("products")
    private List<Product> products;

    /**
     * The price of this payment.
     */
    @SerializedName("price")
    private Money money;

    /**
     * The reason why this payment has been refused (could be null).
     */
    @SerializedName("refused")
    private Refuse refuse;

    /**
     * The refund reference and reason (could be null).
     */
    @SerializedName("refund")
    private Refund refund;

    /**
     * The repayment information (could be null).
     */
    @SerializedName("repayment")
    private Repayment repayment;

    /**
     * The reason for a failure (may be null).
     */
    @SerializedName("failure")
    private Failure failure;

    /**
     * Cached epoch milliseconds for paymentDate, with -1 meaning not yet computed. Being
     * transient, Gson skips it, and writeToParcel does not write it, so an instance rebuilt from
     * JSON or from a Parcel starts at -1 again.
     */
    private transient long timestamp = -1;

    public String getChannel() {
        return channel;
    }

    public Failure getFailure() {
        return failure;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public Money getMoney() {
        return money;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    @PaymentMethod
    public int getPaymentMethod() {
        return paymentMethod;
    }

    @PaymentType
    public int getPaymentType() {
        return paymentType;
    }

    /**
     * Returns the stored list itself, so changes made by the caller also change this event and
     * what it later writes to a Parcel.
     */
    public List<Product> getProducts() {
        return products;
    }

    public String getReference() {
        return reference;
    }

    public Refund getRefund() {
        return refund;
    }

    public Refuse getRefuse() {
        return refuse;
    }

    public Repayment getRepayment() {
        return repayment;
    }

    /**
     * Parses paymentDate through DateFormatter on the first call and stores the result in
     * timestamp, so later calls reuse it without parsing. A value of zero or more set earlier
     * through setTimestamp is returned as is, and paymentDate is never read in that case.
     */
    public long getTimeMillis() {
        // A parsed time before 1970 is negative, so it is stored but fails this check, and every
        // call parses it again.
        if (timestamp < 0) {
            timestamp = DateFormatter.parse(paymentDate).getMillis();
        }

        return timestamp;
    }

    /**
     * Returns the cache without computing it, so the result is -1 until getTimeMillis or
     * setTimestamp has run on this instance.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @TransactionEvent
    public int getTransactionEvent() {
        return transactionEvent;
    }

    @TransactionStatus
    public int getTransactionStatus() {
        return transactionStatus;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFailure(Failure failure) {
        this.failure = failure;
    }

    public void setMerchantReference(String merchantReference) {
        this.merchantReference = merchantReference;
    }

    public void setMoney(Money money) {
        this.money = money;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentMethod(@PaymentMethod int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentType(@PaymentType int paymentType) {
        this.paymentType = paymentType;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public void setRefuse(Refuse refuse) {
        this.refuse = refuse;
    }

    public void setRepayment(Repayment repayment) {
        this.repayment = repayment;
    }

    /**
     * Overrides the cache directly. A value of zero or more makes getTimeMillis skip parsing,
     * while a negative value makes it parse paymentDate on the next call.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransactionEvent(@TransactionEvent int transactionEvent) {
        this.transactionEvent = transactionEvent;
    }

    public void setTransactionStatus(@TransactionStatus int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * Describes contained items, required by parcelable design.
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        // No file descriptors are written into the Parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Writes the content to a latter recreated Parcel object.
     *
     * @param dest  the parcel object to receive the data
     * @param flags additional flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // Adding, removing or reordering a field here needs the same change there, or every later
        // read picks up the wrong value.
        dest.writeString(reference);
        dest.writeString(merchantReference);
        dest.writeInt(paymentMethod);
        dest.writeInt(transactionStatus);
        dest.writeInt(paymentType);
        dest.writeInt(transactionEvent);
        dest.writeString(paymentDate);
        dest.writeString(channel);
        // writeTypedList records a null list as a length of -1, which createTypedArrayList turns
        // back into null. An absent product list therefore survives the round trip as null rather
        // than as an empty list.
        dest.writeTypedList(products);
        // Each nested object is written with its class name, or with a null marker when absent. A
        // null refuse, refund, repayment or failure therefore reads back as null.
        dest.writeParcelable(money, flags);
        dest.writeParcelable(refuse, flags);
        dest.writeParcelable(refund, flags);
        dest.writeParcelable(repayment, flags);
        dest.writeParcelable(failure, flags);
    }

    /**
     * Gson calls this constructor, so the field initializers run and the four event code fields
     * start at their -1 unknown values before the JSON overwrites any of them.
     */
    public PaymentEvent() {
    }

    /**
     * The parameter order differs from the field order: merchantReference and failure come last,
     * after repayment, so positional callers must follow this list. timestamp is not a parameter
     * and stays -1 until first computed.
     */
    public PaymentEvent(
            String reference,
            @PaymentMethod int paymentMethod,
            @TransactionStatus int transactionStatus,
            @PaymentType int paymentType,
            @TransactionEvent int transactionEvent,
            String paymentDate,
            String channel,
            List<Product> products,
            Money money,
            Refuse refuse,
            Refund refund,
            Repayment repayment,
            String merchantReference,
            Failure failure) {
        this.reference = reference;
        this.paymentMethod = paymentMethod;
        this.transactionStatus = transactionStatus;
        this.paymentType = paymentType;
        this.transactionEvent = transactionEvent;
        this.paymentDate = paymentDate;
        this.channel = channel;
        this.products = products;
        this.merchantReference = merchantReference;
        this.money = money;
        this.refuse = refuse;
        this.refund = refund;
        this.repayment = repayment;
        this.failure = failure;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the two must change
     * together.
     */
    protected PaymentEvent(Parcel in) {
        reference = in.readString();
        merchantReference = in.readString();
        paymentMethod = in.readInt();
        transactionStatus = in.readInt();
        paymentType = in.readInt();
        transactionEvent = in.readInt();
        paymentDate = in.readString();
        channel = in.readString();
        // Product.CREATOR rebuilds each element, and the call yields null when a null list was
        // written.
        products = in.createTypedArrayList(Product.CREATOR);
        // The nested class's own class loader is passed so the Parcel can create the object from
        // the class name stored by writeParcelable.
        money = in.readParcelable(Money.class.getClassLoader());
        refuse = in.readParcelable(Refuse.class.getClassLoader());
        refund = in.readParcelable(Refund.class.getClassLoader());
        repayment = in.readParcelable(Repayment.class.getClassLoader());
        failure = in.readParcelable(Failure.class.getClassLoader());
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild events from a Parcel,
     * so the name and modifiers must stay. newArray lets typed arrays of events be created.
     */
    public static final Creator<PaymentEvent> CREATOR = new Creator<PaymentEvent>() {
        @Override
        public PaymentEvent createFromParcel(Parcel source) {
            return new PaymentEvent(source);
        }

        @Override
        public PaymentEvent[] newArray(int size) {
            return new PaymentEvent[size];
        }
    };

    /**
     * Represents a single product that is part of the payment.
     */
    public static class Product implements Parcelable {
        /**
         * Name of the product that was part of the payment.
         */
        @SerializedName("name")
        private String name;

        /**
         * Type of the product that has been paid for.
         */
        @SerializedName("type")
        @ProductType
        private int type = PRODUCT_TYPE_UNKNOWN;

        /**
         * Reads name then type, the same order writeToParcel below writes them.
         */
        protected Product(Parcel in) {
            name = in.readString();
            type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel in) {
                return new Product(in);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };

        /**
         * Two products are equal when their types match and their names are equal, with two null
         * names counting as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Product)) return false;

            Product product = (Product) o;

            if (getType() != product.getType()) return false;
            return getName() != null ? getName().equals(product.getName()) : product.getName() == null;
        }

        /**
         * Hashes the same two fields that equals compares, so equal products always hash alike.
         * HashCodeBuilder accepts a null name in append.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(getName())
                    .append(getType())
                    .toHashCode();
        }

        public String getName() {
            return name;
        }

        @ProductType
        public int getType() {
            return type;
        }

        @Override
        public String toString() {
            return "Product{" +
                    "name='" + name + '\'' +
                    ", type=" + type +
                    '}';
        }

        /**
         * Product has no no-arg constructor and no setters, so its name and type are fixed once
         * built here or read from a Parcel.
         */
        public Product(String name, @ProductType int type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Represents a failure reason why the payment couldn't be executed.
     */
    public static class Failure implements Parcelable {
        /**
         * The reason why the payment failed.
         */
        @SerializedName("reason")
        private String reason;

        /**
         * Reads the single reason string that writeToParcel writes; a null reason round-trips as
         * null.
         */
        protected Failure(Parcel in) {
            reason = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reason);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Failure> CREATOR = new Creator<Failure>() {
            @Override
            public Failure createFromParcel(Parcel in) {
                return new Failure(in);
            }

            @Override
            public Failure[] newArray(int size) {
                return new Failure[size];
            }
        };

        /**
         * Equality rests on reason alone, null-safe, matching the single field used in hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Failure)) return false;

            Failure failure = (Failure) o;

            return getReason() != null ? getReason().equals(failure.getReason()) : failure.getReason() == null;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(getReason())
                    .toHashCode();
        }

        public String getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "Failure{" +
                    "reason='" + reason + '\'' +
                    '}';
        }

        /**
         * Failure is the only nested type in this file with a setter, so its reason can change
         * after construction. A changed reason alters its equals and hashCode results.
         */
        public void setReason(String reason) {
            this.reason = reason;
        }

        public Failure(String reason) {
            this.reason = reason;
        }

        public Failure() {
        }
    }

    /**
     * Represents a repayment information.
     */
    public static class Repayment implements Parcelable {
        /**
         * The reference to the initial payment that was repaid.
         */
        @SerializedName("reference")
        private String reference;

        /**
         * Reads the single reference string written by writeToParcel below.
         */
        protected Repayment(Parcel in) {
            reference = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reference);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Repayment> CREATOR = new Creator<Repayment>() {
            @Override
            public Repayment createFromParcel(Parcel in) {
                return new Repayment(in);
            }

            @Override
            public Repayment[] newArray(int size) {
                return new Repayment[size];
            }
        };

        /**
         * Two repayments are equal when their references match, with two nulls counting as equal.
         * hashCode uses the same field.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Repayment)) return false;

            Repayment that = (Repayment) o;

            return getReference() != null ? getReference().equals(that.getReference()) : that.getReference() == null;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(getReference())
                    .toHashCode();
        }

        public String getReference() {
            return reference;
        }

        @Override
        public String toString() {
            return "Repayment{" +
                    "reference='" + reference + '\'' +
                    '}';
        }

        public Repayment(String reference) {
            this.reference = reference;
        }

        public Repayment() {
        }
    }

    /**
     * Represents a refund information.
     */
    public static class Refund implements Parcelable {
        /**
         * The reference to the initial payment that was refunded.
         */
        @SerializedName("reference")
        private String reference;

        /**
         * The reason why this payment could be refunded.
         */
        @SerializedName("reason")
        private String reason;

        /**
         * Reads reference then reason, matching the write order in writeToParcel.
         */
        protected Refund(Parcel in) {
            reference = in.readString();
            reason = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reference);
            dest.writeString(reason);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Refund> CREATOR = new Creator<Refund>() {
            @Override
            public Refund createFromParcel(Parcel in) {
                return new Refund(in);
            }

            @Override
            public Refund[] newArray(int size) {
                return new Refund[size];
            }
        };

        /**
         * Both reference and reason must match, each compared null-safely. A reference mismatch
         * returns false before reason is looked at.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Refund)) return false;

            Refund that = (Refund) o;

            if (getReference() != null ? !getReference().equals(that.getReference()) : that.getReference() != null)
                return false;
            return getReason() != null ? getReason().equals(that.getReason()) : that.getReason() == null;
        }

        /**
         * Appends reason before reference, the reverse of the order in equals. The order changes
         * the hash value but not its agreement with equals, since both use the same two fields.
         */
        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(getReason())
                    .append(getReference())
                    .toHashCode();
        }

        @Override
        public String toString() {
            return "Refund{" +
                    "reference='" + reference + '\'' +
                    ", reason='" + reason + '\'' +
                    '}';
        }

        public String getReason() {
            return reason;
        }

        public String getReference() {
            return reference;
        }

        /**
         * Refund has no setters or field constructor, so within this file only Gson or the Parcel
         * constructor fill its fields.
         */
        public Refund() {
        }
    }

    /**
     * Represents a refusal reason why the payment couldn't be executed.
     */
    public static class Refuse implements Parcelable {
        /**
         * The reason why the payment had to be refused.
         */
        @SerializedName("reason")
        private String reason;

        /**
         * Reads the single reason string that writeToParcel writes.
         */
        protected Refuse(Parcel in) {
            reason = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(reason);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Refuse> CREATOR = new Creator<Refuse>() {
            @Override
            public Refuse createFromParcel(Parcel in) {
                return new Refuse(in);
            }

            @Override
            public Refuse[] newArray(int size) {
                return new Refuse[size];
            }
        };

        /**
         * Two refusals are equal when their reasons match, with two nulls counting as equal.
         * hashCode hashes the same field.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Refuse)) return false;

            Refuse refuse = (Refuse) o;

            return getReason() != null ? getReason().equals(refuse.getReason()) : refuse.getReason() == null;
        }

        @Override
        public int hashCode() {
            return new HashCodeBuilder()
                    .append(getReason())
                    .toHashCode();
        }

        public String getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return "Refuse{" +
                    "reason='" + reason + '\'' +
                    '}';
        }

        /**
         * Like Refund, Refuse has no setters, so its reason comes only from Gson or from the
         * Parcel constructor.
         */
        public Refuse() {
        }
    }
}
