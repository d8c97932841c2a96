/*
 * Pairs a type code with an optional PaymentContract and answers questions about that contract
 * from its provider name and the detail object it carries. A contract counts as stored when the
 * details for its provider are present: card details for "card", PayPal details for "paypal", and
 * account details for "ideal", "sepa" or "sofort". isOneClickDisabled and isRecurringDisabled
 * report true only for stored contracts whose matching flag is off. Instances are immutable, and
 * equality uses the type and the contract.
 */
package com.galvador.wallet.api.model;

import com.galvador.android.payments.api.PaymentContract;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A payment method of a given {@link Type}: a stored {@link PaymentContract}, a new card or credit.
 */
public class GenericPaymentMethod {

    /**
     * @see PaymentContract
     */
    public static final int TYPE_CONTRACT = 1;

    public static final int TYPE_NEW_CARD = 2;

    /**
     * @see Credit
     */
    public static final int TYPE_CREDIT = 3;

    private final PaymentContract contract;
    private final int type;

    public GenericPaymentMethod(@Type int type, PaymentContract contract) {
        this.type = type;
        this.contract = contract;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GenericPaymentMethod)) return false;

        GenericPaymentMethod that = (GenericPaymentMethod) o;

        if (getType() != that.getType()) return false;
        return getContract() != null ? getContract().equals(that.getContract()) : that.getContract() == null;
    }

    public PaymentContract getContract() {
        return contract;
    }

    @Type
    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getType())
                .append(getContract())
                .toHashCode();
    }

    /**
     * True when the provider is one of the five known names but the details for that provider are
     * missing. For example, "sepa" with no account details gives true, "card" with card details
     * gives false, and a provider outside the five names gives false.
     */
    public boolean isNewContract() {
        boolean isCreditCardContract = "card".equals(contract.getProvider()) && contract.getCardDetails() == null;
        boolean isPaypalContract = "paypal".equals(contract.getProvider()) && contract.getPaypalDetails() == null;
        boolean isAccountContract = contract.getAccountDetails() == null &&
                ("ideal".equals(contract.getProvider()) ||
                        "sepa".equals(contract.getProvider()) ||
                        "sofort".equals(contract.getProvider()));
        return isCreditCardContract || isPaypalContract || isAccountContract;
    }

    /**
     * For example, a "paypal" contract with PayPal details and one-click not allowed gives true.
     * The same contract without details gives false even though one-click is off, and a null
     * contract gives false.
     */
    public boolean isOneClickDisabled() {
        return contract != null &&
                !contract.isOneClickAllowed() &&
                ((contract.getProvider().equals("card") && contract.getCardDetails() != null) ||
                        (contract.getProvider().equals("paypal") && contract.getPaypalDetails() != null) ||
                        ((contract.getProvider().equals("ideal") ||
                                contract.getProvider().equals("sepa") ||
                                contract.getProvider().equals("sofort")) &&
                                contract.getAccountDetails() != null)
                );
    }

    /**
     * Uses the same provider-and-details test as isOneClickDisabled, but checks the recurring flag
     * instead of the one-click flag.
     */
    public boolean isRecurringDisabled() {
        return contract != null &&
                !contract.isRecurringAllowed() &&
                ((contract.getProvider().equals("card") && contract.getCardDetails() != null) ||
                        (contract.getProvider().equals("paypal") && contract.getPaypalDetails() != null) ||
                        ((contract.getProvider().equals("ideal") ||
                                contract.getProvider().equals("sepa") ||
                                contract.getProvider().equals("sofort")) &&
                                contract.getAccountDetails() != null)
                );
    }

    @Override
    public String toString() {
        return "GenericPaymentMethod{" +
                "type=" + type +
                ", contract=" + contract +
                '}';
    }

    /**
     * Source-retention marker that documents which ints are meant; it is not present at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
