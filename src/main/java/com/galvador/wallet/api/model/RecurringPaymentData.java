/*
 * Carries three strings for a recurring payment: product, contract reference and payment type,
 * mapped by Gson from JSON keys of the same names. There is no explicit constructor, so all three
 * start null until setters or deserialization fill them. equals and hashCode compare by value over
 * the same three fields.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * Recurring payment data
 */
@SuppressWarnings("unused")
public class RecurringPaymentData {

    @SerializedName("product")
    private String product;

    @SerializedName("contractReference")
    private String contractReference;

    @SerializedName("paymentType")
    private String paymentType;

    /**
     * Two instances are equal when each string matches or is null on both sides; hashCode appends
     * the same fields in the same order, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RecurringPaymentData)) {
            return false;
        }

        RecurringPaymentData that = (RecurringPaymentData) o;

        if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
            return false;
        }

        if (getContractReference() != null
            ? !getContractReference().equals(that.getContractReference())
            : that.getContractReference() != null) {
            return false;
        }

        return getPaymentType() != null ? getPaymentType().equals(that.getPaymentType()) : that.getPaymentType() == null;
    }

    public String getContractReference() {
        return contractReference;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getProduct() {
        return product;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getProduct())
            .append(getContractReference())
            .append(getPaymentType())
            .toHashCode();
    }

    public void setContractReference(String contractReference) {
        this.contractReference = contractReference;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Prints null for unset fields rather than omitting them.
     */
    @Override
    public String toString() {
        return "RecurringPaymentData{" +
            "product=" + product +
            ", contractReference=" + contractReference +
            ", paymentType=" + paymentType +
            '}';
    }
}
