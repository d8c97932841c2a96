/*
 * Runs the payment step of a post-paid migration. It shows the charges, keeps the pay button tied
 * to two terms checkboxes, and hands each user action to the injected presenter, which answers
 * through the PostPaidPaymentView callbacks below. Status dialogs carry ids that onDismissed maps
 * back to presenter calls. Results come back in two ways: from the external payment page through
 * onActivityResult with request code 1, and as a deeplink result through the launch intent or
 * onNewIntent. The presenter is started at the end of onCreate, once views and listeners exist,
 * and released in onDestroy.
 */
package com.galvador.wallet.ui.payment.postPaid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.api.model.PersonalData;

import bc.MigrationPayment;

import paymentinfo.PostPaidPaymentInfo;

import com.galvador.wallet.di.ActivityComponent;
import gk.SpanUtils;
import gk.TextSpan;

import ii.AutoTopUpPresenter;
import ii.PostPaidPaymentView;

import java.util.List;

import li.PostPaidPaymentModule;

import okhttp3.ResponseBody;

import qb.PostPaidPaymentDEBinding;

import com.galvador.wallet.ui.base.BaseActivity;
import com.galvador.wallet.ui.base.StatusDialogFragment;

import yg.ErrorDialogs;

public class PostPaidPaymentActivity extends BaseActivity implements StatusDialogFragment.StatusListener, PostPaidPaymentView {
    /**
     * Inflated in onCreate; the click handlers and view callbacks all read it and assume it is
     * already set.
     */
    PostPaidPaymentDEBinding binding;
    /**
     * Receives each user action and result, and drives the screen back through the
     * PostPaidPaymentView methods.
     */
    @javax.inject.Inject
    AutoTopUpPresenter presenter;

    /**
     * Pay starts the payment; a click on either checkbox only recomputes whether pay is enabled.
     */
    private void setClickListeners() {
        binding.payButton.setOnClickListener(this::onPayClicked);
        binding.tncCheckBox.setOnClickListener(this::onTncClicked);
        binding.refundTncCheckBox.setOnClickListener(this::onRefundTncClicked);
    }

    private void onPayClicked(View view) {
        startPayment();
    }

    private void onTncClicked(View view) {
        updatePayButton();
    }

    private void onRefundTncClicked(View view) {
        updatePayButton();
    }

    private void openTnc() {
        navigator.openTermsAndConditions();
    }

    private void openPrivacyPolicy() {
        navigator.openPrivacyPolicy();
    }

    private void openRefundPolicy() {
        navigator.openRefundPolicy();
    }

    /**
     * Builds the checkbox label from one pattern string with the three policy names inserted. Each
     * name then gets a link span in the link color that opens the matching policy page through the
     * navigator.
     */
    private void setupTermsText() {
        String tncText = getString(R.string.post_paid_payment_check_tnc);
        String privacyPolicyText = getString(R.string.post_paid_payment_check_tnc_pp);
        String refundPolicyText = getString(R.string.post_paid_payment_check_tnc_rp);
        String fullLabelPattern = getString(R.string.post_paid_payment_check_tnc_pattern,
                tncText,
                privacyPolicyText,
                refundPolicyText);

        SpannableStringBuilder labelStr = new SpannableStringBuilder(fullLabelPattern);
        int textColor = androidx.core.content.ContextCompat.getColor(this, R.color.text_link);
        SpanUtils.setSpan(labelStr, tncText, new SpanUtils.LinkSpan(this::openTnc, textColor));
        SpanUtils.setSpan(labelStr, privacyPolicyText, new SpanUtils.LinkSpan(this::openPrivacyPolicy, textColor));
        SpanUtils.setSpan(labelStr, refundPolicyText, new SpanUtils.LinkSpan(this::openRefundPolicy, textColor));

        // Without a link movement method the text view does not dispatch taps to the link spans,
        // so the policy links would not open.
        binding.tncCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tncCheckBox.setText(labelStr);
    }

    @Override
    public void showPaymentError(String status, String id,
                                          String referenceId, int code, ResponseBody errorBody) {
        // Passes id 3, which onDismissed routes to presenter.onErrorDialogClosed.
        ErrorDialogs.showPaymentError(id, this, 3, referenceId, status, code, errorBody);
    }

    @Override
    public void showPaymentDeclined() {
        // Uses id 3, the same id as the cancel and in-progress dialogs, so closing it reaches
        // presenter.onErrorDialogClosed.
        new StatusDialogFragment.StatusBuilder(3)
                .withIconRes(R.drawable.ic_payment_in_progress)
                .withTitleRes(R.string.post_paid_payment_decline_title)
                .withDescriptionRes(R.string.post_paid_payment_decline_description)
                .withButtonRes(R.string.post_paid_payment_decline_cta_label)
                .show(this);
    }

