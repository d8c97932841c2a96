/*
 * Entry screen offering sign in, guest mode or account creation, where each button first runs the
 * shared helper's exit animation and then the matching presenter action. The presenter is
 * initialised at the end of onCreate and started and stopped with the activity's visible lifetime.
 * It drives the screen through the HaveAccountView callbacks: a rooted-device warning, a guest
 * top-up message with a tappable link, and seasonal effects. The snowflakes animation position is
 * kept in the helper under the "snowflakes" key, saved in onPause and restored in onResume.
 */
package com.galvador.wallet.ui.auth.haveAccount;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.galvador.android.analytics.AnalyticsScreen;
import com.galvador.wallet.R;
import com.galvador.wallet.analytics.WalletScreen;

import gk.SpanUtils;
import gk.TextSpan;

import haveaccount.HaveAccountPresenter;
import haveaccount.HaveAccountView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import haveaccountdi.HaveAccountModule;

import com.galvador.wallet.di.ActivityComponent;

import databinding.ActivityDoYouHaveAccountBinding;

import sa.ClickTracker;

import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

import wc.LifecycleAwareAnimator;

public class DoYouHaveAccountActivity extends BaseAnalyticsActivity implements HaveAccountView {

    private ActivityDoYouHaveAccountBinding binding;

    @Inject
    HaveAccountPresenter presenter;

    @Inject
    LifecycleAwareAnimator viewHelper;

    @Override
    protected AnalyticsScreen getAnalyticsScreen() {
        return WalletScreen.DO_YOU_HAVE_ACCOUNT;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // The theme is set before super.onCreate so that it is in place before any view of this
        // activity is inflated.
        setTheme(R.style.WalletAppTheme_NoActionBar_Translucent);
        super.onCreate(savedInstanceState);

        binding = ActivityDoYouHaveAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rootedWarning.setText(new TextSpan(getString(R.string.rooted_device_warning)));

        bindFormViews();

        binding.signInButton.setOnClickListener(this::onSignInClicked);
        binding.guestButton.setOnClickListener(this::onGuestClicked);
        binding.createAccountButton.setOnClickListener(this::onCreateAccountClicked);
        // Runs last, after the binding and click listeners exist, so any view callback the
        // presenter makes during init finds them ready.
        presenter.init();
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbarLayout.toolbar;
    }

    @Override
    protected void injectDependencies(final ActivityComponent activityComponent) {
        activityComponent.haveAccountComponent()
                .module(new HaveAccountModule(this))
                .build()
                .inject(this);
    }

    private void bindFormViews() {

        final List<View> views = Arrays.asList(
                binding.toolbarLayout.toolbar,
                binding.headerView,
                binding.titleText,
                binding.signInButton,
                binding.guestButton,
                binding.createAccountButton,
                binding.footerView
        );

        // Here the root view is passed as the container, not a form view.
        viewHelper.setupWithViews(views, binding.getRoot(), getLifecycle());
    }

    @Override
    public void onBackPressed() {

        if (viewHelper.handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    private
    @SuppressWarnings("unused")
    void onCreateAccountClicked(final View ignore) {

        // The presenter method is handed over as a callback rather than called here, so when it
        // runs depends on the exit animation.
        viewHelper.runExitAnimation(presenter::createAccount);
    }

    private
    @SuppressWarnings("unused")
    void onSignInClicked(final View ignore) {

        viewHelper.runExitAnimation(presenter::signIn);
    }

    private
    @SuppressWarnings("unused")
    void onGuestClicked(final View ignore) {

        viewHelper.runExitAnimation(presenter::continueAsGuest);
    }

    @Override
    protected void onStart() {

        super.onStart();
        // The presenter starts after super.onStart and stops before super.onStop, so it is only
        // active between those two calls.
        presenter.start();
    }

    @Override
    protected void onStop() {

        presenter.stop();
        super.onStop();
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Stores the current frame under the "snowflakes" key for onResume to read back.
        viewHelper.saveFrame("snowflakes", binding.snowflakes.getFrame());
    }

    @Override
    protected void onResume() {

        // Restores from the saved frame plus 2, so a saved frame of 40 resumes at 42. This happens
        // before super.onResume.
        binding.snowflakes.setFrame(viewHelper.getSavedFrame("snowflakes") + 2);
        binding.snowflakes.resumeAnimation();
        super.onResume();
    }

    @Override
    public void showRootedWarning() {
        binding.rootedWarning.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGuestTopUpMessage() {

        // The link text is built before the view becomes visible and starts animating, so the
        // message never shows without its link.
        setupTermsLink();

        binding.guestTopUpMessage.setVisibility(View.VISIBLE);

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.move_up_and_reveal);
        // Using the duration as the start offset delays the reveal by one full run: a 300 ms
        // animation starts after 300 ms and ends at 600 ms.
        animation.setStartOffset(animation.getDuration());
        binding.guestTopUpMessage.startAnimation(animation);
    }

    private void setupTermsLink() {

        final String link = getString(R.string.guest_top_up_message_link);
        // The link string is substituted into the template, and the same link string is later
        // passed with the built text to setLinkSpan.
        final String formattedString = getString(R.string.guest_top_up_message_template, link);

        final SpannableStringBuilder text = new SpannableStringBuilder(formattedString);

        final int linkColour = ContextCompat.getColor(this, R.color.text_link);
        final SpanUtils.LinkSpan linkSpan = new SpanUtils.LinkSpan(linkColour) {
            @Override
            public void onClick(final View view) {
                // The tap is reported to the click tracker before the presenter opens the guest
                // top-up flow.
                ClickTracker.track(view);
                presenter.openGuestTopUp();
            }
        };

        SpanUtils.setLinkSpan(text, link, linkSpan);

        // LinkMovementMethod lets the TextView pass taps on clickable spans to their onClick;
        // setting only the text would leave the link inert.
        binding.guestTopUpMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.guestTopUpMessage.setText(text);
    }

    @Override
    public void hideGuestTopUpMessage() {
        binding.guestTopUpMessage.setVisibility(View.GONE);
    }

    @Override
    public void showSeasonalEffects(final boolean showErrorInShakes, final boolean isRooted) {

        binding.decorationView.setVisibility(isRooted ? View.VISIBLE : View.GONE);
        binding.snowflakes.setVisibility(showErrorInShakes ? View.VISIBLE : View.GONE);
    }
}
