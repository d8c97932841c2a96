package com.galvador.wallet.ui.payment.addCard;

/**
 * The screen hosting the card and address forms: it scrolls to a field of one of them (the offset
 * is inside that form; the tag names the form, e.g. "tag:add.address.fragment").
 */
public interface CardFormScroller {

    void scroll(int offset, String tag);
}
