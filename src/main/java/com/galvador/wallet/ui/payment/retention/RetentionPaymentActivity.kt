/*
 * Renders the amounts of a MigrationPayment and relays the user's Continue and dialog actions to
 * the injected presenter. onCreate sets up the views first and then hands the intent payment,
 * possibly null, to the presenter. From then on the presenter drives the screen through
 * showPaymentInfo, showProcessingDialog, showSuccess and showApiError. The presenter hears about
 * the dialog outcomes through onDismissed, and onDestroy detaches it. Every amount goes through
 * PostPaidConfiguratorUtil.formatPrice, and showPaymentInfo builds each price row by its own show
 * function, hiding rows whose amounts are zero.
 */
package com.galvador.wallet.ui.payment.retention

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.parseAsHtml
import retentionmodel.RetentionPaymentInfo
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import bc.MigrationPayment
import configurator.PostPaidConfiguratorUtil
import gk.SpanUtils
import gk.TextSpan
import javax.inject.Inject
import okhttp3.ResponseBody
import com.galvador.wallet.di.ActivityComponent
import databinding.RetentionPaymentBinding
import retentionpayment.RetentionPaymentPresenter
import retentionpayment.RetentionPaymentView
import retentioninjection.RetentionPaymentModule
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.StatusDialogFragment
import yg.ErrorDialogs

/**
 * Screen for the retention migration payment. It shows the price breakdown and a terms checkbox
 * that gates Continue, and it reports results through StatusDialogFragment triggers.
 */
