package paymentinfo;

import com.galvador.wallet.api.model.MSISDN;

/**
 * A payment's summary as the payment screens show it: its kind (0 prepaid, 1 subscription, 2 SEPA,
 * 3 post-paid) and the number it is for.
 */
public abstract class PaymentInfo {

    public static final int TYPE_PREPAID = 0;
    public static final int TYPE_SUBSCRIPTION = 1;
    public static final int TYPE_SEPA = 2;
    public static final int TYPE_POST_PAID = 3;

    private final int type;
    private MSISDN msisdn;

    protected PaymentInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public MSISDN getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(MSISDN msisdn) {
        this.msisdn = msisdn;
    }
}
