package com.galvador.wallet.ui.changePassword;

import android.os.Bundle;
import android.view.View;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import fe.ChangePasswordPresenter;
import fe.ChangePasswordView;

import ge.ChangePasswordModule;

import gk.InputUtils;
import gk.SpanUtils;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import qb.ActivityChangePasswordBinding;

import ra.FormValidation;

import sa.ClickTracker;

import com.galvador.wallet.ui.base.BaseActivity;

/**
 * Screen for changing the password of a signed-in user. The current password must be entered along
 * with the new one.
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    @Inject
    ChangePasswordPresenter presenter;

    private ActivityChangePasswordBinding binding;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.CHANGE_PASSWORD;
    }

    @Override
    protected void injectDependencies(com.galvador.wallet.di.ActivityComponent component) {
        component.changePasswordComponent()
                .module(new ChangePasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ClickTracker.addListener(binding.newPasswordInput, new SpanUtils.FieldListener());
        ClickTracker.addListener(binding.confirmPasswordInput, new SpanUtils.FieldListener());
        InputUtils.setupPasswordField(binding.newPasswordInput);
        InputUtils.setupPasswordField(binding.confirmPasswordInput);

        binding.passwordRules.bind(binding.newPasswordInput, binding.submitButton, binding.confirmPasswordInput);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        // Only the current and new passwords are sent. The confirmation field takes part only in
        // validation.
        presenter.changePassword(ClickTracker.textOf(binding.currentPasswordInput),
                ClickTracker.textOf(binding.newPasswordInput));
    }

    @Override
    public void onHttpError(int statusCode, ResponseBody errorBody) {
        // 400: the current password was rejected
        if (statusCode == 400) {
            // The error is shown on the current password field. Every other status code goes to
            // the base activity's handling.
            SpanUtils.showFieldError(getFormView(), binding.currentPasswordInput, R.string.error_change_password_invalid);
        } else {
            super.onHttpError(statusCode, errorBody);
        }
    }

    @Override
    public FormValidation getFormValidation() {
        // The text to match is read from the new password field when this builder is built, not
        // when the rule is evaluated.
        return new FormValidation.FormValidationBuilder()
                .first(binding.currentPasswordInput, InputUtils.required())
                .add(binding.newPasswordInput, InputUtils.passwordRule())
                .add(binding.confirmPasswordInput, InputUtils.matchesRule(ClickTracker.textOf(binding.newPasswordInput)))
                .build();
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }
}
