package com.galvador.wallet.ui.payment.addCard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import com.galvador.android.payments.api.CardBrand;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.PaymentResult;
import com.galvador.wallet.R;
import com.galvador.wallet.util.ExpiryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ia.CardPaymentData;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import lib.toolkit.android.ui.form.FormFields;
import shared.mobile.core.card.CardType;
import shared.mobile.core.card.api.model.CardRequest;

/**
 * The card form: a blank card (scan by camera or NFC where the device can) or a saved one with only
 * its security code to type; checks the fields (the number against its type's prefix, the expiry,
 * the code's length) before handing the card or the code on.
 */
public class CardPresenter {

    static final int REQUEST_SCAN = 100;

    private final CardFormView view;
    private final Activity activity;
    private Contract contract;
    private List<CardType> cardTypes = new ArrayList<>(Arrays.asList(CardType.values()));

    @Inject
    public CardPresenter(CardFormView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadContract(Contract contract) {
        this.contract = contract;
        CardType type = contract != null && contract.getCardBrand() == CardBrand.AMERICAN_EXPRESS
                ? CardType.AMERICAN_EXPRESS : CardType.VISA;
        boolean blank = contract == null;
        view.setScanState(new ScanState(blank && canScan(), blank && NfcAdapter.getDefaultAdapter(activity) != null, type));
        view.setupCardForm(contract);
        view.showCardTypes(Arrays.asList(CardType.values()));
    }

    /**
     * The camera scan needs the scanner's native part (a real device).
     */
    private static boolean canScan() {
        try {
            return CardIOActivity.canReadCardWithCamera();
        } catch (Throwable e) {
            return false;
        }
    }

    public void onCardTypesLoaded(List<CardType> types) {
        cardTypes = new ArrayList<>(types);
    }

    public void onCameraPermissionGranted() {
        Intent scan = new Intent(activity, CardIOActivity.class)
                .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)
                .putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true)
                .putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);
        activity.startActivityForResult(scan, REQUEST_SCAN);
    }

    public void onCameraPermissionDenied() {
        view.showCameraPermissionDialog();
    }

    public void onCardScanned(CreditCard card) {
        String expiry = card.isExpiryValid()
                ? String.format(java.util.Locale.US, "%02d/%02d", card.expiryMonth, card.expiryYear % 100) : "";
        view.prefillCard(card.getFormattedCardNumber(), card.cardholderName, expiry, card.cvv);
    }

    /**
     * NFC reading needs a device with NFC switched on: without NFC it says so, switched off it
     * offers the settings.
     */
    public void startNfcScan() {
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(activity);
        if (nfc == null) {
            view.showNfcError(R.string.card_details_nfc_error_unsupported);
        } else if (!nfc.isEnabled()) {
            view.showNfcOffDialog();
        } else {
            view.showNfcScanStatus();
        }
    }

    public void cancelNfcScan() {
        view.dismissNfcScanDialog();
    }

    public void openAppSettings() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    public void openNfcSettings() {
        activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
    }

    /**
     * A blank card: its type comes from the number's prefix; number, holder, expiry and code are
     * checked, then the card is handed on.
     */
    public void submitCard(CardRequest card, CardSubmitCallback callback) {
        CardType type = CardType.of(card.getNumber());
        if (type == null || !cardTypes.contains(type)) {
            view.showCardNumberState(0, R.string.card_details_number_hint, R.string.card_details_cvv_hint, true);
        }
        FormFields fields = view.buildValidator(type != null ? type.name() : "", 5, type != null ? type.getCvvLength() : 3);
        boolean valid = fields.validate();
        boolean expiryValid = card.getExpiryMonth() > 0 && ExpiryUtils.isValid(card.getExpiryMonth() + "/" + card.getExpiryYear());
        if (!expiryValid) {
            view.validateExpiration(null, false);
        }
        if (valid && expiryValid && type != null && cardTypes.contains(type) && card.getNumber().length() == type.getNumberLength()) {
            callback.onCardSubmitted(new CardPaymentData(card.getNumber(), card.getHolder(), card.getExpiryMonth(),
                    card.getExpiryYear(), card.getCvv()));
        } else if (valid && type != null && card.getNumber().length() != type.getNumberLength()) {
            view.showCardNumberState(0, R.string.card_details_number_hint, R.string.card_details_cvv_hint, true);
        }
    }

    /**
     * A saved card: only its security code, as long as its brand's.
     */
    public void submitCvv(String cvv, CvvSubmitCallback callback) {
        int length = contract != null && contract.getCardBrand() == CardBrand.AMERICAN_EXPRESS ? 4 : 3;
        if (view.buildCvvValidator(length).validate()) {
            callback.onCvvSubmitted(new PaymentResult(contract != null ? contract.getContractId() : null, cvv));
        }
    }
}