    @Override
    public void onDismissed(int dialogId, boolean checked) {
        // 2: success dialog, 3: decline, cancel and in-progress dialogs
        if (dialogId == 2) {
            presenter.onSuccessDialogClosed();
        } else if (dialogId == 3) {
            presenter.onErrorDialogClosed();
        }
    }

    /**
     * Pay is enabled only when both boxes are checked. For example, terms checked with refund
     * terms unchecked gives false. This is recomputed on each checkbox click.
     */
    void updatePayButton() {
        binding.payButton.setEnabled(binding.tncCheckBox.isChecked() && binding.refundTncCheckBox.isChecked());
    }

    void startPayment() {
        presenter.pay();
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return com.galvador.wallet.analytics.WalletScreen.POST_PAID_MIGRATION_PAYMENT;
    }

    @Override
    public void showPaymentProcessing() {
        // Id 1 has no branch in onDismissed. Not cancelable, so the user cannot close it
        // while the payment runs.
        StatusDialogFragment.StatusBuilder.loading(1)
                .withTitleRes(R.string.payment_processing_title)
                .withDescriptionRes(R.string.payment_processing_message)
                .setCancelable(false)
                .show(this);
    }

    @Override
    public void showPaymentCancelled() {
        new StatusDialogFragment.StatusBuilder(3)
                .withIconRes(R.drawable.ic_negative)
                .withTitleRes(R.string.post_paid_payment_cancel_title)
                .withDescriptionRes(R.string.post_paid_payment_cancel_description)
                .withButtonRes(R.string.post_paid_payment_cancel_cta_label)
                .show(this);
    }

    @Override
    public void openPaymentPage(String cause, String phoneNumber, String currency, List<String> payments) {
        // Request code 1 is the code onActivityResult checks before passing the outcome to
        // presenter.onPaymentResult. After the page is launched, the status dialog held under the
        // tag dlg.status is dismissed.
        navigator.openPaymentPage(this, cause, phoneNumber, currency, payments, null, 1, true);
        dismissDialog("dlg.status");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Only RESULT_OK counts as success, and only then is the url extra read. A cancelled
            // page gives onPaymentResult(false, null), and other request codes go to the base
            // class.
            boolean success = resultCode == Activity.RESULT_OK;
            String result = null;
            if (success) {
                result = data.getStringExtra("extra:url");
            }
            presenter.onPaymentResult(success, result);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PostPaidPaymentDEBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupTermsText();
        setClickListeners();

        // Reads the migration payment, the personal data and any deeplink result from the launch
        // intent; an extra that is absent arrives as null.
        presenter.start((MigrationPayment) getIntent().getParcelableExtra("ex.pp.migration.payment"),
                (PersonalData) getIntent().getParcelableExtra("ex.pp.migration.personal.data"),
                getIntent().getStringExtra("ex.deeplink.result"));
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Handles a deeplink result delivered to the already running activity; intents without
        // this extra are ignored.
        String result = intent.getStringExtra("ex.deeplink.result");
        if (result != null) {
            presenter.onDeeplinkResult(result);
        }
    }

    @Override
    public void showPaymentSuccess(String source) {
        // Id 2 is the only id that onDismissed sends to presenter.onSuccessDialogClosed.
        StatusDialogFragment.StatusBuilder.positive(2)
                .withTitleRes(R.string.post_paid_payment_success_title)
                .withDescription(new TextSpan(getString(R.string.post_paid_payment_success_description)).toString())
                .withButtonRes(R.string.post_paid_payment_success_cta_label)
                .setCancelable(false)
                .show(this);
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.postPaidPaymentComponent()
                .module(new PostPaidPaymentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showCharges(PostPaidPaymentInfo newPaymentCharges) {
        binding.chargesView.bind(newPaymentCharges, null, null);
    }

    @Override
    public void showPaymentInProgress() {
        new StatusDialogFragment.StatusBuilder(3)
                .withIconRes(R.drawable.ic_payment_in_progress)
                .withTitleRes(R.string.post_paid_payment_in_progress_title)
                .withDescriptionRes(R.string.post_paid_payment_in_progress_description)
                .withButtonRes(R.string.post_paid_payment_in_progress_cta_label)
                .show(this);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onButtonClicked(int clickedId) {

    }
}
