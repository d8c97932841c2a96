package paymentinfo;

/**
 * A SEPA debt being settled: the total price, the amount owed, the fee and the reference.
 */
public class SepaPaymentInfo extends ci.ProductInfo {

    private final String price;
    private final String amount;
    private final String fee;
    private final String referenceId;

    public SepaPaymentInfo(String price, String amount, String fee, String referenceId) {
        super(TYPE_SEPA);
        this.price = price;
        this.amount = amount;
        this.fee = fee;
        this.referenceId = referenceId;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getFee() {
        return fee;
    }

    public String getReferenceId() {
        return referenceId;
    }
}
