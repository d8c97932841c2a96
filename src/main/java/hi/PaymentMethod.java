package hi;

import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.api.model.GenericPaymentMethod;
import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

/**
 * A way to pay offered on the payment screen: a saved contract, a new contract of a provider
 * (card, PayPal, Sofort, iDEAL) or the credit of the number.
 */
public class PaymentMethod extends PaymentMethodItem {

    public PaymentMethod(GenericPaymentMethod method) {
        super(method);
    }

    /**
     * A saved contract.
     */
    public static PaymentMethod saved(PaymentContract contract) {
        return new PaymentMethod(new GenericPaymentMethod(GenericPaymentMethod.TYPE_CONTRACT, contract));
    }

    /**
     * A new contract of the provider, entered while paying.
     */
    public static PaymentMethod newMethod(String provider) {
        int type = "card".equals(provider) ? GenericPaymentMethod.TYPE_NEW_CARD : GenericPaymentMethod.TYPE_CONTRACT;
        return new PaymentMethod(new GenericPaymentMethod(type, new PaymentContract(null, provider)));
    }

    public boolean isCredit() {
        return getMethod().getType() == GenericPaymentMethod.TYPE_CREDIT;
    }

    /**
     * A saved contract (not a new one, not credit).
     */
    public boolean isSaved() {
        return getMethod().getType() == GenericPaymentMethod.TYPE_CONTRACT && !getMethod().isNewContract();
    }
}
