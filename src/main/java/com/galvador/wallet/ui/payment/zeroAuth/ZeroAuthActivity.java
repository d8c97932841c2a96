/*
 * Collects a card and a billing address for a contract and saves the card; the injected presenter
 * makes the decisions and two fragments hold the forms. The presenter is started with the contract
 * extra in onCreate and asks for the forms through showCardDetailsForm and showBillingAddressForm.
 * The presenter can then call requestCardData, which chains the card fragment's result into the
 * address fragment and then into presenter.saveCard. A duplicate card raises a dialog whose
 * proceed button leads to saveCardAnyway. A 3-D Secure result returns through onActivityResult
 * with request code 1, and finishWithContract ends the screen with RESULT_OK.
 */
package com.galvador.wallet.ui.payment.zeroAuth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.analytics.Analytics;
import com.galvador.android.payments.api.BillingAddress;
import com.galvador.android.payments.api.Contract;
import com.galvador.android.payments.api.ErrorMessage;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Balance;

import com.galvador.wallet.di.ActivityComponent;
import com.galvador.wallet.ui.payment.addAddress.AddAddressFragment;
import com.galvador.wallet.ui.payment.addCard.AddCardFragment;
import dh.CardDetailsListener;

import gk.BalanceFormatter;
import gk.BundleBuilder;
import gk.SpanUtils;

import okhttp3.ResponseBody;

import qb.ZeroAuthBinding;

import core.android.lib.ui.dialog.AppDialog;
import com.galvador.wallet.ui.base.BaseActivity2;
import com.galvador.wallet.ui.base.StatusDialogFragment;

import wi.ZeroAuthPresenter;
import wi.ZeroAuthView;

import yg.ErrorDialogs;

public class ZeroAuthActivity extends BaseActivity2 implements AppDialog.Listener, ZeroAuthView, CardDetailsListener {

    /**
     * Tag that lets onDialogButtonClicked tell the duplicate-card dialog apart from other dialogs.
     */
    private static final String TAG_ALREADY_EXIST_DIALOG = "dlg:already_exist";
    @javax.inject.Inject
    ZeroAuthPresenter presenter;
    ZeroAuthBinding binding;

    /**
     * Null until showBillingAddressForm runs; each submitAddress call below assumes it is set.
     */
    private AddAddressFragment billingAddressFragment;

    private void setupListeners() {
        binding.continueButton.setOnClickListener(this::onContinueClicked);
    }

    private void onContinueClicked(View view) {
        submit();
    }

    /**
     * Null until showCardDetailsForm runs; resetCardDetails allows for null, while the submit
     * paths need the form to exist.
     */
    private AddCardFragment cardDetailsFragment;

    private void onDetailsError(ErrorMessage error, BillingAddress address) {
        presenter.submitPaymentDetails(error, address);
    }

    private void onCardSaved(ia.CardPaymentData cardData, BillingAddress address) {
        presenter.saveCard(cardData, address);
    }

    /**
     * Keeps the card data in the lambda while the address form is submitted, then sends both to
     * presenter.saveCard.
     */
    private void requestBillingAddress(final ia.CardPaymentData cardData) {
        billingAddressFragment.submitAddress(address -> onCardSaved(cardData, address));
    }

    private void onAddressError(ErrorMessage error, BillingAddress address) {
        presenter.submitPaymentDetails(error, address);
    }

    /**
     * The address goes to presenter.submitPaymentDetails together with whatever error was given,
     * which is null when called from requestPaymentDetails.
     */
    private void requestAddressForError(ErrorMessage error) {
        billingAddressFragment.submitAddress(address -> onAddressError(error, address));
    }

    @Override
    public void showBalance(Balance balance) {
        binding.balanceText.setText(BalanceFormatter.format(this, 0, balance));
    }

