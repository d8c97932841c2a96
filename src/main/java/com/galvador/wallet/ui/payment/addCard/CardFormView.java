package com.galvador.wallet.ui.payment.addCard;

import com.galvador.android.payments.api.Contract;

import java.util.List;

import lib.toolkit.android.ui.form.FormFields;
import shared.mobile.core.card.CardType;
import shared.mobile.core.card.SlashTextWatcher;

/**
 * The card form as its presenter drives it: the fields (blank, or a saved card with only its
 * security code to type), the checks of the fields, and the camera scan and NFC read entry points.
 */
public interface CardFormView extends SlashTextWatcher.Listener {

    void showCameraPermissionDialog();

    void showNfcScanStatus();

    void dismissNfcScanDialog();

    void showCardTypes(List<CardType> cardTypes);

    FormFields buildCvvValidator(int cvvMaxLength);

    void showNfcError(int messageRes);

    void setupCardForm(Contract contract);

    void showNfcOffDialog();

    ScanState getScanState();

    void setScanState(ScanState state);

    void prefillCard(String cardNumber, String cardHolder, String cardExp, String cardCvv);

    void showCardNumberState(int iconRes, int cardPlaceholderRes, int cvvPlaceholderRes, boolean isInvalid);

    FormFields buildValidator(String cardType, int expirationLength, int cvvLength);
}
