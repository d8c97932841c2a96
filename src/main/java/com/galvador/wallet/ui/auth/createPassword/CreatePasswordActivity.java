/*
 * Shows a create-password form with password and confirmation fields and hands submit, log-in and
 * guest top-up actions to the injected presenter, which drives the screen through the
 * CreatePasswordView callbacks. onCreate collects the views to animate, but the animator is given
 * them only when the presenter calls setupAnimations, so a banner added by showInfoBanner before
 * then is in that list. The presenter is started and stopped with onStart and onStop. The
 * snowflakes frame is kept in the animator across pause and resume.
 */
package com.galvador.wallet.ui.auth.createPassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import cd.CreatePasswordPresenter;
import cd.CreatePasswordView;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import dd.CreatePasswordModule;

import gk.InputUtils;
import gk.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import com.galvador.wallet.di.ActivityComponent;

import qb.ActivityCreatePasswordBinding;

import ra.FormValidation;

import sa.ClickTracker;

import com.galvador.wallet.ui.base.BaseActivity2;

import wc.LifecycleAwareAnimator;

public class CreatePasswordActivity extends BaseActivity2 implements CreatePasswordView, TextView.OnEditorActionListener {
    @javax.inject.Inject
    CreatePasswordPresenter presenter;
    @javax.inject.Inject
    LifecycleAwareAnimator animator;

