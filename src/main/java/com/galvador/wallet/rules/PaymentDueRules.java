package com.galvador.wallet.rules;

import com.galvador.wallet.api.model.PaymentEvent;

/**
 * A payment is due when it failed, was a real charge (not a card check) and has not been repaid.
 */
public final class PaymentDueRules {

    private PaymentDueRules() {
    }

    public static boolean isPaymentDue(PaymentEvent event) {
        return event.getTransactionStatus() == PaymentEvent.TRANSACTION_STATUS_NOT_SUCCESS
                && event.getPaymentType() != PaymentEvent.PAYMENT_TYPE_ZERO_AUTH
                && event.getRepayment() == null;
    }
}
