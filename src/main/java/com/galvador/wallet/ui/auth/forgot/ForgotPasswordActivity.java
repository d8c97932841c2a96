/*
 * Screen for requesting a password reset by email: it fills the email field from the launching
 * intent's "extra_email_address" extra, and the reset and resend buttons pass that field's text to
 * the injected presenter. The presenter calls back through the ForgotPasswordView methods, which
 * give it the email validation rule, the form view and a hideViews hook that runs the helper's
 * exit animation. Both injected fields are used from onCreate onward, so injection has to have run
 * by then.
 */
package com.galvador.wallet.ui.auth.forgot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.analytics.WalletScreen;

import forgotpassword.ForgotPasswordPresenter;
import forgotpassword.ForgotPasswordView;

import forgotpassworddi.ForgotPasswordModule;

import gk.InputUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import databinding.ActivityForgotPasswordBinding;

import com.galvador.wallet.di.ActivityComponent;

import ra.FormValidation;

import sa.ClickTracker;

import com.galvador.wallet.ui.base.BaseActivity2;

import wc.LifecycleAwareAnimator;

public class ForgotPasswordActivity extends BaseActivity2
        implements ForgotPasswordView,
        TextView.OnEditorActionListener {

    private ActivityForgotPasswordBinding binding;

    @Inject
    ForgotPasswordPresenter presenter;

    @Inject
    LifecycleAwareAnimator viewHelper;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.FORGOT_PASSWORD;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // keep the keyboard hidden on short screens
        final int screenHeight =
                getResources().getConfiguration().screenHeightDp;
        // The check is in dp: a configuration height of 560 hides the keyboard at start, while 600
        // or more leaves the default soft input behaviour.
        final boolean isLowResolution = screenHeight < 600;
        if (isLowResolution) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.emailInput.setText(getIntent().getStringExtra("extra_email_address"));
        // Selecting the prefilled address lets the user overwrite it by typing; with no extra the
        // field gets null text and the selection is empty.
        binding.emailInput.selectAll();
        // Routes the keyboard's Done key through onEditorAction so that it acts like a tap on the
        // reset button.
        binding.emailInput.setOnEditorActionListener(this);

        binding.resetButton.setOnClickListener(this::onResetClicked);
        binding.resendButton.setOnClickListener(this::onResendClicked);

        // Runs after setContentView because it reads views from the inflated binding.
        bindFormViews();
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void injectDependencies(ActivityComponent activityComponent) {
        activityComponent.forgotPasswordComponent()
                .module(new ForgotPasswordModule(this))
                .build()
                .inject(this);
    }

    private void bindFormViews() {

        final List<View> views = Arrays.asList(
                binding.toolbarLayout.toolbar,
                binding.titleText,
                binding.messageText,
                binding.resetButton,
                binding.resendButton
        );

        // The listed views and the form view go to the helper along with the lifecycle; the same
        // helper later serves hideViews and onBackPressed.
        viewHelper.setupWithViews(views, getFormView(), getLifecycle());
    }

    @Override
    public FormValidation getFormValidation() {
        // Builds a new validator on each call, covering only the email field with the email rule.
        return new FormValidation.FormValidationBuilder()
                .add(binding.emailInput, InputUtils.emailValidator())
                .build();
    }

    @Override
    public FormView getFormView() {
        return binding.formView;
    }

    @Override
    public void hideViews(final Runnable didHide) {
        // didHide is passed straight to the exit animation, so when the caller's follow-up step
        // runs is left to the helper.
        viewHelper.runExitAnimation(didHide);
    }

    @Override
    public void onBackPressed() {

        // A true result from the helper consumes the back press; only a false result lets the
        // activity's default back handling run.
        if (viewHelper.handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    private
    @SuppressWarnings("unused")
    void onResetClicked(final View ignore) {

        // Reads the field text at click time, including when the click comes from performClick in
        // onEditorAction.
        presenter.resetPassword(ClickTracker.textOf(binding.emailInput));
    }

    private
    @SuppressWarnings("unused")
    void onResendClicked(final View ignore) {

        presenter.resendEmail(ClickTracker.textOf(binding.emailInput));
    }

    @Override
    public boolean onEditorAction(
            final TextView v, final int actionId, final KeyEvent event) {

        // Only the Done action is consumed by returning true; other actions return false so the
        // default editor handling still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.resetButton.performClick();
            return true;
        }
        return false;
    }
}
