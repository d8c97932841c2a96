/*
 * Collects a payment card's number, holder name, expiry and CVV, passing user actions to an
 * injected CardPresenter and receiving display updates through the CardFormView methods it
 * implements. Once the activity is created, setupCameraPermissions reads the optional Contract
 * argument and hands it to the presenter. Camera scanning goes through PermissionHelper and comes
 * back through onActivityResult under request code 100. NFC scanning is shown with status dialogs
 * tagged "dlg:nfc_scan". setScanState must run before setupCardForm or the CVV help dialog opens,
 * since both dereference scanState. On submit, the field text is read back into a CardRequest, or
 * just the CVV, and passed to the presenter with the caller's callback.
 */
package com.galvador.wallet.ui.payment.addCard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvador.wallet.R;
import com.galvador.wallet.di.FragmentComponent;
import com.galvador.wallet.ui.base.BaseFormWalletFragment;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.payment.PaymentHost;
import com.galvador.wallet.ui.payment.WhatIsCvvDialogFragment;
import com.galvador.wallet.ui.payment.addCard.di.AddCardComponent;
import com.galvador.wallet.ui.payment.addCard.di.AddCardModule;
import com.galvador.wallet.util.ExpiryUtils;
import com.galvador.wallet.util.MessageFormatter;
import gk.InputUtils;

import shared.mobile.core.card.CardType;
import shared.mobile.core.card.SlashTextWatcher;
import shared.mobile.core.card.SpaceTextWatcher;
import shared.mobile.core.card.api.model.CardRequest;
import com.galvador.android.payments.api.Contract;
import shared.mobile.core.ui.card.CardInfo;
import core.android.lib.ui.dialog.AppDialog;
import shared.mobile.core.ui.form.FieldValidator;
import lib.toolkit.android.ui.form.FormFields;
import lib.toolkit.android.ui.form.FormFields.FieldRule;
import lib.toolkit.android.ui.form.FormFields.FormFieldsBuilder;
import permissions.PermissionCallback;
import permissions.PermissionHelper;
import core.android.lib.util.FieldTextUtils;

