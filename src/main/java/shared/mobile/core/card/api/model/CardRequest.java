/*
 * Mutable holder of the card form's fields, set one by one through setters and read back through
 * getters. The expiry is split into month and year ints; the number, holder and security code stay
 * strings.
 */
package shared.mobile.core.card.api.model;

/**
 * A card as the card form read it.
 */
public class CardRequest {

    private String number;
    private String holder;
    /**
     * No range check is made on either int, and unset ones read as 0.
     */
    private int expiryMonth;
    private int expiryYear;
    private String cvv;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(int expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(int expiryYear) {
        this.expiryYear = expiryYear;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
