package com.galvador.wallet.ui.payment.cardDetails;

/**
 * What the card form tells the card payment screen: whether the "remember this card" option makes
 * no sense here.
 */
public interface CardDetailsCallback {

    boolean shouldHideRecurring();
}
