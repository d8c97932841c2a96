/*
 * Shows a consent screen for a payment method and returns the user's choice to the caller. The
 * caller passes an integer type under "ex.consent.type". Type 1 gets an info panel, a toolbar
 * title and its own texts. Any other type hides both and puts a tappable terms link into the
 * checkbox label. Checking the box enables the complete button, which finishes with RESULT_OK and
 * the same type sent back.
 */
package com.galvador.wallet.ui.payment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galvador.wallet.R
import gk.SpanUtils
import kotlin.LazyThreadSafetyMode
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityPaymentConsentBinding
import com.galvador.wallet.ui.base.BaseActivity

class PaymentConsentActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPaymentConsentBinding.inflate(layoutInflater) }

    /**
     * Runs on every check change, so unchecking disables the button again. Before the first
     * toggle, the button's state comes from the layout.
     */
    private fun onConsentToggled(button: CompoundButton, checked: Boolean) {
        binding.completeButton.isEnabled = checked
    }

    private fun onCompleteClicked(type: Int, view: View) {
        // The type goes back under the key it was read from, so the caller can tell which consent
        // was given.
        setResult(RESULT_OK, Intent().putExtra("ex.consent.type", type))
        finish()
    }

    private fun setupForPaymentType(type: Int) {
        // Only the exact value 1 picks this branch. A missing extra reads as 0 and gets the else
        // branch.
        if (type == 1) {
            binding.toolbar.title = getString(R.string.consent_payment_sofort_info_title)
            binding.descriptionText.text =
                getString(R.string.consent_payment_info_description, getString(R.string.sofort))
            binding.completeButton.text =
                getString(R.string.consent_payment_complete, getString(R.string.klarna))
            binding.infoView.isVisible = true
            binding.toolbar.isVisible = true
            binding.consentCheckBox.text = getString(R.string.consent_payment_sofort_consent)
        } else {
            binding.completeButton.text =
                getString(R.string.consent_payment_complete, getString(R.string.paypal))
            binding.infoView.isVisible = false
            binding.toolbar.isVisible = false

            val terms = getString(R.string.main_nav_terms_and_conditions)
            val text = getString(R.string.consent_payment_paypal_consent, terms)
            binding.consentCheckBox.apply {
                // A TextView needs LinkMovementMethod for a clickable span to receive taps;
                // without it the terms text would show as a link but do nothing.
                movementMethod = LinkMovementMethod.getInstance()
                this.text = SpannableStringBuilder(text).apply {
                    // Only the terms substring inside the full label gets the link span. Tapping
                    // it calls onTermsLinkClicked, and the span is drawn in the text_link colour.
                    SpanUtils.setSpan(
                        this,
                        terms,
                        SpanUtils.LinkSpan(
                            { onTermsLinkClicked() },
                            ContextCompat.getColor(this@PaymentConsentActivity, R.color.text_link)
                        )
                    )
                }
            }
        }
    }

    private fun onTermsLinkClicked() {
        navigator.openTermsAndConditions(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A null intent and a missing extra both end up as 0.
        val type = intent?.getIntExtra("ex.consent.type", 0) ?: 0
        setupForPaymentType(type)

        binding.consentCheckBox.setOnCheckedChangeListener(this::onConsentToggled)
        // The lambda captures the type read above, so the result always matches the layout that
        // was set up.
        binding.completeButton.setOnClickListener { v -> onCompleteClicked(type, v) }
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    companion object
}
