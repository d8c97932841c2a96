/*
 * Runs the payment screen: it reads PaymentInfo and setup flags from the launching intent, passes
 * them to the payment and auto top-up controllers, and draws whatever those controllers and the
 * presenter request through the PaymentView and AutoTopUpView callbacks, such as status dialogs,
 * confirmations and the receipt. User input goes back into paymentController, and for auto-pay
 * also into autoTopUpController: method clicks, the hybrid switch, MSISDN selection, dialog
 * buttons, results of started activities, and deep-link results arriving through onNewIntent.
 * Dialogs are told apart by string tags, and onDialogResult branches on the tag, so a dialog must
 * be shown and handled under the same tag. The controllers are set up in onCreate, started in
 * onStart and released in onDestroy.
 */
package com.galvador.wallet.ui.payment;

import ac.SimStore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.payments.api.Contract;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.ui.view.HybridPaymentView;
import com.galvador.wallet.ui.view.RecurringProductView;

import paymentmethods.LabelMapper;
import di.ErrorMessage;

import gi.HybridPaymentModule;

import gk.BundleBuilder;
import com.galvador.wallet.util.PriceFormatter;
import gk.TextSpan;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import qb.PaymentBinding;

import sa.ClickTracker;

import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;

import yb.ConfigStore;

import bc.PaymentInfo;

import ci.ProductInfo;

import hi.PaymentMethod;

import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguration;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import yg.AutoTopUpController;
import yg.AutoTopUpView;
import yg.PaymentController;
import yg.PaymentPresenter;
import yg.PaymentErrorHandler;
import yg.PaymentView;

import zh.AutoTopUpModule;
import zh.PaymentModule;

/**
 * payment screen.
 */
