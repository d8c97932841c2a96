package dh;

import com.galvador.android.payments.api.Contract;
import com.galvador.wallet.ui.payment.addCard.CardFormScroller;

/**
 * A screen that asks a card form for the card's details of a contract and scrolls to its fields
 * (each screen names its scrolling method its own way; the other stays a no-op).
 */
public interface CardDetailsListener extends CardFormScroller {

    /**
     * The card's details of the contract are needed (the security code, say).
     */
    default void onCardDetailsRequested(Contract contract) {
    }

    default void scrollToFormField(int top, String tag) {
    }

    default void scrollToField(int offset, String tag) {
    }

    @Override
    default void scroll(int offset, String tag) {
        scrollToFormField(offset, tag);
        scrollToField(offset, tag);
    }
}
