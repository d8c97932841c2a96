/*
 * Sign-in screen taking an email and password, with optional fingerprint sign-in; each of its
 * inputs ends in a call on the injected LogInPresenter. Email, password and an auto-login flag can
 * arrive as intent extras at creation, in onNewIntent, or in a successful result for request code
 * 1. In each case applyIntentExtras fills the fields and may press the log-in button at once. The
 * presenter calls back through LogInView to show a payment-confirmation dialog, errors, the rooted
 * warning, seasonal effects or the biometric prompt, whose successful result goes back to the
 * presenter.
 */
package com.galvador.wallet.ui.auth.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import gk.InputUtils;
import gk.SpanUtils;
import gk.TextSpan;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import login.LogInPresenter;
import login.LogInView;

import logindi.LogInModule;

import core.android.lib.ui.dialog.AppDialog;

import com.galvador.wallet.di.ActivityComponent;

import databinding.ActivityLogInBinding;

import ra.FormValidation;

import sa.ClickTracker;

import com.galvador.wallet.ui.base.BaseActivity2;

import wc.LifecycleAwareAnimator;

public class LogInActivity extends BaseActivity2
        implements LogInView,
        TextView.OnEditorActionListener {

    private ActivityLogInBinding binding;

    @Inject
    LogInPresenter presenter;

    @Inject
    LifecycleAwareAnimator viewHelper;

    /**
     * Supplies the action behind the create-account link text and is used only in onCreate.
     */
    @Inject
    zb.Navigator navigator;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.SIGN_IN;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before super.onCreate, as with any activity theme change made at creation.
        setTheme(R.style.WalletAppTheme_NoActionBar_Translucent);
        super.onCreate(savedInstanceState);

        // keep the keyboard hidden on short screens
        final int screenHeight =
                getResources().getConfiguration().screenHeightDp;
        // The cut-off here is 650 dp: a 620 dp screen starts with the keyboard hidden, a 650 dp
        // one does not.
        final boolean isLowResolution = screenHeight < 650;
        if (isLowResolution) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        binding = ActivityLogInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.logInButton.setOnClickListener(this::onLogInClicked);
        // Applied after the log-in listener is set, because an auto-login extra clicks that button
        // and the click must reach onLogInClicked.
        applyIntentExtras(getIntent());
        // The password field is the last input, so Done there submits the form through
        // onEditorAction.
        binding.passwordInput.setOnEditorActionListener(this);

        SpanUtils.setLinkText(binding.createAccountText, R.string.log_in_new_user, R.string.log_in_create_account,
                navigator.createAccountAction());
        binding.rootedWarning.setText(new TextSpan(getString(R.string.rooted_device_warning)));

        bindFormViews();

        binding.fingerprintButton.setOnClickListener(this::onFingerprintLoginClicked);

        // Called once the views, listeners and intent extras are in place.
        presenter.init();
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void injectDependencies(final ActivityComponent activityComponent) {
        activityComponent.logInComponent()
                .module(new LogInModule(this))
                .build()
                .inject(this);
    }

    private void bindFormViews() {

        final List<View> views = Arrays.asList(
                binding.toolbarLayout.toolbar,
                binding.emailContainer,
                binding.passwordContainer,
                binding.logInButton,
                binding.fingerprintButton,
                binding.footerView
        );

        viewHelper.setupWithViews(views, binding.getRoot(), getLifecycle());
    }

    @Override
    public void showPaymentConfirmationRequired() {
        String thisMustcome = getString(R.string.error_de_pp_migration_payment_confirmation);
        // Shown as a plain alert with only the message text set, under the given tag.
        showDialog(new AppDialog.AlertDialogBuilder().setMessageText(thisMustcome).build(), "dlg.confirmation.required");
    }

    private
    @SuppressWarnings("unused")
    void onFingerprintLoginClicked(final View ignore) {

        // The email is read at tap time and captured by the lambda, so edits made during the exit
        // animation do not change what is sent.
        final String email = ClickTracker.textOf(binding.emailInput);
        viewHelper.runExitAnimation(() -> onFingerprintSucceeded(email));
    }

    @Override
    public FormValidation getFormValidation() {
        // Validates both fields on each call: the email with the email rule and the password with
        // the password rule.
        return new FormValidation.FormValidationBuilder()
                .add(binding.emailInput, InputUtils.emailValidator())
                .add(binding.passwordInput, InputUtils.passwordRule())
                .build();
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    private
    @SuppressWarnings("unused")
    void onLogInClicked(final View ignore) {

        final String email = ClickTracker.textOf(binding.emailInput);
        final String password = ClickTracker.textOf(binding.passwordInput);

        // The presenter receives the raw text of both fields; the validation rules are exposed
        // separately through getFormValidation.
        presenter.logIn(email, password);
    }

    private void onFingerprintSucceeded(final String email) {

        presenter.logInWithFingerprint(email);
    }

    @Override
    protected void onPause() {

        super.onPause();
        viewHelper.saveFrame("snowflakes", binding.snowflakes.getFrame());
    }

    @Override
    protected void onResume() {

        // Same restore as on the entry screen: a saved frame of 10 resumes at 12.
        binding.snowflakes.setFrame(viewHelper.getSavedFrame("snowflakes") + 2);
        binding.snowflakes.resumeAnimation();
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        if (viewHelper.handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onEditorAction(
            final TextView v, final int actionId, final KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.logInButton.performClick();
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(final Intent intent) {

        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        applyIntentExtras(intent);
    }

    @Override
    protected void onActivityResult(
            final int requestCode, final int resultCode, final Intent data) {

        // Only a result for request code 1 that is RESULT_OK and carries data refills the form; a
        // cancelled result or any other request goes to the superclass.
        if (requestCode == 1 &&
                resultCode == RESULT_OK &&
                data != null) {
            applyIntentExtras(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void applyIntentExtras(final Intent intent) {

        final String email = intent.getStringExtra("extra_email");

        binding.emailInput.setText(email);

        // The password is filled only when an email is present. With no email, both fields get
        // null text and focus goes to the email field; with an email and a password extra, both
        // fields are filled and the password field takes focus.
        binding.passwordInput.setText(email == null ? null : intent.getStringExtra("extra_password"));
        (email == null ? binding.emailInput : binding.passwordInput).requestFocus();

        // When extra_auto_login is true the button is clicked at once, so onLogInClicked sends
        // whatever the two fields now hold; a missing flag defaults to false.
        if (intent.getBooleanExtra("extra_auto_login", false)) {
            binding.logInButton.performClick();
        }
    }

    @Override
    public void showSeasonalEffects(final boolean showErrorInShakes, final boolean isRooted) {

        binding.decorationView.setVisibility(isRooted ? View.VISIBLE : View.GONE);
        binding.snowflakes.setVisibility(showErrorInShakes ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFingerprintError() {
        showErrorDialog(R.string.log_in_fingerprint_error, null);
    }

    @Override
    public void showRootedWarning() {
        binding.rootedWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBiometricPrompt(final BiometricPrompt.CryptoObject cryptoObject) {

        // The builder requires negative button text here, since device-credential fallback is not
        // enabled.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.log_in_fingerprint_title))
                .setDescription(getString(R.string.log_in_fingerprint_message))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();

        // The callbacks arrive on the main thread executor.
        new BiometricPrompt(
                this,
                ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // The callback already runs on the main executor, so runOnUiThread
                        // executes handleSuccess straight away rather than posting it.
                        runOnUiThread(() -> handleSuccess(result));
                    }

                    private void handleSuccess(final BiometricPrompt.AuthenticationResult result) {
                        // Only the crypto object from the result goes to the presenter; the
                        // failure and error callbacks are not overridden, so they keep the base
                        // callback's empty behaviour.
                        presenter.onBiometricAuthenticated(result.getCryptoObject());
                    }
                }

        ).authenticate(promptInfo, cryptoObject);
    }

    @Override
    public void hideKeyboard() {
        // getCurrentFocus is null when no view has focus, and in that case nothing is hidden.
        if (getCurrentFocus() != null) {
            ClickTracker.hideKeyboard(getCurrentFocus());
        }
    }
}
