package paymentinfo;

/**
 * A prepaid product: its price as shown, a label (what kind of product) and its headline.
 */
public class PrepaidPaymentInfo extends RecurringPaymentInfo {

    private final String price;
    private final String label;

    public PrepaidPaymentInfo(String price, int type, String label) {
        super(type);
        this.price = price;
        this.label = label;
    }

    public String getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }
}
