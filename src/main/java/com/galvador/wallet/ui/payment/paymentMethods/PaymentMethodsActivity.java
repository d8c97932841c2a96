/*
 * Lists saved payment methods, lets the user pick, remove or pay with them, and returns the chosen
 * contract to the caller. onCreate binds the list to the injected PaymentMethodSource, sets up
 * swipe refresh, and starts the presenter with the "ex:source" string and the "ex:force.refresh"
 * flag. The presenter drives the screen through the view methods here: list contents, header and
 * notice texts, a tagged payment status dialog and confirmation dialogs. Results from launched
 * screens reach onActivityResult and dialog clicks reach onDialogButtonClicked, each routed by
 * request code or dialog tag, until selectContract finishes with RESULT_OK.
 */
package com.galvador.wallet.ui.payment.paymentMethods;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galvador.wallet.ui.base.BaseActivity;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.payments.api.PaymentContract;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import databinding.PaymentMethodsBinding;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import java.util.List;

import okhttp3.ResponseBody;

import com.galvador.wallet.ui.payment.CvvRequestDialogFragment;
import yg.ErrorDialogs;
import payment.PaymentMethodSource;
import com.galvador.wallet.ui.base.StatusDialogFragment;
import com.galvador.wallet.ui.payment.MandateDialogFragment;

import com.galvador.wallet.ui.payment.paymentMethods.items.PaymentMethodItem;

import paymentmethods.DialogHost;
import paymentmethods.LabelMapper;
import paymentmethods.PaymentMethodsPresenter;
import paymentmethods.PaymentMethodsView;

import paymentmodule.PaymentActivityModule;
import paymentmodule.PaymentMethodsModule;

import gk.BundleBuilder;
import gk.TextSpan;

/**
 * Lists the saved payment methods and returns the selected contract to the caller.
 */
public class PaymentMethodsActivity extends BaseActivity implements AppDialog.DialogListener, PaymentMethodsView, DialogHost {

    @javax.inject.Inject
    PaymentMethodsPresenter presenter;
    @javax.inject.Inject
    LabelMapper labelMapper;
    @javax.inject.Inject
    PaymentMethodSource paymentMethodSource;