import io.card.payment.CreditCard;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class AddCardFragment extends BaseFormWalletFragment implements CardFormView, SpaceTextWatcher.Listener,
        SlashTextWatcher.Listener, AppDialog.DialogListener, StatusDialogFragment.StatusListener {

    /**
     * Receives every user action and scan result; injected in injectComponent, so it is null
     * before injection.
     */
    @Inject CardPresenter presenter;

    /**
     * Used only by fillCardDetails to look up display info (number and icon) for a stored
     * contract.
     */
    @Inject PaymentHost cardReader;

    @BindView(R.id.card_details_number)   EditText number;
    @BindView(R.id.card_details_holder)   EditText holder;
    @BindView(R.id.card_details_expires)   EditText expiration;
    @BindView(R.id.card_details_cvv)   EditText cvv;
    @BindView(R.id.card_details_scan)   View scanButton;
    @BindView(R.id.card_details_nfc)   View nfcScanButton;

    /**
     * Null until setScanState runs; setupCardForm reads its formatter's group pattern and
     * onCvvWhatIsClicked reads its card type.
     */
    private ScanState scanState;
    /**
     * Created in setupCameraPermissions, which runs from onActivityCreated; onScanClick and
     * onRequestPermissionsResult dereference it, so both assume that has happened.
     */
    private PermissionHelper permissionHelper;
    /**
     * Set only when the hosting context implements CardFormScroller; while null, scrollToTop falls
     * back to the base class.
     */
    private CardFormScroller scrollListener;

    /**
     * A null contract leaves the bundle without "arg.contract", so setupCameraPermissions reads
     * null and the presenter gets an empty form to fill.
     */
    public static AddCardFragment newInstance(Contract arg) {
        Bundle args = new Bundle();
        if (arg != null) {
            args.putParcelable("arg.contract", arg);
        }

        AddCardFragment fragment = new AddCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides the camera permission, this is where the contract argument reaches the presenter, so
     * it runs on each onActivityCreated.
     */
    private void setupCameraPermissions() {
        // Request code 100 is also the code onActivityResult treats as a card scan result.
        permissionHelper = new PermissionHelper(this, 100);

        Contract contract = null;
        Bundle args = getArguments();
        if (args != null) {
            contract = args.getParcelable("arg.contract");
        }
        presenter.loadContract(contract);

        // Grant and denial both go only to the presenter; the fragment never starts the scanner
        // itself.
        permissionHelper.register(new PermissionCallback(new String[]{Manifest.permission.CAMERA}) {
            @Override protected void onAllGranted() {
                presenter.onCameraPermissionGranted();
            }

            @Override protected void onDenied() {
                presenter.onCameraPermissionDenied();
            }

        });
    }

    /**
     * The tag "dlg:camera_permissions" is what onDialogClosed checks to send the positive
     * "settings" button to presenter.openAppSettings.
     */
    @Override public void showCameraPermissionDialog() {
        AppDialog.DialogBuilder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
        builder.setTitle(R.string.permission_required);
        builder.setMessage(MessageFormatter.format(getWalletActivity(), R.string.card_details_scan_permission_explanation));
        builder.setPositiveButton(R.string.settings);
        builder.setNegativeButton(R.string.cancel);

        showDialog(builder.build(), "dlg:camera_permissions");
    }

    public void clearCvv() {
        // cvv is nulled when the view bindings are cleared, so this can be called outside the
        // view's lifetime without failing.
        if (cvv != null) {
            cvv.setText("");
        }
    }

    @Override public void showNfcScanStatus() {
        NfcStatusDialogFragment.NfcStatusConfig.createScanningStatus().show(getWalletActivity());
    }

    @Override public void dismissNfcScanDialog() {
        // Both the NFC status dialog and the NFC-off dialog use this tag, so this closes whichever
        // one is showing.
        getBaseActivity().dismissDialog("dlg:nfc_scan");
    }



    @Override protected void injectComponent(FragmentComponent component) {
        // The module receives this fragment; building the component then injects presenter and
        // cardReader.
        AddCardComponent.Builder builder = component.addCardComponent();
        builder.module(new AddCardModule(this));
        builder.build().inject(this);
    }

    @Override public void onDismissed(int statusId, boolean autoDismiss) {
        // Both NfcStatusConfig factories use status id 1, so closing either the scanning or the
        // error status cancels the NFC scan; other ids are ignored.
        if (statusId == 1) {
            presenter.cancelNfcScan();
        }
    }

    @Override public void showCardTypes(List<CardType> cardTypes) {
        presenter.onCardTypesLoaded(cardTypes);
    }

    /**
     * Checks only the CVV field: it must be non-empty and pass the length check against
     * cvvMaxLength.
     */
    @Override public FormFields buildCvvValidator(int cvvMaxLength) {
        FormFieldsBuilder builder = new FormFieldsBuilder();
        FieldRule cvvRule = FieldRule.of(InputUtils.required());
        cvvRule.addValidator(InputUtils.length(cvvMaxLength, R.string.card_details_error_invalid_cvv));
        builder.addField(cvv, cvvRule);
        return builder.build();
    }

    public String getCvv() {
        // Raw text with no trimming; throws if called after the bindings are cleared, because cvv
        // is then null.
        return cvv.getText().toString();
    }

    @Override public void showNfcError(int messageRes) {
        NfcStatusDialogFragment.NfcStatusConfig.createErrorStatus()
                .withDescriptionRes(messageRes)
                .show(getWalletActivity());
    }

    /**
     * With a contract the fields are prefilled and locked and both scan buttons hidden; without
     * one the form stays editable. The input formatters are attached in both cases.
     */
    @Override public void setupCardForm(Contract contract) {
        if (contract != null) {
            fillCardDetails(contract);

            // A later setScanState call sets these visibilities again from the scan state, which
            // overrides this hiding.
            scanButton.setVisibility(View.GONE);
            nfcScanButton.setVisibility(View.GONE);
        }

        // Groups digits with spaces following the current card type's pattern, which is why
        // submitCard strips non-digits back out.
        number.addTextChangedListener(new SpaceTextWatcher(' ', scanState.getFormatter().getGroupPattern(), this));
        expiration.addTextChangedListener(new SlashTextWatcher('/', this));
    }

    /**
     * Shares the "dlg:nfc_scan" tag with the status dialog; its positive "yes" button leads to
     * presenter.openNfcSettings in onDialogClosed.
     */
    @Override public void showNfcOffDialog() {
        AppDialog.DialogBuilder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
        builder.setTitle(R.string.card_details_nfc_error_off_title);
        builder.setMessage(R.string.card_details_nfc_error_off_msg);
        builder.setPositiveButton(R.string.yes);
        builder.setNegativeButton(R.string.cancel);

        showDialog(builder.build(), "dlg:nfc_scan");
    }

    @Override public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        setupCameraPermissions();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            // Only the presence of the scanner's extra decides success; resultCode is not checked,
            // so a result without data (for example a cancelled scan) shows the cancelled toast.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard result = data.getParcelableExtra("io.card.payment.scanResult");
                presenter.onCardScanned(result);
            } else {
                Toast.makeText(getContext(), R.string.card_details_scan_canceled, Toast.LENGTH_SHORT).show();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof CardFormScroller) {
            scrollListener = (CardFormScroller) context;
        }
    }

    @OnClick(R.id.card_details_what_is_cvv) void onCvvWhatIsClicked() {
        // The help dialog is given the card type currently held in scanState.
        showDialog(WhatIsCvvDialogFragment.newInstance(scanState.getCardType()), "dlg:what_is_cvv");
    }

    @OnClick(R.id.card_details_nfc) public void onNfcScanClicked() {
        presenter.startNfcScan();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // handleResult returns true when it recognised and handled the request code; anything else
        // goes to the base fragment.
        if (!permissionHelper.handleResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick(R.id.card_details_scan) public void onScanClick() {
        permissionHelper.request();
    }

    /**
     * When the host listens, it scrolls by the field's offset within the form's scroll view,
     * adjusted by the inverted default padding and tagged with this fragment's name. Without a
     * host listener the base class scrolls. Without a form view nothing happens.
     */
    @Override public void scrollToTop(View view) {
        if (formView != null) {
            if (scrollListener != null) {
                int padding = formView.getResources().getDimensionPixelOffset(R.dimen.default_padding_inverted);
                int offset = FieldTextUtils.computeScrollOffset(formView.getScrollView(), view, padding);
                scrollListener.scroll(offset, "tag:add.card.fragment");
            } else {
                super.scrollToTop(view);
            }
        }
    }

    @Override public ScanState getScanState() {
        return scanState;
    }

    private void fillCardDetails(Contract contract) {
        // The number and icon are filled only when a CardInfo is found, while holder and expiry
        // below are always filled from the contract.
        CardInfo cardInfo = cardReader.lookupCard(contract);
        if (cardInfo != null) {
            number.setText(cardInfo.getNumber());
            number.setEnabled(false);

            // Only the first icon is used, and 0 means there is no icon to show.
            int iconRes = cardInfo.getIconResIds()[0];
            if (iconRes != 0) {
                Drawable drawable = ContextCompat.getDrawable(getWalletActivity(), iconRes);
                number.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }

        holder.setText(contract.getCardDetails().getHolderName());
        holder.setEnabled(false);

        // Month and year are turned into text with String.valueOf and are not padded, so month 3
        // becomes "3", not "03".
        expiration.setText(getString(R.string.pattern_triple_args,
                String.valueOf(contract.getCardDetails().getExpiryMonth()),
                '/',
                String.valueOf(contract.getCardDetails().getExpiryYear())));
        expiration.setEnabled(false);
        // The CVV is the only field left editable here, so it takes focus.
        cvv.requestFocus();
    }

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_add_card, container, false);
    }

    @Override public void onDialogCancelled(AppDialog dialog) {
    }

    @Override public void onButtonClicked(int which) {
    }

    @Override public void onDialogClosed(AppDialog dialog, int which) {
        // Only the positive button acts; the tag tells which dialog closed, and cancel or negative
        // buttons do nothing.
        if ("dlg:camera_permissions".equals(dialog.getTag()) && which == AlertDialog.BUTTON_POSITIVE) {
            presenter.openAppSettings();
        }
        else if ("dlg:nfc_scan".equals(dialog.getTag()) && which == AlertDialog.BUTTON_POSITIVE) {
            presenter.openNfcSettings();
        }
    }

    @Override public void setScanState(ScanState state) {
        this.scanState = state;
        // Needs the views bound, and overrides any visibility set earlier by setupCardForm.
        scanButton.setVisibility(scanState.isScanVisible() ? View.VISIBLE : View.GONE);
        nfcScanButton.setVisibility(scanState.isNfcVisible() ? View.VISIBLE : View.GONE);
    }

    @Override public void validateExpiration(Editable editable, boolean isValid) {
        // An error resource of 0 clears any shown error.
        int errorMsg = isValid ? 0 : R.string.card_details_error_invalid_expiration;
        FieldTextUtils.setError(expiration, errorMsg, false);
    }

    /**
     * For example, a scan that filled number and expiry but no holder leaves focus on the holder
     * field.
     */
    @Override public void prefillCard(String cardNumber, String cardHolder, String cardExp, String cardCvv) {
        number.setText(cardNumber);
        holder.setText(cardHolder);
        expiration.setText(cardExp);

        cvv.setText(cardCvv);
        // Focus the first empty field, or the CVV when all others are filled
        EditText nextToFocus = cvv;
        for (TextView field : Arrays.asList(number, holder, expiration)) {
            if (field.getText().length() == 0) {
                nextToFocus = (EditText) field;
                break;
            }
        }

        nextToFocus.requestFocus();
    }

    /**
     * An icon resource of 0 leaves no drawable, and isInvalid false clears the number error.
     */
    @Override public void showCardNumberState(int iconRes, int cardPlaceholderRes, int cvvPlaceholderRes, boolean isInvalid) {
        FieldTextUtils.setHintRes(number, cardPlaceholderRes);
        FieldTextUtils.setHintRes(cvv, cvvPlaceholderRes);

        number.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);

        int errorMsg = isInvalid ? R.string.card_details_error_invalid_number : 0;
        FieldTextUtils.setError(number, errorMsg, false);
    }

    /**
     * The lengths come from the caller, and the number must also pass CardNumberValidator for the
     * given card type.
     */
    @Override public FormFields buildValidator(String cardType, int expirationLength, int cvvLength) {
        FormFieldsBuilder builder = new FormFieldsBuilder();
        FieldRule numberRule = FieldRule.of(InputUtils.required());
        // The validator gets the field's text as shown, including the spaces that SpaceTextWatcher
        // inserts.
        numberRule.addValidator(new CardNumberValidator(cardType), R.string.card_details_error_invalid_number);
        builder.addField(number, numberRule);
        builder.addField(holder, InputUtils.required());

        FieldRule expirationRule = FieldRule.of(InputUtils.required());
        expirationRule.addValidator(InputUtils.length(expirationLength, R.string.card_details_error_invalid_expiration));
        builder.addField(expiration, expirationRule);

        FieldRule cvvRule = FieldRule.of(InputUtils.required());
        cvvRule.addValidator(InputUtils.length(cvvLength, R.string.card_details_error_invalid_cvv));
        builder.addField(cvv, cvvRule);

        return builder.build();
    }

    public void submitCard(final CardSubmitCallback callback) {
        final CardRequest card = new CardRequest();
        // Removes the separators, so "4111 1111 1111 1111" becomes "4111111111111111".
        card.setNumber(FieldTextUtils.getText(number).replaceAll("\\D", ""));
        card.setHolder(FieldTextUtils.getText(holder));
        // Month and year are both parsed from the same expiry text that SlashTextWatcher formats.
        card.setExpiryMonth(ExpiryUtils.parseMonth(FieldTextUtils.getText(expiration)));
        card.setExpiryYear(ExpiryUtils.parseYear(FieldTextUtils.getText(expiration)));
        card.setCvv(FieldTextUtils.getText(cvv));

        presenter.submitCard(card, callback);
    }

    /**
     * Sends only the CVV, for a flow where the rest of the card is already known.
     */
    public void submitCvv(final CvvSubmitCallback callback) {
        String cvvCode = FieldTextUtils.getText(cvv);
        presenter.submitCvv(cvvCode, callback);
    }

    /**
     * Passes when CardType.matchesPrefix accepts the number for the card type given when it was
     * built.
     */
    private static class CardNumberValidator implements FieldValidator {
        private final String cardType;

        CardNumberValidator(String cardType) {
            this.cardType = cardType;
        }

        @Override public boolean validate(EditText view) {
            String cardNumber = view.getText().toString();
            return CardType.matchesPrefix(cardNumber, cardType);
        }
    }
}
