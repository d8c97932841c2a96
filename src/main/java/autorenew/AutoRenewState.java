/*
 * Mutable holder for what an auto-renew card shows. Setters each fill a group of related fields
 * and return this for chaining, and getters read them back. Nothing is derived except hasStatus
 * and hasDiscount, which test their text for null. Fields that were never set keep Java defaults,
 * null or false, so a fresh object reads as no plan, no switch, no status, no pricing, no discount
 * and no badge.
 */
package autorenew;

import com.galvador.android.payments.api.PaymentPlan;
import com.galvador.android.payments.api.RenewalDiscount;

import java.util.List;

/**
 * What an auto-renew card shows of a plan: its price and whether it can be changed, its
 * auto-renew switch, a status line, the pricing note, a discount with its lines, and a badge.
 */
public class AutoRenewState {

    private PaymentPlan plan;
    private String price;
    private boolean changePlanAllowed;
    private boolean autoRenewAvailable;
    private boolean autoRenewEditable;
    private boolean autoRenewEnabled;
    private String statusText;
    private boolean pricingVisible;
    private boolean pricingDisabled;
    private String discountAmount;
    private String discountPrice;
    private List<RenewalDiscount> discountDetails;
    private boolean badgeVisible;
    private String badgeText;

    public PaymentPlan getPlan() {
        return plan;
    }

    /**
     * Plan, shown price and whether it may be changed are set together; a second call replaces all
     * three.
     */
    public AutoRenewState setPlan(PaymentPlan plan, String price, boolean changePlanAllowed) {
        this.plan = plan;
        this.price = price;
        this.changePlanAllowed = changePlanAllowed;
        return this;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Reads the flag stored by setPlan, so it is false until setPlan is called.
     */
    public boolean canChangePlan() {
        return changePlanAllowed;
    }

    /**
     * The switch: shown when available, changeable when editable, on when enabled.
     */
    public AutoRenewState setAutoRenew(boolean available, boolean editable, boolean enabled) {
        this.autoRenewAvailable = available;
        this.autoRenewEditable = editable;
        this.autoRenewEnabled = enabled;
        return this;
    }

    public boolean isAutoRenewAvailable() {
        return autoRenewAvailable;
    }

    public boolean isAutoRenewEditable() {
        return autoRenewEditable;
    }

    public boolean isAutoRenewEnabled() {
        return autoRenewEnabled;
    }

    public AutoRenewState setStatusText(String statusText) {
        this.statusText = statusText;
        return this;
    }

    /**
     * True only when a status text was set; an empty string still counts as a status.
     */
    public boolean hasStatus() {
        return statusText != null;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Visible and disabled are stored separately and nothing ties them, so a pricing note can be
     * both shown and disabled.
     */
    public AutoRenewState setPricing(boolean visible, boolean disabled) {
        this.pricingVisible = visible;
        this.pricingDisabled = disabled;
        return this;
    }

    public boolean isPricingVisible() {
        return pricingVisible;
    }

    public boolean isPricingDisabled() {
        return pricingDisabled;
    }

    /**
     * The discount (amount and the price with it) and its lines; no amount: no discount.
     */
    public AutoRenewState setDiscount(String amount, String price, List<RenewalDiscount> details) {
        this.discountAmount = amount;
        this.discountPrice = price;
        this.discountDetails = details;
        return this;
    }

    /**
     * Only the amount decides this: a price or details without an amount still read as no
     * discount, and an empty amount still reads as a discount.
     */
    public boolean hasDiscount() {
        return discountAmount != null;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returned as given, with no copy, and null when setDiscount was never called.
     */
    public List<RenewalDiscount> getDiscountDetails() {
        return discountDetails;
    }

    /**
     * Visibility and text are stored independently, so a visible badge may have null text.
     */
    public AutoRenewState setBadge(boolean visible, String text) {
        this.badgeVisible = visible;
        this.badgeText = text;
        return this;
    }

    public boolean isBadgeVisible() {
        return badgeVisible;
    }

    public String getBadgeText() {
        return badgeText;
    }
}
