/*
 * Holds the values of a post-paid first payment, which are fixed at construction, plus two row
 * labels that are set later. The constructor tags the instance with the post-paid type through the
 * superclass constructor.
 */
package paymentinfo;

import com.galvador.wallet.api.model.Balance;

import plan.Promotion;

/**
 * A post-paid plan's first payment: the plan and its extras with their prices (minor units, in
 * the balance's currency), an optional introductory promotion and the labels of the rows.
 */
public class PostPaidPaymentInfo extends ci.ProductInfo {

    private final String planName;
    /**
     * This price and extrasPrice are boxed, so either may be null, and unboxing one without a
     * check would throw.
     */
    private final Integer regularPrice;
    private final Promotion promotion;
    private final String extrasDescription;
    private final Integer extrasPrice;
    private final Balance balance;
    /**
     * These two labels are the only mutable fields and read null until their setters run.
     */
    private String totalLabel;
    private String extrasLabel;

    public PostPaidPaymentInfo(String planName, Integer regularPrice, Promotion promotion, String extrasDescription,
                               Integer extrasPrice, Balance balance) {
        super(TYPE_POST_PAID);
        this.planName = planName;
        this.regularPrice = regularPrice;
        this.promotion = promotion;
        this.extrasDescription = extrasDescription;
        this.extrasPrice = extrasPrice;
        this.balance = balance;
    }

    public String getPlanName() {
        return planName;
    }

    public Integer getRegularPrice() {
        return regularPrice;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public String getExtrasDescription() {
        return extrasDescription;
    }

    public Integer getExtrasPrice() {
        return extrasPrice;
    }

    public Balance getBalance() {
        return balance;
    }

    public String getTotalLabel() {
        return totalLabel;
    }

    public void setTotalLabel(String totalLabel) {
        this.totalLabel = totalLabel;
    }

    public String getExtrasLabel() {
        return extrasLabel;
    }

    public void setExtrasLabel(String extrasLabel) {
        this.extrasLabel = extrasLabel;
    }
}
