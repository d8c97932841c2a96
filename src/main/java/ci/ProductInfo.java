package ci;

/**
 * The summary of a product being paid for, as the payment screen shows it above the ways to pay.
 */
public abstract class ProductInfo extends paymentinfo.PaymentInfo {

    protected ProductInfo(int type) {
        super(type);
    }
}