    List<View> animatedViews = new ArrayList<>();
    private ActivityCreatePasswordBinding binding;

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // Done on the confirmation keyboard clicks the submit button, so it runs the same
        // onSubmitClicked path as a tap.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.binding.submitButton.performClick();
            return true;
        }
        return false;
    }

    @Override
    public void showInfoBanner() {
        this.binding.infoBanner.setVisibility(View.VISIBLE);
        this.animatedViews.add(this.binding.infoBanner);
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.presenter.start();
    }

    @Override
    protected void onStop() {
        // The presenter stops before super.onStop, mirroring how it starts after super.onStart.
        this.presenter.stop();
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Continue the animation just after the frame saved in onPause
        this.binding.snowflakesAnimation.setFrame(this.animator.getSavedFrame("snowflakes") + 2);
        // For example, a frame saved as 40 in onPause resumes here at 42.
        this.binding.snowflakesAnimation.resumeAnimation();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The frame is stored under the key "snowflakes", the same key onResume reads.
        this.animator.saveFrame("snowflakes", this.binding.snowflakesAnimation.getFrame());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        collectAnimatedViews();
        // The input filter is attached to the password field only; the confirmation field gets the
        // shared password configuration but no filter.
        ClickTracker.addFilter(this.binding.passwordInput, new SpanUtils.PasswordInputFilter());
        InputUtils.configurePasswordInput(binding.passwordInput);

        InputUtils.configurePasswordInput(binding.confirmPasswordInput);
        binding.confirmPasswordInput.setOnEditorActionListener(this);
        showGuestTopUpMessage();

        SpanUtils.setClickableText(
                binding.existingUserText,
                R.string.create_account_existing_user,
                R.string.log_in,
                this::startExistingUserFlow
        );
        this.binding.inputGroup.bind(this.binding.passwordInput, this.binding.submitButton, this.binding.confirmPasswordInput);
        this.binding.submitButton.setOnClickListener(this::onSubmitClicked);
        // The flag is false when the intent does not carry the extra.
        boolean isEmailChallenge = getIntent().getBooleanExtra("ex:is_email_challenge", false);
        this.presenter.init(isEmailChallenge);
    }

    @Override
    protected Toolbar getToolbar() {
        return this.binding.toolbarLayout.toolbar;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.createPasswordBuilder().module(new CreatePasswordModule(this)).build().inject(this);
    }

    @Override
    public FormView getFormView() {
        return this.binding.formView;
    }

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.CREATE_PASSWORD;
    }

    @Override
    public FormValidation getFormValidation() {
        // The confirmation validator gets the password text as it is when this method runs, so
        // each call compares against the current password; a FormValidation kept from an earlier
        // call compares against the old text.
        return new FormValidation.FormValidationBuilder()
                .add(
                        this.binding.passwordInput,
                        InputUtils.passwordValidator())
                .add(
                        this.binding.confirmPasswordInput,
                        InputUtils.confirmationValidator(ClickTracker.getText(this.binding.passwordInput))
                )
                .build();
    }

    @Override
    public void hideGuestTopUp() {
        this.binding.guestTopUpMessage.setVisibility(View.GONE);
        this.binding.guestTopUpDivider.setVisibility(View.GONE);
    }

    @Override
    public void showGuestTopUp() {
        binding.guestTopUpMessage.setVisibility(View.VISIBLE);
        final Animation reveal = AnimationUtils.loadAnimation(this, R.anim.move_up_and_reveal);
        // The offset equals the duration, so the reveal waits one full run before it starts. For
        // example, a 300 ms animation starts at 300 ms and ends at 600 ms.
        reveal.setStartOffset(reveal.getDuration());
        binding.guestTopUpMessage.startAnimation(reveal);
        binding.guestTopUpDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupAnimations() {
        animator.setupWithViews(animatedViews, binding.bubbleBackground, getLifecycle());
    }

    @Override
    public void animateOut(Runnable onAnimEndAction) {
        this.animator.runExitAnimation(onAnimEndAction);
    }

    private void startExistingUserFlow() {
        // The log-in link plays the exit animation first; the presenter hears about it only when
        // the animation ends.
        animator.runExitAnimation(this::onLogInRequested);
    }

    private void onLogInRequested() {
        presenter.onLogInClicked();
    }

    private void onSubmitClicked(View view) {
        presenter.submit(
                ClickTracker.getText(this.binding.passwordInput),
                ClickTracker.getText(this.binding.confirmPasswordInput)
        );
    }

    @Override
    public void showPasswordError(String errorMessage) {
        this.binding.passwordInput.requestFocus();
    }

    private void collectAnimatedViews() {
        // The views are added top to bottom, and setupAnimations hands this list to the animator.
        this.animatedViews.add(this.getToolbar());
        this.animatedViews.add(this.binding.title);
        this.animatedViews.add(this.binding.subtitle);
        this.animatedViews.add(this.binding.inputGroup);
        this.animatedViews.add(this.binding.submitButton);
        this.animatedViews.add(this.binding.existingUserText);
    }

    private void showGuestTopUpMessage() {
        final String removeOffer = this.getString(R.string.guest_top_up_message_link);
        // The link text is inserted into the template and the click span is then applied to that
        // substring. LinkMovementMethod is what lets the span receive taps.
        final CharSequence message = new SpannableStringBuilder(this.getString(R.string.guest_top_up_message_template, removeOffer));
        int spannableColor = ContextCompat.getColor(this, R.color.text_link);
        SpanUtils.applyLinkSpan(
                (SpannableStringBuilder) message,
                removeOffer,
                new SpanUtils.ClickableLinkSpan(presenter::onGuestTopUpClicked, spannableColor));
        this.binding.guestTopUpMessage.setMovementMethod(LinkMovementMethod.getInstance());
        this.binding.guestTopUpMessage.setText(message);
    }

    @Override
    public void updateVisibility(boolean showButtons, boolean showTopUp) {
        this.binding.topUpView.setVisibility(showTopUp ? View.VISIBLE : View.GONE);
        this.binding.snowflakesAnimation.setVisibility(showButtons ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 1 together with resultCode 100 tells the presenter of a log-in; any
        // other result goes to the base class.
        if (requestCode == 1 && resultCode == 100) {
            presenter.onLoggedIn();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is first offered to the animator, which plays the reverse animation once the enter
        // animation has finished. Only when it declines does the default back run.
        if (!animator.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
