/*
 * Drives the phone verification screen by wiring view clicks, the pin input, the DialogRegistrar
 * callback and new intents into VerifyPinPresenter. The presenter answers through the
 * VerifyPinView methods to fill the pin, show the number, switch create-account mode, report
 * errors or finish with a result. onCreate binds the views, builds the focusable list, hands the
 * phone number to the presenter and attaches keyboardHelper before starting the presenter.
 * Verification ends either at once or after a success dialog whose button or dismissal leads to
 * finishVerification.
 */
package com.galvador.wallet.ui.linkPhone.verifyPin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.android.ui.views.SimpleTextWatcher;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import gk.SpanUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import verifypin.VerifyPinPresenter;
import verifypin.VerifyPinView;

import verifypindi.VerifyPinModule;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import bindings.VerifyPinBinding;

import com.galvador.wallet.ui.base.BaseActivity2;

import wc.LifecycleAwareAnimator;

import com.galvador.wallet.dialogs.DialogRegistrar;

/**
 * Screen for entering the security code sent to a phone number. A code can arrive three ways:
 * typed by the user, delivered through the DialogRegistrar callback, or carried in a new intent under
 * "extra:pin".
 */
public class VerifyPinActivity
        extends BaseActivity2
        implements AppDialog.DialogListener, VerifyPinView, DialogRegistrar.Listener {

    private VerifyPinBinding binding;
    private DialogRegistrar tracker;

    /**
     * These views are handed to keyboardHelper.attach in onCreate, and setCreateAccountMode and
     * hideDisclaimer later add to or remove from this same list instance.
     */
    List<View> focusableViews = new ArrayList<>();

    @javax.inject.Inject
    VerifyPinPresenter presenter;
    @javax.inject.Inject
    LifecycleAwareAnimator keyboardHelper;

    @Override
    public void onBackPressed() {
        // Back is consumed while the helper is still animating
        if (!keyboardHelper.isAnimating()) {
            super.onBackPressed();
        }
    }

    private void onResendClicked(View view) {
        presenter.resendPin();
    }

    private void onSubmitPinClicked(View view) {
        // Typed input passes false. onPinReceived passes true for a code delivered by DialogRegistrar.
        presenter.verifyPin(binding.pinInput.getPin(), false);
    }

    private void onChangeNumberClicked(View view) {
        presenter.changeNumber();
    }

    /**
     * If no confirmation is needed, finishVerification runs at once. Otherwise it waits for the
     * success dialog, which onDialogButtonClicked and onDialogDismissed recognise by its
     * "dlg.success" tag.
     */
    @Override
    public void onPinVerified() {
        if (presenter.shouldShowConfirmation()) {
            AppDialog dialog = new AppDialog.DialogBuilder()
                    .message(R.string.security_code_confirmed)
                    .positiveButton(R.string.back_to_wallet)
                    .build();
            showDialogFragment(dialog, "dlg.success");
        } else {
            presenter.finishVerification();
        }
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.VERIFY_PHONE;
    }

    @Override
    public void runAfterAnimation(Runnable callback) {
        keyboardHelper.runAfterAnimation(callback);
    }

    @Override
    public void fillPin(String pin) {
        // Writing the pin may fire the text watcher from setupPinInput, which submits on its own
        // once the input reports complete.
        binding.pinInput.clear();
        binding.pinInput.setPin(pin);
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        binding.sentToText.setText(getString(R.string.security_code_we_sent, phoneNumber));
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.verifyPinBuilder()
                .module(new VerifyPinModule(this))
                .build()
                .inject(this);
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public void showNumberAlreadyAddedError() {
        AppDialog dialog = new AppDialog.DialogBuilder()
                .message(R.string.error_phone_number_already_added)
                .build();
        showDialogFragment(dialog, "dlg.error");
    }

    @Override
    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerifyPinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // changeNumberButton is left out here, and setCreateAccountMode adds it only in
        // create-account mode.
        List<View> viewList = Arrays.asList(
                binding.toolbarLayout.getRoot(),
                binding.sentToText, binding.pinInput,
                binding.submitButton, binding.resendButton,
                binding.disclaimerText
        );

        focusableViews.addAll(viewList);

        binding.submitButton.setOnClickListener(this::onSubmitPinClicked);
        binding.resendButton.setOnClickListener(this::onResendClicked);
        binding.changeNumberButton.setOnClickListener(this::onChangeNumberClicked);

        // Created once here, but registered in onStart and unregistered in onStop.
        tracker = new DialogRegistrar(this);

        // The number is set before presenter.start() runs below. getStringExtra yields null when
        // the extra is absent.
        presenter.setPhoneNumber(getIntent().getStringExtra("extra:phone.number"));
        keyboardHelper.attach(
                focusableViews,
                getFormView(),
                getLifecycle());
        presenter.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A code carried by a new intent goes through handlePin rather than verifyPin. A missing
        // "extra:pin" arrives as null.
        presenter.handlePin(intent.getStringExtra("extra:pin"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        tracker.register(this);
    }

    @Override
    protected void onStop() {
        tracker.unregister(this);
        super.onStop();
    }

    @Override
    public void onPinReceived(String pin) {
        presenter.verifyPin(pin, true);
    }

    /**
     * Create-account mode relabels submit, shows the linked disclaimer and makes
     * changeNumberButton focusable, and the contains check stops repeated calls from adding it
     * twice. The other mode hides both the disclaimer and the change-number button.
     */
    @Override
    public void setCreateAccountMode(boolean showDisclaimer) {
        if (showDisclaimer) {
            binding.submitButton.setText(R.string.security_code_create_account);
            showDisclaimer();
            if (!focusableViews.contains(binding.changeNumberButton)) {
                focusableViews.add(binding.changeNumberButton);
            }

        } else {
            binding.submitButton.setText(R.string.security_code_confirm);
            hideDisclaimer();
            binding.changeNumberButton.setVisibility(View.GONE);
        }
    }

    private void showDisclaimer() {
        String terms = getString(R.string.create_account_terms);
        String privacyPolicy = getString(R.string.create_account_privacy);
        // The terms and privacy strings are first inserted into the disclaimer text, and applySpan
        // then finds those same substrings to attach link spans with the configured URLs.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.security_code_create_account_disclaimer, terms, privacyPolicy));
        int textColorLink = ContextCompat.getColor(this, R.color.text_link);
        SpanUtils.applySpan(builder, terms, new SpanUtils.LinkSpan(appConfig.getTermsUrl(), textColorLink));
        SpanUtils.applySpan(builder, privacyPolicy, new SpanUtils.LinkSpan(appConfig.getPrivacyUrl(), textColorLink));
        // LinkMovementMethod is what lets link spans in a TextView respond to taps.
        binding.disclaimerText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.disclaimerText.setText(builder);
    }

    private void hideDisclaimer() {
        focusableViews.remove(binding.disclaimerText);
        binding.disclaimerText.setVisibility(View.GONE);
    }

    /**
     * Submit stays disabled until the input reports complete. Each text change checks this again,
     * and a complete pin is sent with false, just as a submit tap would send it.
     */
    @Override
    public void setupPinInput() {
        binding.submitButton.setEnabled(false);
        binding.pinInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                binding.submitButton.setEnabled(binding.pinInput.isComplete());
                // A complete pin is submitted right away
                if (binding.pinInput.isComplete()) {
                    presenter.verifyPin(binding.pinInput.getPin(), false);
                }
            }
        });
    }

    @Override
    public void showInvalidPinError() {
        AppDialog dialog = new AppDialog.DialogBuilder()
                .message(R.string.security_code_error_invalid_pin)
                .build();
        showDialogFragment(dialog, "dlg.error");
    }

    @Override
    public void onDialogButtonClicked(AppDialog dialog, int which) {
        // Only the success dialog finishes verification. Error dialogs, tagged "dlg.error", get no
        // action here.
        if ("dlg.success".equals(dialog.getTag())) {
            presenter.finishVerification();
        }
    }

    /**
     * Dismissing the success dialog also finishes verification, so leaving it without pressing the
     * button still completes the flow.
     */
    @Override
    public void onDialogDismissed(AppDialog dialog) {
        if ("dlg.success".equals(dialog.getTag())) {
            presenter.finishVerification();
        }
    }
}
