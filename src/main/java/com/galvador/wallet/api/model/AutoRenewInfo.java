/*
 * Holds an immutable snapshot of a product's auto-renewal state. It records the product id and
 * name, the expiry date, and whether renewal is enabled, allowed, locked or in dunning. It also
 * records whether a renewal payment has started, plus a new bundle id, a contract reference, the
 * product, a multi-month promotion and goodies. Every value comes in through the one constructor
 * and is only read back through getters afterwards. equals and hashCode cover every field, and the
 * twelve-month check passes the stored product to ProductHelper.
 */
package com.galvador.wallet.api.model;

import com.galvador.android.payments.api.MultiMonthPromotion;
import com.galvador.android.payments.api.Goodie;
import com.galvador.android.payments.api.Product;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.List;

import product.ProductHelper;

public class AutoRenewInfo {
    private final String productId;

    private final String productName;

    private final String expiryDate;

    private final boolean enabled;

    private final boolean dunning;

    private final boolean renewalPaymentInitiated;

    private final boolean isLockedControl;

    private final boolean autoRenewAllowed;

    private final String newBundleId;

    private final String contractReference;

    private final Product product;

    private final MultiMonthPromotion multiMonthPromotion;

    /**
     * The constructor keeps the list reference it is given, and getGoodies returns that same
     * reference. Any later change a caller makes to the list therefore shows through this object,
     * its equality and its hash.
     */
    private final List<Goodie> goodies;

    public String getContractReference() {
        return contractReference;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<Goodie> getGoodies() {
        return goodies;
    }

    public MultiMonthPromotion getMultiMonthPromotion() {
        return multiMonthPromotion;
    }

    public String getNewBundleId() {
        return newBundleId;
    }

    public Product getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isAutoRenewAllowed() {
        return autoRenewAllowed;
    }

    public boolean isDunning() {
        return dunning;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLockedControl() {
        return isLockedControl;
    }

    public boolean isRenewalPaymentInitiated() {
        return renewalPaymentInitiated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // This uses getClass rather than instanceof, so an instance of a subclass never equals a
        // plain AutoRenewInfo, even when every field matches.
        if (o == null || getClass() != o.getClass())
            return false;

        AutoRenewInfo that = (AutoRenewInfo)o;

        // The five flags are compared first, as primitives. The remaining eight fields use
        // null-safe equals, so two nulls match. Product, promotion and goodies depend on their own
        // equals implementations.
        return isEnabled() == that.isEnabled()
                && isDunning() == that.isDunning()
                && isRenewalPaymentInitiated() == that.isRenewalPaymentInitiated()
                && isLockedControl() == that.isLockedControl()
                && isAutoRenewAllowed() == that.isAutoRenewAllowed()
                && (getProductId() != null ? getProductId().equals(that.getProductId()) : that.getProductId() == null)
                && (getProductName() != null ? getProductName().equals(that.getProductName()) : that.getProductName() == null)
                && (getExpiryDate() != null ? getExpiryDate().equals(that.getExpiryDate()) : that.getExpiryDate() == null)
                && (getNewBundleId() != null ? getNewBundleId().equals(that.getNewBundleId()) : that.getNewBundleId() == null)
                && (getContractReference() != null ? getContractReference().equals(that.getContractReference()) : that.getContractReference() == null)
                && (getProduct() != null ? getProduct().equals(that.getProduct()) : that.getProduct() == null)
                && (getMultiMonthPromotion() != null ? getMultiMonthPromotion().equals(that.getMultiMonthPromotion()) : that.getMultiMonthPromotion() == null)
                && (getGoodies() != null ? getGoodies().equals(that.getGoodies()) : that.getGoodies() == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen values that equals compares, so equal snapshots always give
        // equal hashes. A field added to equals must also be added here.
        return new HashCodeBuilder().append(getProductId()).append(getProductName())
                .append(getExpiryDate()).append(isEnabled()).append(isDunning())
                .append(isRenewalPaymentInitiated()).append(isLockedControl()).append(isAutoRenewAllowed())
                .append(getNewBundleId()).append(getContractReference()).append(getProduct())
                .append(getMultiMonthPromotion()).append(getGoodies()).toHashCode();
    }

    @Override
    public String toString() {
        // String fields print without quotes, so a null field and the text null look the same in
        // the output.
        return "AutoRenewInfo{" +
                "productId=" + productId +
                ", productName=" + productName +
                ", expiryDate=" + expiryDate +
                ", enabled=" + enabled +
                ", dunning=" + dunning +
                ", renewalPaymentInitiated=" + renewalPaymentInitiated +
                ", isLockedControl=" + isLockedControl +
                ", autoRenewAllowed=" + autoRenewAllowed +
                ", newBundleId=" + newBundleId +
                ", contractReference=" + contractReference +
                ", product=" + product +
                ", multiMonthPromotion=" + multiMonthPromotion +
                ", goodies=" + goodies +
                '}';
    }

    /**
     * Arguments are stored in parameter order with no checks, so any object argument may be null.
     */
    public AutoRenewInfo(String productId, String productName, String expiresAt, boolean enabled, boolean dunning,
                         boolean renewalPaymentInitiated, boolean isLockedControl, boolean autoRenewAllowed, String newBundleId,
                         String contractReference, Product product, MultiMonthPromotion multiMonthPromotion, List<Goodie> goodies) {
        this.productId = productId;
        this.productName = productName;
        // The only field whose parameter name differs from it: expiresAt becomes expiryDate.
        this.expiryDate = expiresAt;
        this.enabled = enabled;
        this.dunning = dunning;
        this.renewalPaymentInitiated = renewalPaymentInitiated;
        this.isLockedControl = isLockedControl;
        this.autoRenewAllowed = autoRenewAllowed;
        this.newBundleId = newBundleId;
        this.contractReference = contractReference;
        this.product = product;
        this.multiMonthPromotion = multiMonthPromotion;
        this.goodies = goodies;
    }

    /**
     * Delegates to ProductHelper with the stored product, which is null if the constructor was
     * given null.
     */
    public boolean isTwelveMonthsSIMO() {
        return ProductHelper.isTwelveMonthsSimo(product);
    }
}