    @Override
    public void showBillingAddressForm(Contract contract) {
        billingAddressFragment = AddAddressFragment.newInstance(contract);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zero_auth_billing_address_container, billingAddressFragment)
                .commit();
    }

    public void submit() {
        presenter.submit();
    }

    @Override
    public void showCardAlreadyExists(ia.CardPaymentData cardData, BillingAddress address) {
        // Card data and address ride in the dialog arguments, so onDialogButtonClicked can read
        // them back from the dialog itself.
        AppDialog dialog = new AppDialog.Builder()
                .message(R.string.card_details_already_exist)
                .positiveButton(R.string.proceed)
                .negativeButton(R.string.cancel)
                .arguments(new BundleBuilder()
                        .putParcelable("arg.card.payment.data", cardData)
                        .putParcelable("arg.billing.address", address)
                        .build())
                .build();
        showDialog(dialog, TAG_ALREADY_EXIST_DIALOG);
    }

    @Override
    public void onDialogButtonClicked(AppDialog dialog, int which) {
        if (TAG_ALREADY_EXIST_DIALOG.equals(dialog.getTag())) {
            // -1 is the value Android uses for DialogInterface.BUTTON_POSITIVE, here the proceed
            // button; any other button leaves the card unsaved.
            if (which == -1) {
                ia.CardPaymentData cardData = dialog.getDialogArguments().getParcelable("arg.card.payment.data");
                BillingAddress address = dialog.getDialogArguments().getParcelable("arg.billing.address");
                // Nothing is saved without card data; a null address is still passed on.
                if (cardData != null) {
                    presenter.saveCardAnyway(cardData, address);
                }
            }
        }
    }

    @Override
    public void scrollToField(int totalOffset, String tag) {
        // Adds the heights of what sits above the field's form: always the header, and also the
        // card container when the tag belongs to the address fragment. Example: offset 40, header
        // 120 and card container 600 give 760 for an address field and 160 for any other tag.
        totalOffset += binding.headerLayout.getHeight();
        if ("tag:add.address.fragment".equals(tag)) {
            totalOffset += binding.cardDetailsContainer.getHeight();
        }
        if (getFormView() != null) {
            SpanUtils.scrollTo(getFormView().getScrollView(), totalOffset);
        }
    }

    @Override
    public void requestPaymentDetails() {
        // Once the card fragment accepts the CVV, the billing address is collected and sent with
        // no error.
        cardDetailsFragment.submitCvv(result -> requestAddressForError(null));
    }

    @Override
    public void showError(int code, ResponseBody errorBody) {
        ErrorDialogs.showError(this, 0, code, errorBody);
    }

    @Override
    public void finishWithContract(Contract contract) {
        Intent returnIntent = new Intent();
        if (getCallingActivity() != null && getIntent().hasExtra("extra:contract")) {
            returnIntent.putExtra("result:contract", (Contract) getIntent().getParcelableExtra("extra:contract"));
        }
        returnIntent.putExtra("result:contract", contract);
        // Returns RESULT_OK and the result intent to the caller, then closes the screen.
        ZeroAuthActivity.this.setResult(Activity.RESULT_OK, returnIntent);
        ZeroAuthActivity.this.finish();
    }

    @Override
    public void showCardDetailsForm(Contract contract) {
        cardDetailsFragment = AddCardFragment.newInstance(contract);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zero_auth_card_details_container, cardDetailsFragment )
                .commit();
    }

    @Override
    public void onDialogCancelled(AppDialog dialog) {

    }

    @Override
    public void showProcessing() {
        // A loading dialog with id 0 that cannot be cancelled, shown while the presenter works.
        StatusDialogFragment.StatusBuilder.loading(0)
                .withTitleRes(R.string.processing)
                .withDescriptionRes(R.string.generic_processing_message)
                .setCancelable(false)
                .show(this);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return com.galvador.wallet.analytics.WalletScreen.ZERO_AUTH;
    }

    @Override
    public void collectBillingAddress(ErrorMessage error) {
        // Carries the presenter's error, along with the submitted address, back to
        // submitPaymentDetails.
        billingAddressFragment.submitAddress(address -> onDetailsError(error, address));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the 3-D Secure step. RESULT_OK passes the url extra, RESULT_CANCELED
        // passes null, and any other result code is ignored.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onThreeDSecureResult(data.getStringExtra("extra:url"));
            } else if (resultCode == Activity.RESULT_CANCELED){
                presenter.onThreeDSecureResult(null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Other results are also handed to each attached fragment, so the form fragments
            // receive results for their own requests.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ZeroAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupListeners();

        // The form fragments exist only after the presenter calls showCardDetailsForm and
        // showBillingAddressForm.
        presenter.start((Contract) getIntent().getParcelableExtra("extra:contract"));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports a view of both form containers on each resume.
        Analytics.trackView(
                binding.cardDetailsContainer, binding.billingAddressContainer
        );
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.zeroAuthComponent()
                .module(new xi.ZeroAuthModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void requestCardData() {
        // The card fragment's result feeds requestBillingAddress, so the address is asked for only
        // after the card is accepted.
        cardDetailsFragment.submitCard(this::requestBillingAddress);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public void resetCardDetails() {
        if (cardDetailsFragment != null) {
            cardDetailsFragment.clearCvv();
        }
    }

    @Override
    public void showSaveMode() {
        // Save mode hides the header, shows the save info and relabels the continue button as
        // save.
        binding.headerLayout.setVisibility(View.GONE);
        binding.saveInfoLayout.setVisibility(View.VISIBLE);
        binding.continueLabel.setText(R.string.save);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
