/*
 * Models one charge record from the wallet's history. Gson fills it from JSON through the
 * SerializedName keys, and it is shown as a HistoryItem. Two values are derived on demand and
 * cached in fields that carry no SerializedName: getTimeMillis parses dateTime once into
 * timestamp, and getTotalAmount asks TotalAmountCalculator once for the total and keeps it in
 * cachedTotalAmount. The nested Item class holds the lines of the charges and adjustments lists,
 * using boxed counters so that a key absent from the JSON stays null. Equality and hashing cover
 * every field, the two cached ones included, and toString lists them all.
 */
package com.galvador.wallet.api.model;

import db.TotalAmountCalculator;

import com.galvador.wallet.ui.history.adapter.item.HistoryItem;

import com.galvador.wallet.util.DateFormatter;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChargeEvent implements HistoryItem {

    /**
     * Codes for the JSON "type" value. They are plain ints, so setType and Gson accept any number,
     * and an unlisted number simply matches none of these constants.
     */
    public static final int TYPE_CALL = 1;
    public static final int TYPE_CREDIT_TRANSFER = 7;
    public static final int TYPE_DATA = 3;
    public static final int TYPE_MMS = 9;
    public static final int TYPE_MONEY_TRANSFER = 6;
    public static final int TYPE_MOVIE = 5;
    public static final int TYPE_SMS = 2;
    public static final int TYPE_SUBSCRIPTION = 8;
    public static final int TYPE_TOP_UP = 4;

    @SerializedName("adjustments")
    private List<Item> adjustments;

    @SerializedName("bytes")
    private long bytes;

    /**
     * Null means the total has not been computed yet. getTotalAmount fills it, and
     * setCachedTotalAmount can preset or clear it.
     */
    private Money cachedTotalAmount;

    @SerializedName("charges")
    private List<Item> charges;

    @SerializedName("connectionFee")
    private float connectionFee;

    @SerializedName("when")
    private String dateTime;

    @SerializedName("description")
    private String description;

    @SerializedName("target")
    private String destination;

    @SerializedName("premiumProvider")
    private String premiumProvider;

    @SerializedName("roaming")
    private boolean roaming;

    @SerializedName("seconds")
    private long seconds;

    /**
     * Any negative value makes getTimeMillis parse dateTime again. A value of zero or more is
     * returned as stored.
     */
    private long timestamp = -1;

    @SerializedName("type")
    private int type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChargeEvent)) return false;

        ChargeEvent that = (ChargeEvent) o;

        // Primitive fields are compared first. Each reference field then gets a null-safe check,
        // where two nulls count as equal and one null counts as different.
        if (getType() != that.getType()) return false;
        if (getSeconds() != that.getSeconds()) return false;
        if (getBytes() != that.getBytes()) return false;
        // Float.compare is used rather than != so that NaN equals NaN and 0.0f differs from -0.0f.
        // This agrees with how HashCodeBuilder hashes a float through its bit pattern.
        if (Float.compare(that.getConnectionFee(), getConnectionFee()) != 0) return false;
        if (isRoaming() != that.isRoaming()) return false;
        if (getTimestamp() != that.getTimestamp()) return false;
        if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null)
            return false;
        if (getDateTime() != null ? !getDateTime().equals(that.getDateTime()) : that.getDateTime() != null)
            return false;
        if (getPremiumProvider() != null ? !getPremiumProvider().equals(that.getPremiumProvider()) : that.getPremiumProvider() != null)
            return false;
        if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null)
            return false;
        // List.equals compares element by element in order, so the same Items in another order
        // make the events unequal. Each Item is compared by its own equals.
        if (getCharges() != null ? !getCharges().equals(that.getCharges()) : that.getCharges() != null)
            return false;
        if (getAdjustments() != null ? !getAdjustments().equals(that.getAdjustments()) : that.getAdjustments() != null)
            return false;
        return cachedTotalAmount != null ? cachedTotalAmount.equals(that.cachedTotalAmount) : that.cachedTotalAmount == null;
    }

    public List<Item> getAdjustments() {
        return adjustments;
    }

    public long getBytes() {
        return bytes;
    }

    public Money getCachedTotalAmount() {
        return cachedTotalAmount;
    }

    public List<Item> getCharges() {
        return charges;
    }

    public float getConnectionFee() {
        return connectionFee;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDestination() {
        return destination;
    }

    public String getPremiumProvider() {
        return premiumProvider;
    }

    public long getSeconds() {
        return seconds;
    }

    /**
     * Derives epoch milliseconds lazily. On the first call timestamp is -1, so dateTime is parsed
     * through DateFormatter and the result is stored; later calls return the stored value without
     * parsing. A value of zero or more set by setTimestamp is returned as is. A parsed result
     * below zero is stored but still counts as "not derived", so the parse runs again on the next
     * call.
     */
    public long getTimeMillis() {
        if (timestamp < 0) {
            timestamp = DateFormatter.parse(dateTime).getMillis();
        }

        return timestamp;
    }

    /**
     * Returns the raw field without parsing, so it can still hold the -1 marker.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Computes the total through TotalAmountCalculator on first use and caches it. If the
     * calculator returns null, the cache stays empty and the next call computes again. Changing
     * charges or adjustments afterwards leaves the cached total unchanged unless
     * setCachedTotalAmount(null) clears it.
     */
    public Money getTotalAmount() {
        if (cachedTotalAmount == null) {
            cachedTotalAmount = TotalAmountCalculator.calculateTotal(this);
        }

        return cachedTotalAmount;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder folds the values in append order, so reordering them changes the hash.
        // Every value appended here must also be compared in equals, or equal events could hash
        // differently.
        return new HashCodeBuilder()
                .append(getType())
                .append(getDescription())
                .append(getDateTime())
                .append(getSeconds())
                .append(getBytes())
                .append(getPremiumProvider())
                .append(getConnectionFee())
                .append(getDestination())
                .append(isRoaming())
                .append(getCharges())
                .append(getAdjustments())
                .append(getTimestamp())
                .append(getCachedTotalAmount())
                .toHashCode();
    }

    public boolean isRoaming() {
        return roaming;
    }

    public void setAdjustments(List<Item> adjustments) {
        this.adjustments = adjustments;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public void setCachedTotalAmount(Money cachedTotalAmount) {
        this.cachedTotalAmount = cachedTotalAmount;
    }

    public void setCharges(List<Item> charges) {
        this.charges = charges;
    }

    public void setConnectionFee(float connectionFee) {
        this.connectionFee = connectionFee;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setPremiumProvider(String premiumProvider) {
        this.premiumProvider = premiumProvider;
    }

    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    /**
     * A value of zero or more stops getTimeMillis from parsing dateTime; pass a negative value to
     * make it parse again.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChargeEvent{" +
                "type=" + type +
                ", description=" + description +
                ", dateTime=" + dateTime +
                ", seconds=" + seconds +
                ", bytes=" + bytes +
                ", premiumProvider=" + premiumProvider +
                ", connectionFee=" + connectionFee +
                ", destination=" + destination +
                ", roaming=" + roaming +
                ", charges=" + charges +
                ", adjustments=" + adjustments +
                ", timestamp=" + timestamp +
                ", cachedTotalAmount=" + cachedTotalAmount +
                '}';
    }

    /**
     * One line of a charge or an adjustment. Its counters are boxed Long rather than long, so a
     * key missing from the JSON leaves null. The null-safe equals keeps that null distinct from an
     * explicit zero.
     */
    public static class Item {

        @SerializedName("account")
        private String account;

        @SerializedName("bytes")
        private Long bytes;

        @SerializedName("expiry")
        private String expiry;

        @SerializedName("money")
        private Money money;

        @SerializedName("seconds")
        private Long seconds;

        @SerializedName("sms")
        private Long sms;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Item)) return false;

            Item item = (Item) o;

            // Each of the six fields is compared null-safely in turn, and the first mismatch
            // returns false.
            if (getAccount() != null ? !getAccount().equals(item.getAccount()) : item.getAccount() != null)
                return false;
            if (getExpiry() != null ? !getExpiry().equals(item.getExpiry()) : item.getExpiry() != null)
                return false;
            if (getMoney() != null ? !getMoney().equals(item.getMoney()) : item.getMoney() != null)
                return false;
            if (getSeconds() != null ? !getSeconds().equals(item.getSeconds()) : item.getSeconds() != null)
                return false;
            if (getBytes() != null ? !getBytes().equals(item.getBytes()) : item.getBytes() != null)
                return false;
            return getSms() != null ? getSms().equals(item.getSms()) : item.getSms() == null;
        }

        public String getAccount() {
            return account;
        }

        public Long getBytes() {
            return bytes;
        }

        public String getExpiry() {
            return expiry;
        }

        public Money getMoney() {
            return money;
        }

        public Long getSeconds() {
            return seconds;
        }

        public Long getSms() {
            return sms;
        }

        @Override
        public int hashCode() {
            // Appends the same six fields that equals compares, so equal Items get equal hashes.
            // HashCodeBuilder accepts null values here.
            return new HashCodeBuilder()
                    .append(getAccount())
                    .append(getExpiry())
                    .append(getMoney())
                    .append(getSeconds())
                    .append(getBytes())
                    .append(getSms())
                    .toHashCode();
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBytes(Long bytes) {
            this.bytes = bytes;
        }

        public void setExpiry(String expiry) {
            this.expiry = expiry;
        }

        public void setMoney(Money money) {
            this.money = money;
        }

        public void setSeconds(Long seconds) {
            this.seconds = seconds;
        }

        public void setSms(Long sms) {
            this.sms = sms;
        }

        @Override
        public String toString() {
            return "Item{" +
                    "account=" + account +
                    ", expiry=" + expiry +
                    ", money=" + money +
                    ", seconds=" + seconds +
                    ", bytes=" + bytes +
                    ", sms=" + sms +
                    '}';
        }
    }
}
