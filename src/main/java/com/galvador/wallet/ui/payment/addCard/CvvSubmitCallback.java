package com.galvador.wallet.ui.payment.addCard;

import com.galvador.android.payments.api.PaymentResult;

/**
 * A saved card's security code, once it passed its check: the contract and the code.
 */
public interface CvvSubmitCallback {

    void onCvvSubmitted(PaymentResult result);
}
