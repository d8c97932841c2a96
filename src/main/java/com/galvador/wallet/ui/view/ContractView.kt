/*
 * Renders one payment method as a row: a title filled by the injected TitleProvider, a styled
 * description built from the method's type and validity flags, an optional action text or next
 * arrow, and a bottom delimiter. Construction injects dependencies, reads the CPA enabled flag
 * from the configuration, and applies the XML attributes; setContract then binds a PaymentMethod.
 * The description is a SpannableStringBuilder whose parts are joined by the spaced dash, and
 * warning parts are bold and coloured text_alert. The action text and the next arrow hide each
 * other, so whichever setter runs last decides which one shows.
 */
package com.galvador.wallet.ui.view

import payment.PaymentExpiryChecker
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galvador.android.payments.api.PaymentMethod
import com.galvador.wallet.R
import com.galvador.wallet.WalletApp
import com.galvador.wallet.api.model.Configuration
import db.BillingAddressValidator
import util.CardLabels
import config.ConfigurationManager
import databinding.ContractViewBinding
import titles.TitleProvider
import common.hasText
import javax.inject.Inject

class ContractView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    @Inject
    lateinit var titleProvider: TitleProvider

    @Inject
    lateinit var configurationManager: ConfigurationManager

    private val binding = ContractViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Defaults to true and stays true in the layout editor; otherwise readAttributes copies the
     * CPA config flag, which gates the primary label in buildDescription.
     */
    private var cpaEnabled = true


    init {
        readAttributes(attrs)
    }

    fun setDisabledAppearance(disabled: Boolean) {
        // Fades only the title and description to 40% opacity; the action text, arrow and
        // delimiter keep full opacity.
        binding.ttvTitle.alpha = if (disabled) 0.4f else 1.0f
        binding.ttvDescription.alpha = if (disabled) 0.4f else 1.0f
    }

    fun setActionNextVisible(visible: Boolean) {
        // Hides the action text even when visible is false, so calling this with false leaves
        // neither the action text nor the arrow shown.
        binding.ttvAction.visibility = View.GONE
        binding.ivActionNext.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setDelimiterVisible(visible: Boolean) {
        binding.vDelimiter.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActive(active: Boolean) {
    }

    fun getTitle(): CharSequence {
        return binding.ttvTitle.text
    }

    private fun readAttributes(attrs: AttributeSet?) {
        // The layout editor has no WalletApp, so injection and the config read are skipped there,
        // and titleProvider and configurationManager stay unset in that mode.
        if (!isInEditMode) {
            (context.applicationContext as WalletApp).appComponent.viewComponent()
                .inject(this)
            val cpaConfig = Configuration.getCpaConfig(configurationManager.configuration)
            cpaEnabled = cpaConfig.isEnabled
        }

        // Attributes are read by index into R.styleable.ContractView: 0 is the action text, 1
        // the next arrow, 2 the delimiter. Those indices must follow the order of that array.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ContractView)

        setDelimiterVisible(a.getBoolean(2, true))

        // Runs before the next-arrow check. updateActionText hides the arrow, then
        // setActionNextVisible(true) hides the action text, so when both attributes are set the
        // arrow is what shows.
        updateActionText(a.getString(0) ?: "")
        if (a.getBoolean(1, false)) {
            setActionNextVisible(true)
        }

        a.recycle()
    }

    fun setContract(contract: PaymentMethod) {
        titleProvider.titleFor(contract).into(binding.ttvTitle)
        binding.ttvDescription.text = buildDescription(contract)
    }

    fun setActionText(@StringRes actionRes: Int) {
        updateActionText(context.getString(actionRes))
    }

    private fun updateActionText(text: String) {
        binding.ivActionNext.visibility = View.GONE
        // hasText decides visibility, but the text is assigned either way, so a hidden label still
        // holds the last value.
        binding.ttvAction.visibility = if (text.hasText) View.VISIBLE else View.GONE
        binding.ttvAction.text = text
    }

    /**
     * The span covers the whole string from 0 to its length with exclusive bounds, so text later
     * inserted at either edge is not styled.
     */
    private fun createBoldText(@StringRes stringId: Int): SpannableString {
        val spannableString = SpannableString(context.getString(stringId))
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), 0,
            context.getString(stringId).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun createAlertText(@StringRes stringId: Int): SpannableString {
        val spannableString = createBoldText(stringId)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_alert)),
            0,
            context.getString(stringId).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun createPrimaryText(@StringRes stringId: Int): SpannableString {
        val spannableString = createBoldText(stringId)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)),
            0,
            context.getString(stringId).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Each part is appended only after checking whether the builder is non-empty, so a divider
     * appears only between parts and never first. Example: with CPA enabled, a primary card whose
     * only failing check is isExpired gives payment_primary, divider, the card label, divider,
     * payment_methods_expired.
     */
    private fun buildDescription(paymentMethod: PaymentMethod): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val dividerText = context.getString(R.string.spaced_dash)
        if (cpaEnabled && paymentMethod.isPrimary) {
            spannableStringBuilder.append(createPrimaryText(R.string.payment_primary))
        }
        // Types other than the five listed add nothing here, so such a method shows only its flag
        // and alert parts.
        when (paymentMethod.type) {
            "paypal" -> {
                if (spannableStringBuilder.isNotEmpty()) {
                    spannableStringBuilder.append(dividerText)
                }
                spannableStringBuilder.append(context.getString(R.string.paypal))
            }

            "card" -> {
                if (spannableStringBuilder.isNotEmpty()) {
                    spannableStringBuilder.append(dividerText)
                }
                spannableStringBuilder.append(CardLabels.label(paymentMethod.cardBrand, context))
            }

            "sepa" -> {
                if (spannableStringBuilder.isNotEmpty()) {
                    spannableStringBuilder.append(dividerText)
                }
                spannableStringBuilder.append(context.getString(R.string.sepa))
            }

            "sofort" -> {
                if (spannableStringBuilder.isNotEmpty()) {
                    spannableStringBuilder.append(dividerText)
                }
                spannableStringBuilder.append(context.getString(R.string.sofort))
            }

            "ideal" -> {
                if (spannableStringBuilder.isNotEmpty()) {
                    spannableStringBuilder.append(dividerText)
                }
                spannableStringBuilder.append(context.getString(R.string.ideal))
            }
        }


        // The checks below run in a fixed order and do not exclude each other, so one method can
        // collect several parts.
        if (!paymentMethod.isValidForOneClick) {
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(dividerText)
            }
            spannableStringBuilder.append(createBoldText(R.string.payment_not_valid_for_one_click))
        }
        if (!paymentMethod.isValidForRecurring) {
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(dividerText)
            }
            spannableStringBuilder.append(createBoldText(R.string.payment_methods_not_valid_for_recurring))
        }
        // The billing-address check applies only to card methods.
        if (paymentMethod.type == "card" && !BillingAddressValidator.isValid(paymentMethod.billingAddress)) {
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(dividerText)
            }
            spannableStringBuilder.append(createAlertText(R.string.payment_methods_update_billing_address))
        }

        // If the payment method is not valid for recurring, the user should update the payment method
        if (!paymentMethod.isValidForRecurring) {
            // This is the second part added for the same flag, so a method not valid for recurring
            // shows both the bold notice above and this alert-coloured prompt.
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(dividerText)
            }
            spannableStringBuilder.append(createAlertText(R.string.payment_methods_update_required))
        }

        // Expiring and expired are checked separately, so if PaymentExpiryChecker reports both,
        // both alerts appear.
        if (PaymentExpiryChecker.isExpiring(paymentMethod)) {
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(dividerText)
            }
            spannableStringBuilder.append(createAlertText(R.string.payment_methods_expiring))
        }

        if (PaymentExpiryChecker.isExpired(paymentMethod)) {
            if (spannableStringBuilder.isNotEmpty()) {
                spannableStringBuilder.append(dividerText)
            }
            spannableStringBuilder.append(createAlertText(R.string.payment_methods_expired))
        }
        return spannableStringBuilder
    }
}
