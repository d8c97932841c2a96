package com.galvador.wallet.ui.payment.addCard;

import ia.CardPaymentData;

/**
 * The card form's data, once it passed its checks.
 */
public interface CardSubmitCallback {

    void onCardSubmitted(CardPaymentData data);
}
