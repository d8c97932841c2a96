package dh;

import com.galvador.wallet.ui.payment.addCard.CardFormScroller;
import com.galvador.wallet.ui.payment.cardDetails.CardDetailsCallback;

/**
 * The card payment screen as its forms and presenter reach it.
 */
public interface OnPaymentStartedListener extends CardFormScroller {

    /**
     * The card form starts over (after a refused payment).
     */
    void reloadBilling();

    void setRecurringSetup(boolean recurringSetup);

    void hideRecurringOption();

    void setCallback(CardDetailsCallback callback);

    void scrollToFragment(int height, String tag);

    @Override
    default void scroll(int offset, String tag) {
        scrollToFragment(offset, tag);
    }
}
