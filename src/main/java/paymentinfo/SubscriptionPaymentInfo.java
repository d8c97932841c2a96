package paymentinfo;

/**
 * A subscription (a third party's service paid through the number): its price, two lines of
 * information and the brand whose logo is shown.
 */
public class SubscriptionPaymentInfo extends RecurringPaymentInfo {

    private final String price;
    private final String primaryInfo;
    private final String secondaryInfo;
    private final Brand brand;

    public SubscriptionPaymentInfo(String price, String primaryInfo, String secondaryInfo, Brand brand) {
        super(TYPE_SUBSCRIPTION);
        this.price = price;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.brand = brand;
    }

    public String getPrice() {
        return price;
    }

    public String getPrimaryInfo() {
        return primaryInfo;
    }

    public String getSecondaryInfo() {
        return secondaryInfo;
    }

    public Brand getBrand() {
        return brand;
    }

    /**
     * Who offers the subscription.
     */
    public static class Brand {

        private final String logoUrl;

        public Brand(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