class RetentionPaymentActivity :
    BaseActivity(),
    RetentionPaymentView,
    StatusDialogFragment.StatusListener {

    /**
     * The only price formatter here; formatPrice takes the integer amounts from
     * RetentionPaymentInfo, and 0 for the shared zero label.
     */
    @Inject
    lateinit var postPaidConfiguratorUtil: PostPaidConfiguratorUtil

    @Inject
    lateinit var presenter: RetentionPaymentPresenter

    /**
     * Inflated lazily on first access in setContentView, with no locking, since it is only touched
     * on the main thread.
     */
    val binding: RetentionPaymentBinding by lazy(LazyThreadSafetyMode.NONE) {
        RetentionPaymentBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen {
        return WalletScreen.RETENTION_PAYMENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        // May be null if the extra is absent; unlike the SEPA screen, it is passed on anyway, so
        // the presenter has to handle null.
        val payment = intent.getParcelableExtra<MigrationPayment>(EX_PP_MIGRATION_PAYMENT)
        presenter.initialize(payment)
    }

    private fun setupViews() {
        // The terms text is set before the checkbox listener and the initial button update, so the
        // label and the enabled state are both ready before the user interacts.
        setupTermsText()
        binding.continueButton.setOnClickListener { presenter.onContinueClicked() }
        // Continue is re-evaluated whenever the checkbox state changes, including on restore.
        binding.termsCheckBox.setOnCheckedChangeListener { _, _ ->
            updateSubmitButton()
        }
        // The checked-change listener only fires on later changes, so this call sets the starting
        // state.
        updateSubmitButton()
    }

    /**
     * Continue is enabled only while the checkbox is checked; the presenter takes no part in this.
     */
    private fun updateSubmitButton() {
        binding.continueButton.isEnabled = binding.termsCheckBox.isChecked
    }

    override fun showPaymentInfo(paymentInfo: RetentionPaymentInfo) = with(binding) {
        showTotalPrice(binding, paymentInfo)
        showPriceDescription(binding, paymentInfo)
        // One formatted zero is shared by the activation fee and free duration rows.
        val formattedZero = postPaidConfiguratorUtil.formatPrice(0)
        showActivationFee(binding, paymentInfo, formattedZero)
        showFreeDuration(binding, paymentInfo, formattedZero)
    }

    private fun showFreeDuration(
        binding: RetentionPaymentBinding,
        paymentInfo: RetentionPaymentInfo,
        formattedZero: CharSequence,
    ) {
        // Hidden if either value is 0. For example, freeMonths 2 with freeMonthsPrice 500 formats
        // the template with 2, formatPrice(500) and the formatted zero.
        if (paymentInfo.freeMonths == 0 || paymentInfo.freeMonthsPrice == 0) {
            binding.freeDurationPeriodTv.visibility = View.GONE
            return
        }
        val price = postPaidConfiguratorUtil.formatPrice(paymentInfo.freeMonthsPrice)
        val msg = getString(
            R.string.retention_two_months_free,
            paymentInfo.freeMonths, price, formattedZero,
        )
        binding.freeDurationPeriodTv.text = TextSpan(msg)
        binding.freeDurationPeriodTv.visibility = View.VISIBLE
    }

    private fun showActivationFee(
        binding: RetentionPaymentBinding,
        paymentInfo: RetentionPaymentInfo,
        formattedZero: CharSequence,
    ) {
        // Formatted even when unused. The row is always visible, and only the first argument
        // changes with the fee.
        val price = postPaidConfiguratorUtil.formatPrice(paymentInfo.activationFee)
        // A zero fee passes an empty first argument instead of the formatted fee; the second
        // argument is the formatted zero either way.
        val msg = if (paymentInfo.activationFee == 0) {
            getString(
                R.string.retention_activation_fee,
                "", formattedZero,
            )
        } else {
            getString(
                R.string.retention_activation_fee,
                price,
                formattedZero,
            )
        }
        binding.activationFeeTv.text = TextSpan(msg)
        binding.activationFeeTv.visibility = View.VISIBLE
    }

    private fun showPriceDescription(
        binding: RetentionPaymentBinding,
        paymentInfo: RetentionPaymentInfo,
    ) {
        // The whole row, base price included, is hidden when the description is empty, even if
        // basePrice is nonzero.
        if (paymentInfo.priceDescription.isNotEmpty()) {
            val totalDescriptionBuilder = StringBuilder(paymentInfo.priceDescription)
            val price = postPaidConfiguratorUtil.formatPrice(paymentInfo.basePrice)
            val subPrice = getString(R.string.retention_payment_bolt_price, price)
            totalDescriptionBuilder.append(subPrice)
            // Each extra pair is (amount, label). For example, base 1000 with one extra (200,
            // label) yields description + bolt(1000) + plus + label + bolt(200). The amount string
            // is built first but appended after the label.
            paymentInfo.extraPrices.forEach {
                val plus = getString(R.string.retention_payment_plus)
                totalDescriptionBuilder.append(plus)
                val extra = getString(
                    R.string.retention_payment_bolt_price,
                    postPaidConfiguratorUtil.formatPrice(it.first),
                )
                totalDescriptionBuilder.append(it.second)
                totalDescriptionBuilder.append(extra)
            }
            val combinedText: CharSequence =
                totalDescriptionBuilder.toString().parseAsHtml()
            binding.priseDescriptionTv.text = combinedText
            binding.priseDescriptionTv.visibility = View.VISIBLE
        } else {
            binding.priseDescriptionTv.visibility = View.GONE
        }
    }

    private fun showTotalPrice(
        binding: RetentionPaymentBinding,
        paymentInfo: RetentionPaymentInfo,
    ) {
        // A total of 0 hides the total line instead of showing a formatted zero.
        if (paymentInfo.totalPrice == 0) {
            binding.priceTv.visibility = View.GONE
            return
        }
        val price = postPaidConfiguratorUtil.formatPrice(paymentInfo.totalPrice)
        binding.priceTv.text = getString(R.string.retention_total_price, price)
        binding.priceTv.visibility = View.VISIBLE
    }

    /**
     * Trigger 1 is not handled in onDismissed, so closing this dialog reaches no presenter
     * callback.
     */
    override fun showProcessingDialog() {
        // trigger 1: processing dialog
        StatusDialogFragment.StatusBuilder.loading(1)
            .withTitleRes(R.string.payment_processing_title)
            .withDescriptionRes(R.string.payment_processing_message)
            .setCancelable(false)
            .show(this)
    }

    /**
     * The description is wrapped in TextSpan and then flattened back to a String for the builder.
     */
    override fun showSuccess(planName: String) {
        // trigger 2: success dialog
        StatusDialogFragment.StatusBuilder.positive(2)
            .withTitleRes(R.string.retention_payment_success_title)
            .withDescription(TextSpan(getString(R.string.retention_payment_success_description)).toString())
            .withButtonRes(R.string.retention_payment_success_action)
            .setCancelable(false)
            .show(this)
    }

    override fun showApiError(
        system: String,
        message: String?,
        productName: String,
        errorCode: Int,
        errorBody: ResponseBody?,
    ) {
        // Trigger 3 tags the error dialog, so its action arrives in onDismissed and leads
        // to a retry.
        ErrorDialogs.showError(this, 3, errorCode, errorBody)
    }

    /**
     * Left empty; dialog actions for triggers 2 and 3 are handled in onDismissed.
     */
    override fun onButtonClicked(action: Int) {
    }

    /**
     * isLoss is ignored, and any other trigger, including 1, does nothing.
     */
    override fun onDismissed(dialogTrigger: Int, isLoss: Boolean) {
        // 2: success dialog, 3: error dialog shown through ErrorDialogs
        when (dialogTrigger) {
            2 -> presenter.onSuccessAction()
            3 -> presenter.onErrorRetry()
        }
    }

    /**
     * Gives the presenter side this activity as its Activity.
     */
    override fun hostActivity(): Activity = this

    private fun setupTermsText() {
        val linksColor = ContextCompat.getColor(this, R.color.text_link)

        val agreeText = getString(R.string.retention_payment_term_and_conditions)
        val privacyText = getString(R.string.retention_payment_privacy_policy)

        // Both link texts are formatted into the checkbox label and then passed again to
        // SpanUtils.setSpan, together with a span that opens the matching page through navigator
        // in the link colour.
        val checkBoxText = getString(
            R.string.retention_payment_check_box,
            agreeText,
            privacyText,
        )

        val spannable = SpannableStringBuilder(checkBoxText)

        SpanUtils.setSpan(
            spannable,
            agreeText,
            SpanUtils.LinkSpan(
                { navigator.openTerms() },
                linksColor,
            ),
        )

        SpanUtils.setSpan(
            spannable,
            privacyText,
            SpanUtils.LinkSpan(
                { navigator.openPrivacyPolicy() },
                linksColor,
            ),
        )
        // LinkMovementMethod dispatches taps to clickable spans in a TextView's text, so the terms
        // and privacy links need it to respond.
        binding.termsCheckBox.movementMethod = LinkMovementMethod.getInstance()
        binding.termsCheckBox.text = spannable
    }

    override fun injectDependencies(component: ActivityComponent) {
        component.retentionPaymentComponentBuilder()
            .module(RetentionPaymentModule(this))
            .build()
            .inject(this)
    }

    override fun onDestroy() {
        // The presenter is detached before super.onDestroy, while the view is still valid, so it
        // stops calling back into a destroyed activity.
        presenter.onDetach()
        super.onDestroy()
    }

    companion object {
        /**
         * Same key string as the payment extra of PostPaidPaymentSepaActivity.
         */
        private const val EX_PP_MIGRATION_PAYMENT = "ex.pp.migration.payment"
    }
}
