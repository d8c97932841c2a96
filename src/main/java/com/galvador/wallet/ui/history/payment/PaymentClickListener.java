package com.galvador.wallet.ui.history.payment;

import com.galvador.wallet.api.model.PaymentEvent;

/**
 * The pay button of a due payment's row.
 */
public interface PaymentClickListener {

    void onPaymentClicked(PaymentEvent item);
}