public class PaymentActivity extends BaseActivity implements
        AppDialog.Listener,
        PaymentStatusDialogFragment.PaymentStatusListener,
        PaymentView,
        AutoTopUpView,
        AdditionalAutoTopUpDialogFragment.AdditionalTopUpListener,
        ErrorMessage {

    @Inject
    SimStore simStore;

    @Inject
    PaymentPresenter presenter;

    @Inject PaymentController paymentController;
    @Inject
    AutoTopUpController autoTopUpController;

    @Inject ConfigStore configStore;
    /**
     * Supplies the removal message resource for a contract and removes the contract once the
     * delete confirmation is accepted.
     */
    @Inject
    LabelMapper contractHelper;

    private PaymentBinding binding;

    @Override
    public void showPaymentMethods(List<PaymentMethod> paymentMethods) {
        binding.paymentMethodsView.setPaymentMethods(paymentMethods);
    }

    @Override
    public void showApplyingProduct() {
        // A non-cancelable loading status with no button, so it stays on screen until other code
        // replaces or dismisses it.
        StatusDialogFragment.StatusBuilder
                .loading(1)
                .withTitleRes(R.string.payment_applying_product)
                .setCancelable(false)
                .withDescriptionRes(R.string.payment_processing_message)
                .show(this);
    }

    @Override
    public void setHybridPayment(HybridPaymentView.HybridPayment data) {
        // A null value hides the hybrid payment view; a non-null value shows the view and binds
        // the data to it.
        if (data == null) {
            binding.hybridPaymentView.setVisibility(View.GONE);
        } else {
            binding.hybridPaymentView.setVisibility(View.VISIBLE);
            binding.hybridPaymentView.setHybridPayment(data);
        }
    }

    @Override
    public void showProcessing() {
        StatusDialogFragment.StatusBuilder
                .loading(1)
                .withTitleRes(R.string.payment_processing_title)
                .withDescriptionRes(R.string.payment_processing_message)
                .setCancelable(false)
                .show(this);
    }

    @Override
    public void showRenewInitiated() {
        AppDialog.Builder dialog = new AppDialog.Builder()
                .message(getString(R.string.edit_payment_method_error_renew_initiated_message));
        // onDialogResult has no branch for "dlg.renew.initiated", so the result of this dialog is
        // ignored there.
        showDialog(dialog.build(), "dlg.renew.initiated");
    }

    @Override
    public void showPaymentReceipt(String contractId,
                                   String price,
                                   String currency,
                                   List<String> renewalDates) {
        // The "dlg.status" dialog is dismissed before the receipt opens; the renewal dates are
        // passed through, with null and 1 as fixed arguments.
        dismissDialog("dlg.status");
        navigator.openPaymentReceipt(contractId, price, currency, renewalDates, null, 1);
    }

    @Override
    public void showPaymentSuccess(String successMessage) {
        // A positive status with code 2 whose description puts successMessage into a template
        // string.
        StatusDialogFragment.StatusBuilder.positive(2)
                .withTitleRes(R.string.success)
                .withDescription(getString(R.string.payment_success_template, successMessage))
                .withButtonRes(R.string.payment_status_button_success)
                .show(this);
    }

    @Override
    public void showRepaymentSuccess(String message) {
        StatusDialogFragment.StatusBuilder.positive(2)
                .withTitleRes(R.string.success)
                .withDescription(getString(R.string.repayment_success_message, message))
                .withButtonRes(R.string.payment_status_button_success)
                .show(this);
    }

    @Override
    public void showBuyForCreditConfirm(String priceLabel, String msisdn) {
        AppDialog.Builder dialog = new AppDialog.Builder()
                .title(R.string.payment_buy_for_credit_confirmation_title)
                .message(PriceFormatter.format(
                        this,
                        R.string.payment_buy_for_credit_confirmation_message_template,
                        priceLabel,
                        msisdn))
                .positiveButton(R.string.confirm)
                .negativeButton(R.string.cancel);
        // A positive answer under this tag makes onDialogResult call
        // paymentController.buyForCredit.
        showDialog(dialog.build(), "dlg.buy.for.credit.confirm");
    }

    @Override
    public void showBuyForCreditError() {
        StatusDialogFragment.StatusBuilder
                .negative(1)
                .withTitleRes(R.string.payment_buy_for_credit_error_title)
                .withDescriptionRes(R.string.payment_buy_for_credit_error_message)
                .withButtonRes(R.string.payment_status_button_error)
                .show(this);
    }

    @Override
    public void showPaymentDelayed() {
        new StatusDialogFragment.StatusBuilder(1)
                .withIconRes(R.drawable.ic_payment_in_progress)
                .withTitleRes(R.string.payment_error_payment_delayed_title)
                .withDescriptionRes(R.string.payment_error_payment_delayed_message)
                .withButtonRes(R.string.payment_status_button_error)
                .show(this);
    }

    @Override
    public void showCvvRequest(String message, int attemts, String contractId) {
        // onDialogResult casts the dialog tagged "dlg.request.cvv" back to
        // CvvRequestDialogFragment and continues the payment with its code and payment method id.
        showDialog(CvvRequestDialogFragment.createWithPaymentMethod(this, message, contractId, attemts), "dlg.request.cvv");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The same PaymentInfo goes to both controllers; "ex.recurring.setup" defaults to false
        // when the extra is missing.
        PaymentInfo info = getIntent().getParcelableExtra("ex.payment.info");

        binding.paymentMethodsView.setup(this.presenter, this::onPaymentMethodClick);
        // Here the deep-link result comes from the launching intent; later results arrive through
        // onNewIntent.
        paymentController.init(info, getIntent().getBooleanExtra("ex.recurring.setup", false), getIntent().getStringExtra("ex.deeplink.result"));
        autoTopUpController.setup(info, getIntent().getBooleanExtra("ex.recurring.setup", false));
        binding.hybridPaymentView.setListener(this::onHybridSwitchChanged);
    }

    @Override
    protected void onDestroy() {
        // Releases both controllers that onCreate set up.
        paymentController.destroy();
        autoTopUpController.release();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only non-null deep-link results are forwarded. setIntent is never called, so getIntent
        // keeps returning the original launch intent.
        String res = intent.getStringExtra("ex.deeplink.result");
        if (res != null) {
            paymentController.onDeeplinkResult(res);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes 1, 2, 4 and 5 are handled here, and any other code goes to super.
        switch (requestCode) {
            case 1: // payment intent
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the URL extra goes along with true; any other result reports
                    // false with a null URL.
                    paymentController.onPaymentIntentResult(true, intent.getStringExtra("extra:url"));
                } else {
                    paymentController.onPaymentIntentResult(false, null);
                }
                break;

            case 2: // payment details with billing address
                if (resultCode == RESULT_OK) {
                    // Continues with the reference, contract and billing address; a result other
                    // than OK makes no callback, unlike case 1, which reports failure.
                    paymentController.continuePayment(intent.getStringExtra("result:reference"),
                            intent.getStringExtra("result:contract"),
                            intent.getParcelableExtra("result:billing_address"));
                }
                break;

            case 4: // consent
                if (resultCode == RESULT_OK) {
                    // A missing consent type defaults to -1, so neither branch runs; 0 means
                    // payment consent and 1 means recurring consent.
                    final int consentType = intent.getIntExtra("ex.consent.type", -1);
                    if (consentType == 0) {
                        paymentController.onPaymentConsentGiven();
                    } else if (consentType == 1) {
                        paymentController.onRecurringConsentGiven();
                    }
                }
                break;

            case 5: // auto top-up options
                if (resultCode == RESULT_OK) {
                    // Each missing value becomes -1. The constructor takes threshold, amount, cap,
                    // which is a different order from the reads, and the same options object goes
                    // to both controllers so they stay in step.
                    int amount = intent.getIntExtra("result:auto.top.up.amount", -1);
                    int threshold = intent.getIntExtra("result:auto.top.up.threshold", -1);
                    int cap = intent.getIntExtra("result:auto.top.up.cap", -1);

                    AutoTopUpOptions options = new AutoTopUpOptions(threshold, amount, cap);

                    paymentController.applyAutoTopUpOptions(options);
                    autoTopUpController.setAutoTopUpOptions(options);
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        paymentController.start();
        // Tracking on the methods view starts with the value 1_000L and is stopped in
        // onDialogResult.
        ClickTracker.start(binding.paymentMethodsView, 1_000L);
    }

    @Override
    public void showProductInfo(ProductInfo info) {
        // The MSISDN callback is passed only when canSelectMsisdn is true; otherwise the view gets
        // null.
        binding.productInfoView.bind(info,
                autoTopUpController.canSelectMsisdn() ? this::onMsisdnSelected : null,
                new RecurringProductView.AutoPayListener() {
                    @Override
                    public void onAutoPayChanged(boolean isChecked,
                                                 AutoTopUpOptions selectedOption) {
                        // An auto-pay change updates both controllers, while a top-up request goes
                        // only to the payment controller.
                        autoTopUpController.setAutoPayEnabled(isChecked);
                        paymentController.onAutoPayChanged(isChecked, selectedOption);
                    }

                    @Override
                    public void onTopUpRequested(AutoTopUpOptions selectedOption) {
                        paymentController.onTopUpRequested(selectedOption);
                    }
                });
    }

    @Override
    public void showAutoTopUpDialog(Contract activeContract) {
        showDialog(AdditionalAutoTopUpDialogFragment.newInstance(activeContract), "dlg:auto_top_up");
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onDialogResult(AppDialog dialog, int resultCode) {
        // The click tracker stops on every dialog result, whatever the tag or button.
        ClickTracker.stop(binding.paymentMethodsView);
        if ("dlg.request.cvv".equals(dialog.getTag())) {
            if (Dialog.BUTTON_POSITIVE == resultCode) {
                CvvRequestDialogFragment cvvDialog = (CvvRequestDialogFragment) dialog;
                paymentController.continuePayment(cvvDialog.getCode(), cvvDialog.getPaymentMethodId(), null);
            }
        } else if ("dlg.buy.for.credit.confirm".equals(dialog.getTag())) {
            if (Dialog.BUTTON_POSITIVE == resultCode) {
                paymentController.buyForCredit();
            }
        } else if ("dlg.delete.confirm".equals(dialog.getTag())) {
            if (Dialog.BUTTON_POSITIVE == resultCode) {
                // The contract comes from the "arg.contract" argument that showRemoveMethodConfirm
                // put into the dialog.
                Contract contract = dialog.requireArgs().getParcelable("arg.contract");
                contractHelper.remove(contract);
            }
        }
    }

    @Override
    public void onDismissed(int resultCode, boolean isCantUse) {
        // Only result codes 2 and 3 finish the payment; any other code is ignored.
        if (resultCode == 2 || resultCode == 3) {
            paymentController.onPaymentFinished();
        }
    }

    @Override
    public void onPageChanged(int pageCode) {
    }

    @Override
    public void onButtonClicked(int status) {
    }

    @Override
    public void showPaymentStatus(PaymentStatusDialogFragment.PaymentStatusState state) {
        state.show(this);
    }

    @Override
    public void onAutoTopUpToggled(int id, boolean toActivate) {
        // The id is ignored, and toActivate sets auto-renew directly.
        paymentController.setAutoRenew(toActivate);
    }

    @Override
    public void onAutoTopUpConfigured(int id, boolean toActivate, AutoTopUpConfiguration configuration) {
        // The configuration is applied only when activating, and always with the save flag false.
        if (toActivate) {
            paymentController.selectMethod(configuration, false);
        }
    }

    @Override
    public void onAutoTopUpRenewed(int id, int autoTopUpMode) {
    }

    private void onPaymentMethodClick(PaymentMethod paymentMethod) {
        paymentController.selectPaymentMethod(paymentMethod);
    }

    private void onHybridSwitchChanged(CompoundButton switchView, boolean isChecked) {
        paymentController.setHybridEnabled(isChecked);
    }

    private void onMsisdnSelected(MSISDN msisdn) {
        paymentController.selectMsisdn(msisdn);
    }

    @Override
    public void onAutoTopUpActivated(AutoTopUpConfiguration data) {
        paymentController.selectMethod(data, false);
    }

    @Override
    public void onDoNotAskChanged(boolean saveMethod) {
        // Passes a null configuration together with the user's save-method choice.
        paymentController.selectMethod(null, saveMethod);
    }

    @Override
    public void showRemoveMethodConfirm(Contract selected) {
        AppDialog.Builder dialog = new AppDialog.Builder()
                .title(R.string.payment_methods_confirmation_title)
                .message(new TextSpan(getString(contractHelper.getRemovalMessage(selected))))
                .positiveButton(R.string.payment_methods_confirmation_remove)
                .negativeButton(R.string.cancel)
                .arguments(new BundleBuilder()
                        .putParcelable("arg.contract", selected)
                        .build());
        showDialog(dialog.build(), "dlg.delete.confirm");
    }

    @Override
    public void onContractUpdated(Contract data) {

    }

    @Override
    public void onDialogCanceled(AppDialog dialog) {

    }

    @Override
    public void onPaymentCompleted(String partnerTransactionId, String transactionId,
                                   String receiptNo, boolean productFailed, boolean recurringFailed,
                                   int paymentType, ResponseBody responseBody) {
        // recurringFailed chooses the code passed to the handler: true gives 3 and false gives 1;
        // all other values pass through unchanged.
        PaymentErrorHandler.handle(transactionId,
                this,
                recurringFailed ? 3 : 1,
                productFailed,
                receiptNo,
                partnerTransactionId,
                paymentType,
                responseBody);
    }

    @Override
    public void onPaymentCanceled() {
        // Dismisses the "dlg.status" dialog first, so the toast is not shown behind a status
        // dialog.
        dismissDialog("dlg.status");
        Toast.makeText(this, R.string.payment_error_canceled, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.PAYMENT;
    }

    @Override
    protected void injectDependencies(ActivityComponent component) {
        // One component is built with three modules, each bound to this activity, and it fills
        // every @Inject field of the activity.
        component.paymentComponentBuilder()
                .paymentModule(new PaymentModule(this))
                .autoTopUpModule(new AutoTopUpModule(this))
                .hybridPaymentModule(new HybridPaymentModule(this))
                .build()
                .inject(this);
    }

}
