/*
 * Shows a confirmation screen for plan and bolt-on changes and hands the outcome back to the
 * caller as an activity result. onCreate wires the two buttons and two checkboxes. It then sets
 * the title and message from the integer confirmation type extra and builds the clickable terms
 * text, using a four-link German variant when the country extra is "DE". Each checkbox click
 * re-evaluates the confirm button. Every result, OK or cancelled, carries the received
 * confirmation type back so the caller can tell which request was answered.
 */
package com.galvador.wallet.ui.planUpgrade.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvador.wallet.R;

import gk.SpanUtils;

import com.galvador.wallet.di.ActivityComponent;

import qb.ConfirmationDialogBinding;

import com.galvador.wallet.ui.base.BaseAnalyticsActivity;

public class BundleManagementConfirmationActivity extends BaseAnalyticsActivity {

    /**
     * Inflated in onCreate; every click handler and text setup method reads its views through it.
     */
    private ConfirmationDialogBinding binding;

    /**
     * Filled by component.inject in injectDependencies; the link handlers use it to open the
     * policy pages.
     */
    @javax.inject.Inject
    zb.Navigator navigator;

    @Override
    protected void injectDependencies(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ConfirmationDialogBinding.inflate(getLayoutInflater());
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.firstCheckBox.setOnClickListener(this::onFirstCheckChanged);
        binding.secondCheckBox.setOnClickListener(this::onSecondCheckChanged);

        setContentView(binding.getRoot());
        enableHomeUp();
        applyDialogTexts();
        setupTermsText();
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_CANCELED with the type extra, so the caller gets the type back
        // even when the user leaves without tapping either button.
        setResult(RESULT_CANCELED, buildResultIntent());
        super.onBackPressed();
    }

    /**
     * Reads the type from the launching intent and returns -1 when the intent or the extra is
     * absent; applyDialogTexts sends -1 to its default case.
     */
    private int getConfirmationType() {
        if (getIntent() != null) {
            return getIntent().getIntExtra("extra_confirmation_type", -1);
        }

        return -1;
    }

    /**
     * Puts the type into a new intent under the same key it arrived with, so type 2 sent in comes
     * back as type 2.
     */
    private Intent buildResultIntent() {
        final Intent intent = new Intent();

        intent.putExtra("extra_confirmation_type", getConfirmationType());

        return intent;
    }

