/*
 * Carries auto top-up settings to send as a Gson body: on or off, payment reference, threshold,
 * amount, and the cap as a plain number. fromAutoTopUpSettings copies a settings object field by
 * field. equals and hashCode cover the same five values.
 */
package com.galvador.wallet.api.model;

import com.galvador.android.payments.api.AutoTopUpSettings;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class AutoTopUpUpdateData {

    /**
     * Each JSON key is the field name exactly as written.
     */
    @SerializedName("enabled")
    private boolean enabled;

    @SerializedName("paymentReference")
    private String paymentReference;

    @SerializedName("threshold")
    private int threshold;

    @SerializedName("amount")
    private int amount;

    /**
     * Because this is an int, an absent cap is sent as 0 rather than left out.
     */
    @SerializedName("cap")
    private int cap;

    /**
     * settings must not be null, since its methods are called on it directly.
     */
    public static AutoTopUpUpdateData fromAutoTopUpSettings(AutoTopUpSettings settings) {
        AutoTopUpUpdateData data = new AutoTopUpUpdateData();

        data.setEnabled(settings.isEnabled());
        data.setPaymentReference(settings.getPaymentReference());
        data.setThreshold(settings.getThreshold());
        data.setAmount(settings.getAmount());
        // Unwraps the cap presenter to its value, and no presenter becomes 0. A missing cap and a
        // cap whose value is 0 therefore give the same data.
        data.setCap(settings.getCap() != null ? settings.getCap().getValue() : 0);

        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof AutoTopUpUpdateData))
            return false;

        AutoTopUpUpdateData that = (AutoTopUpUpdateData)o;

        // Primitives are compared directly, and only the payment reference needs null-safe
        // equality. hashCode combines the same five values.
        return isEnabled() == that.isEnabled()
                && getThreshold() == that.getThreshold()
                && getAmount() == that.getAmount() && getCap() == that.getCap()
                && (getPaymentReference() != null ? getPaymentReference().equals(that.getPaymentReference()) : that.getPaymentReference() == null);
    }

    public int getAmount() {
        return amount;
    }

    public int getCap() {
        return cap;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public int getThreshold() {
        return threshold;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(isEnabled()).append(getPaymentReference())
                .append(getThreshold()).append(getAmount()).append(getCap()).toHashCode();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public String toString() {
        return "AutoTopUpUpdateData{" +
                "enabled=" + enabled +
                ", paymentReference='" + paymentReference + '\'' +
                ", threshold=" + threshold +
                ", amount=" + amount +
                ", cap=" + cap +
                '}';
    }
}
