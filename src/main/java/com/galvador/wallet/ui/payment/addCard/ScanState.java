package com.galvador.wallet.ui.payment.addCard;

import com.galvador.android.payments.api.CardBrand;

import shared.mobile.core.card.CardType;

/**
 * What the card form offers: scanning the card with the camera or reading it by NFC, and the card
 * type its number is grouped by.
 */
public class ScanState {

    private final boolean scanVisible;
    private final boolean nfcVisible;
    private final CardType cardType;

    public ScanState(boolean scanVisible, boolean nfcVisible, CardType cardType) {
        this.scanVisible = scanVisible;
        this.nfcVisible = nfcVisible;
        this.cardType = cardType;
    }

    public boolean isScanVisible() {
        return scanVisible;
    }

    public boolean isNfcVisible() {
        return nfcVisible;
    }

    /**
     * How the number is written (its groups).
     */
    public CardType getFormatter() {
        return cardType;
    }

    public CardBrand getCardType() {
        return cardType.getBrand();
    }
}