    private void onConfirmClicked(View v) {
        // Uses finish() rather than onBackPressed, because onBackPressed would replace this OK
        // result with RESULT_CANCELED.
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    private void onCancelClicked(View v) {
        setResult(RESULT_CANCELED, buildResultIntent());
        // Delegates to onBackPressed, which sets RESULT_CANCELED again with the same extra before
        // closing the screen.
        onBackPressed();
    }

    private void onFirstCheckChanged(View v) {
        // Both checkbox handlers compute the same condition, so ticking the boxes in either order
        // enables confirm once both are checked, and unticking either one disables it again.
        binding.confirmButton.setEnabled(binding.firstCheckBox.isChecked() && binding.secondCheckBox.isChecked());
    }

    private void onSecondCheckChanged(View v) {
        binding.confirmButton.setEnabled(binding.firstCheckBox.isChecked() && binding.secondCheckBox.isChecked());
    }

    private void onGeneralTermsClicked() {
        navigator.openTermsAndConditions();
    }

    private void onPrivacyPolicyClicked() {
        navigator.openPrivacyPolicy();
    }

    private void onRefundPolicyClicked() {
        navigator.openRefundPolicy();
    }

    /**
     * The description and T&C links in the German text open terms and conditions, just as the
     * general terms link does.
     */
    private void onDescriptionClicked() {
        navigator.openTermsAndConditions();
    }

    private void onTncClicked() {
        navigator.openTermsAndConditions();
    }

    private void setupTermsText() {
        // A null intent or a missing extra gives null, and "DE".equals(null) is false, so that
        // case falls to the generic single-link text.
        String country = getIntent() == null ? null : getIntent().getStringExtra("extra_confirmation_country");
        if ("DE".equals(country)) {
            setupGermanTermsLinks();
        } else {
            setupTermsLinks();
        }
    }

    private void enableHomeUp() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    // подписи в зависимости от типа
    private void applyDialogTexts() {
        // Types 0 and 1 keep the change-plan title, and types 2 to 4 switch to the bolt-on title,
        // each with its own message. Any other value, including -1 from a missing extra, leaves
        // both at -1, so neither is applied; for example, type 5 keeps the layout's message text
        // and the existing title.
        final int confirmationType = getConfirmationType();
        int title = R.string.confirmation_dialog_title_change_plan;
        int message = -1;

        switch (confirmationType) {
            case 0:
                message = R.string.confirmation_dialog_message_change_plan;
                break;
            case 1:
                message = R.string.confirmation_dialog_message_cancel_change_plan;
                break;
            case 2:
                message = R.string.confirmation_dialog_message_enable_bolton;
                title = R.string.confirmation_dialog_title_change_bolton;
                break;
            case 3:
                message = R.string.confirmation_dialog_message_disable_bolton;
                title = R.string.confirmation_dialog_title_change_bolton;
                break;
            case 4:
                message = R.string.confirmation_dialog_message_cancel_disabling_bolton;
                title = R.string.confirmation_dialog_title_change_bolton;
                break;
            default:
                title = -1;
                break;
        }

        // -1 marks "no resource". The null check covers screens whose theme has no action bar.
        if (title != -1 && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        if (message != -1) {
            binding.messageText.setText(message);
        }
    }

    private void setupTermsLinks() {
        final String termsLabel = getString(R.string.confirmation_dialog_terms_and_conditions);
        // The label is substituted into the sentence format, so the same label string can then be
        // found inside the built text and given the link handler and colour.
        final SpannableStringBuilder spannableString =
                new SpannableStringBuilder(getString(R.string.confirmation_dialog_confirm_terms_and_condition, termsLabel));

        final int color = ContextCompat.getColor(this, R.color.text_link);

        SpanUtils.setLinkSpan(spannableString, termsLabel,
                          new SpanUtils.LinkSpan(this::onGeneralTermsClicked, color));
        // LinkMovementMethod makes clickable spans in the checkbox text react to taps; without it
        // the links would be drawn but would not respond.
        binding.firstCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        binding.firstCheckBox.setText(spannableString);
    }

    private void setupGermanTermsLinks() {
        final String privacyPolicy = getString(R.string.confirmation_dialog_de_pp);
        final String refundPolicy = getString(R.string.confirmation_dialog_de_rp);
        final String describeLabel = getString(R.string.confirmation_dialog_de_desc);
        final String tncLabel = getString(R.string.confirmation_dialog_de_tnc);
        // The four labels go into one format string in the order privacy policy, refund policy,
        // description, T&C. Each label is then passed with its own handler and the shared link
        // colour.
        final SpannableStringBuilder spannableString =
                new SpannableStringBuilder(getString(R.string.confirmation_dialog_de_terms_and_conditions, privacyPolicy,
                                                     refundPolicy, describeLabel,
                                                     tncLabel));

        final int color = ContextCompat.getColor(this, R.color.text_link);

        SpanUtils.setLinkSpan(spannableString, privacyPolicy,
                          new SpanUtils.LinkSpan(this::onPrivacyPolicyClicked, color));
        SpanUtils.setLinkSpan(spannableString, refundPolicy,
                          new SpanUtils.LinkSpan(this::onRefundPolicyClicked, color));
        SpanUtils.setLinkSpan(spannableString, describeLabel,
                          new SpanUtils.LinkSpan(this::onDescriptionClicked, color));
        SpanUtils.setLinkSpan(spannableString, tncLabel,
                          new SpanUtils.LinkSpan(this::onTncClicked, color));
        binding.firstCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        binding.firstCheckBox.setText(spannableString);
    }
}
