package paymentinfo;

/**
 * A payment that can repeat by itself (auto top-up or auto-renew), with its auto-pay row.
 */
public abstract class RecurringPaymentInfo extends ci.ProductInfo {

    private AutoPayConfig autoPayConfig;

    protected RecurringPaymentInfo(int type) {
        super(type);
    }

    public AutoPayConfig getAutoPayConfig() {
        return autoPayConfig;
    }

    public void setAutoPayConfig(AutoPayConfig autoPayConfig) {
        this.autoPayConfig = autoPayConfig;
    }
}
