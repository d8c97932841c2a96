package com.galvador.wallet.ui.auth.reset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import gk.SpanUtils;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import gk.InputUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import md.ResetPasswordPresenter;
import md.ResetPasswordView;

import nd.ResetPasswordModule;

import qb.ActivityResetPasswordBinding;

import sa.ClickTracker;

import ra.FormValidation;

import com.galvador.wallet.ui.base.BaseActivity2;

import wc.LifecycleAwareAnimator;

/**
 * Screen for setting a new password with a reset code. The account email comes only from the
 * "extra_email_address" intent extra and is never typed by the user.
 */
public class ResetPasswordActivity extends BaseActivity2 implements TextView.OnEditorActionListener, ResetPasswordView {

    @Inject
    LifecycleAwareAnimator formController;
    @Inject
    ResetPasswordPresenter presenter;

    private ActivityResetPasswordBinding binding;
    private String email;

    @Override
    protected void injectDependencies(com.galvador.wallet.di.ActivityComponent component) {
        component.resetPasswordComponent()
                .module(new ResetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public void onBackPressed() {
        // The form controller gets the chance to consume the back press first
        if (!formController.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        email = getIntent().getStringExtra("extra_email_address");
        showEmailInLabel(email);

        ClickTracker.addListener(binding.newPasswordInput, new SpanUtils.FieldListener());
        ClickTracker.addListener(binding.confirmPasswordInput, new SpanUtils.FieldListener());
        InputUtils.setupPasswordField(binding.newPasswordInput);
        InputUtils.setupPasswordField(binding.confirmPasswordInput);

        // The reset code extra is optional. When it is present, the code field is already filled,
        // so focus moves straight to the new password field.
        String resetCode = getIntent().getStringExtra("extra_reset_code");
        if (!TextUtils.isEmpty(resetCode)) {
            binding.resetCodeInput.setText(resetCode);
            binding.newPasswordInput.requestFocus();
        }

        binding.passwordRules.bind(binding.newPasswordInput, binding.submitButton, binding.confirmPasswordInput);
        binding.confirmPasswordInput.setOnEditorActionListener(this);

        setupFormValidation();

        binding.submitButton.setOnClickListener(this::submitNewPassword);
        binding.cancelButton.setOnClickListener(this::cancel);
        binding.resendButton.setOnClickListener(this::resendCode);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard goes through the submit button's click listener, so the keyboard
        // and the button submit the same way. Other actions return false, so their default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.submitButton.performClick();
            return true;
        }
        return false;
    }

    private void setupFormValidation() {
        List<View> views = Arrays.asList(binding.emailLabel,
                binding.resetCodeLayout,
                binding.newPasswordLayout,
                binding.confirmPasswordLayout,
                binding.passwordRules,
                binding.submitButton,
                binding.resendButton,
                binding.cancelButton);
        // The form controller is set up with these views, the form view and the activity
        // lifecycle.
        formController.setup(views, getFormView(), getLifecycle());
    }

    private void showEmailInLabel(String email) {
        String message = getString(R.string.password_reset_label_template, email);
        int startEmail = message.indexOf(email);
        binding.emailLabel.setText(startEmail >= 0 ?
                SpanUtils.highlight(message, startEmail, startEmail + email.length())
                : message);
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.RESET_PASSWORD;
    }

    @Override
    public FormValidation getFormValidation() {
        // The reset code is checked first, then the password rule, then the confirmation. The text
        // to match is read from the new password field when this builder runs, so a rule built
        // earlier still holds the old text.
        return new FormValidation.FormValidationBuilder()
                .first(binding.resetCodeInput, InputUtils.required())
                .add(binding.newPasswordInput, InputUtils.passwordRule())
                .add(binding.confirmPasswordInput, InputUtils.matchesRule(ClickTracker.textOf(binding.newPasswordInput)))
                .build();
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public void goBack() {
        onBackPressed();
    }
    @Override
    public void onResetCodeResent() {
        Toast.makeText(this, R.string.password_reset_code_resend_success, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showSuccess(Runnable successAction) {
        formController.playSuccess(successAction);
    }
    private void submitNewPassword(View v) {
        // The email sent is the one from the intent, not a field value. The confirmation field is
        // not sent because it only feeds validation.
        presenter.resetPassword(email,
                ClickTracker.textOf(binding.resetCodeInput),
                ClickTracker.textOf(binding.newPasswordInput));
    }

    private void cancel(View v) {
        presenter.cancel();
    }

    private void resendCode(View v) {
        presenter.resendCode(email);
    }

}