    PaymentMethodsBinding binding;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.PAYMENT_METHODS;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component
            .paymentMethodsComponentBuilder()
            .paymentMethodsModule(new PaymentMethodsModule(this))
            .paymentActivityModule(new PaymentActivityModule(this))
            .build()
            .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentMethodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindMethodList();
        setupRefresh();
        // Without the extra the force-refresh flag is false, and a missing "ex:source" reaches the
        // presenter as null.
        presenter.start(getIntent().getStringExtra("ex:source"),
            getIntent().getBooleanExtra("ex:force.refresh", false));
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        presenter.destroy();
        super.onDestroy();
    }

    private void bindMethodList() {
        // The list takes its data from paymentMethodSource and reports taps through
        // onMethodSelected to the presenter.
        binding.paymentMethodsList.bind(paymentMethodSource, this::onMethodSelected);
    }

    private void onMethodSelected(PaymentMethodItem item) {
        presenter.onPaymentMethodSelected(item);
    }

    private void setupRefresh() {
        binding.swipeRefresh.setSize(1);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Handles the swipe to refresh event.
     */
    private void onRefresh() {
        // A user swipe passes false, while a RESULT_OK for request 2 passes true.
        presenter.refresh(false);
    }

    @Override
    public void onPaymentCompleted() {
        // Completion, failure, cancellation and API errors each dismiss the loading dialog by the
        // tag showPaymentProcessing gave it.
        dismissDialog("dlg.status.payment");
    }

    @Override
    public void showPaymentProcessing() {
        StatusDialogFragment.StatusBuilder.loading(1)
            .withTitleRes(R.string.payment_processing_title)
            .withDescriptionRes(R.string.payment_processing_message)
            .show(this, "dlg.status.payment");
    }

    @Override
    public void handleApiError(int requestCode, ResponseBody data) {
        dismissDialog("dlg.status.payment");
        // The loading dialog is dismissed first, whatever the base class then does with the error.
        super.handleApiError(requestCode, data);
    }

    @Override
    public void onPaymentFailed(int requestCode, ResponseBody data) {
        dismissDialog("dlg.status.payment");
        ErrorDialogs.showError(this, 1, requestCode, data);
    }

    @Override
    public void onPaymentCanceled() {
        dismissDialog("dlg.status.payment");
        Toast.makeText(this, R.string.payment_error_canceled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPaymentDelayed() {
        // This dialog is shown without a tag, so the dismissDialog calls for "dlg.status.payment"
        // do not close it.
        new StatusDialogFragment.StatusBuilder(1)
            .withIconRes(R.drawable.ic_payment_in_progress)
            .withTitleRes(R.string.payment_error_payment_delayed_title)
            .withDescriptionRes(R.string.payment_error_payment_delayed_message)
            .withButtonRes(R.string.payment_status_button_error)
            .show(this);
    }

    @Override
    public void showPaymentMethods(List<PaymentMethodItem> items) {
        binding.paymentMethodsList.setPaymentMethods(items);
        // The empty view is visible exactly when the new list has no items.
        binding.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRemoveConfirmation(PaymentContract contract) {
        // The contract travels in the dialog arguments under "arg.contract", so the click handler
        // reads it back from the dialog instead of keeping it in a field.
        showDialog(new AppDialog.DialogBuilder()
                .setTitle(R.string.payment_methods_confirmation_title)
                .setMessage(new TextSpan(getString(labelMapper.getRemovalMessage(contract))))
                .setPositiveButton(R.string.payment_methods_confirmation_remove)
                .setNegativeButton(R.string.cancel)
                .setArguments(new BundleBuilder().putParcelable("arg.contract", contract).build())
                .build(),
            "dlg.delete.confirm");
    }

    @Override
    public void showSepaMandate(PaymentContract contract, String mandate) {
        // As with the removal dialog, the contract rides in the arguments so a positive click can
        // select it straight from the dialog.
        showDialog(new MandateDialogFragment.MandateDialogBuilder()
                .setTitle(R.string.sepa_auto_renew_title)
                .setMessage(getString(R.string.sepa_mandate_sepa, mandate))
                .setPositiveButton(R.string.activate)
                .setNegativeButton(R.string.cancel)
                .setArguments(new BundleBuilder().putParcelable("arg.contract", contract).build())
                .build(),
            "dlg.e.mandate");
    }

    @Override
    public void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void requestCvv(String invoiceNumber, int invoiceNumberLabelRes, PaymentContract contract) {
        // Same length rule as on the edit screen: 4 digits for American Express, 3 for any other
        // brand.
        showDialog(CvvRequestDialogFragment.createWithContract(this, getString(invoiceNumberLabelRes, invoiceNumber), contract, contract.getCardBrand() == com.galvador.android.payments.api.CardBrand.AMERICAN_EXPRESS ? 4 : 3), "dlg.request.cvv");
    }

    @Override
    public void showRenewInitiated() {
        showDialog(new AppDialog.DialogBuilder()
                .setMessage(getString(R.string.edit_payment_method_error_renew_initiated_message))
                .build(),
            "dlg.renew.initiated");
    }

    @Override
    public void showDuePayments() {
        showDialog(new AppDialog.DialogBuilder()
                .setMessage(R.string.error_due_payments)
                .setPositiveButton(R.string.pay_now)
                .setNegativeButton(R.string.cancel)
                .build(),
            "dlg.due.payment");
    }

    /**
     * Request 0 returns a configured contract, request 1 the redirect url of the custom tab
     * and request 2 asks for a refresh of the list.
     *
     * @param requestCode the request code.
     * @param resultCode  ok or error code.
     * @param data        the result data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 0 with RESULT_OK but null data is treated as a cancellation, not as a configured
        // contract.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                PaymentContract contract = data.getParcelableExtra("result:contract");
                presenter.onContractConfigured(contract);
            } else {
                presenter.onConfigurationCanceled();
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A success carries the URL returned under "extra:url"; any other result,
                // including RESULT_OK without data, reports failure with a null URL.
                presenter.onWebAuthorizationResult(true, data.getStringExtra("extra:url"));
            } else {
                presenter.onWebAuthorizationResult(false, null);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Reached only for RESULT_OK; other results for request 2, and unlisted request codes,
            // change nothing before the superclass call.
            presenter.refresh(true);
        }
        // The superclass sees every result only after the presenter has been notified.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void selectContract(PaymentContract contract) {
        Intent data = new Intent();
        data.putExtra("result:contract", contract);
        // The product id is echoed back only when the caller supplied one; otherwise the result
        // holds just the contract.
        if (getIntent().hasExtra("ex:product.id")) {
            data.putExtra("result:product.id",
                getIntent().getStringExtra("ex:product.id"));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onDialogButtonClicked(AppDialog dialog, int button) {
        // Due-payment, mandate and CVV dialogs react only to the positive button; any other
        // button, or an unknown tag, does nothing here.
        if ("dlg.due.payment".equals(dialog.getTag())) {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                presenter.payDuePayments();
            }
        } else if ("dlg.e.mandate".equals(dialog.getTag())) {
            if (button == DialogInterface.BUTTON_POSITIVE) {
                // A positive mandate click finishes the screen through selectContract with the
                // contract from the dialog arguments.
                PaymentContract contract = dialog.getDialogArguments().getParcelable("arg.contract");
                selectContract(contract);
            }
        } else if ("dlg.request.cvv".equals(dialog.getTag())) {
            if (DialogInterface.BUTTON_POSITIVE == button) {
                // The cast holds because requestCvv is the only code here that shows a dialog
                // under "dlg.request.cvv".
                CvvRequestDialogFragment cvvDialog = (CvvRequestDialogFragment) dialog;
                PaymentContract paymentContract = (PaymentContract) cvvDialog.getContract();
                String cvv = cvvDialog.getCode();
                presenter.submitCvv(paymentContract, cvv);
            }
        } else if ("dlg.delete.confirm".equals(dialog.getTag()) && DialogInterface.BUTTON_POSITIVE == button) {
            // Removal goes through labelMapper with the contract stored in the dialog arguments,
            // not through the presenter.
            PaymentContract contract = dialog.getDialogArguments().getParcelable("arg.contract");
            labelMapper.remove(contract);
        }
    }

    @Override
    public void onDialogDismissed(AppDialog dialog) {

    }

    @Override
    public void setHeaderText(CharSequence title) {
        binding.headerText.setText(title);
    }

    @Override
    public void setNoticeText(int messageRes) {
        // A resource id of 0 means no notice: the view is hidden instead of set, since 0 is never
        // a valid Android resource id.
        if (messageRes != 0) {
            binding.noticeText.setVisibility(View.VISIBLE);
            binding.noticeText.setText(messageRes);
        } else {
            binding.noticeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInfoText(int messageRes) {
        // Same rule as setNoticeText: 0 hides the info text, and any other id shows it.
        if (messageRes != 0) {
            binding.infoText.setVisibility(View.VISIBLE);
            binding.infoText.setText(messageRes);
        } else {
            binding.infoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onContractChanged(PaymentContract contract) {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
