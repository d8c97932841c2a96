/*
 * Drives the Germany post-paid payment form: it shows the plan, the terms checkbox with three
 * tappable policy links, and a submit button whose enabled state the presenter decides. onCreate
 * builds the view, wires listeners, computes an initial submit state and then starts the presenter
 * with the payment info, personal data and deep-link result extras. The presenter calls back to
 * show the plan, toggle views, relabel submit and open a non-cancelable processing dialog. Status
 * dialog dismissals come back through onDismissed, where request code 2 maps to the presenter's
 * positive path and 3 to its negative path.
 */
package com.galvador.wallet.ui.payment.postPaid.germany

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.Balance
import paymentinfo.PostPaidPaymentInfo
import com.galvador.wallet.util.PriceFormatter
import gk.SpanUtils
import postpaidpayment.PostPaidPaymentPresenter
import postpaidpayment.PostPaidPaymentView
import li.PostPaidPaymentModule
import com.galvador.wallet.di.ActivityComponent
import bindings.PaymentDEBinding
import ua.MoneyFormatter
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.StatusDialogFragment
import javax.inject.Inject

class PostPaidPaymentDEActivity : BaseActivity(), StatusDialogFragment.StatusListener, PostPaidPaymentView {

    @Inject
    lateinit var presenter: PostPaidPaymentPresenter

    /**
     * Assigned in onCreate; any access before that throws because the property is lateinit.
     */
    lateinit var binding: PaymentDEBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentDEBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
        setupTermsText()
        // Runs before presenter.start, so isSubmitEnabled must give an answer before the presenter
        // has received its extras.
        updateSubmitState()
        // Any missing extra arrives as null, and the presenter must accept that.
        presenter.start(
            intent.getParcelableExtra("ex.pp.migration.payment"),
            intent.getParcelableExtra("ex.pp.migration.personal.data"),
            intent.getStringExtra("ex.deeplink.result")
        )
    }

    override fun onDestroy() {
        // The presenter is stopped before the activity's own teardown.
        presenter.stop()
        super.onDestroy()
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.postPaidPaymentComponent()
            .module(PostPaidPaymentModule(this))
            .build()
            .inject(this)
    }

    override fun showPlan(plan: PostPaidPaymentInfo?) {
        // A null plan leaves the plan view as it was.
        if (plan != null) {
            binding.planView.bind(plan, null, null)
        }
    }

    override fun formatPlanDescription(price: Int, balance: Balance): String {
        // The Int price is formatted with the balance's decimals and symbol, passed through
        // PriceFormatter.withSymbol, and then placed into the plan description string.
        return getString(R.string.post_paid_payment_de_plan_description, PriceFormatter.withSymbol(MoneyFormatter.format(this, price, balance.decimals, balance.symbol), balance.symbol))
    }

    override fun setFormVisible(visible: Boolean) {
        binding.formView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showProgress(visible: Boolean) {
        binding.optionView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showSubmitLabel() {
        binding.submitButton.setText(R.string.post_paid_payment_complete_iban)
    }

    override fun showProcessingDialog() {
        // Request code 1 is not handled in onDismissed, so closing this dialog reaches the
        // presenter by no path.
        StatusDialogFragment.StatusBuilder.loading(1)
            .withTitleRes(R.string.payment_processing_title)
            .withDescriptionRes(R.string.payment_processing_message)
            .setCancelable(false)
            .show(this)
    }

    override fun onDismissed(requestCode: Int, cancelled: Boolean) {
        // Codes other than 2 and 3, including the processing dialog's 1, are ignored.
        when (requestCode) {
            2 -> {
                presenter.onDialogPositive()
            }
            3 -> {
                presenter.onDialogNegative()
            }
        }
    }

    override fun onButtonClicked(requestCode: Int) {
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.POST_PAID_MIGRATION_PAYMENT

    private fun setupTermsText() {
        // The same strings are substituted into the pattern and later passed to applySpan, so each
        // label can be matched inside the full text.
        val tncText = getString(R.string.post_paid_payment_de_check_tnc)
        val ppText = getString(R.string.post_paid_payment_de_check_tnc_pp)
        val rpText = getString(R.string.post_paid_payment_de_check_tnc_rp)
        val fullText = getString(R.string.post_paid_payment_de_check_tnc_pattern, tncText, ppText, rpText)
        val spannable = SpannableStringBuilder(fullText)
        val highlightColor = ContextCompat.getColor(this, R.color.text_link)
        SpanUtils.applySpan(spannable, tncText, SpanUtils.ClickSpan({ navigator.openTermsAndConditions() }, highlightColor))
        SpanUtils.applySpan(spannable, ppText, SpanUtils.ClickSpan({ navigator.openPrivacyPolicy() }, highlightColor))
        SpanUtils.applySpan(spannable, rpText, SpanUtils.ClickSpan({ navigator.openCancellationPolicy() }, highlightColor))
        // Without a link movement method, taps on click spans in a TextView are not delivered.
        binding.termsCheckBox.movementMethod = LinkMovementMethod.getInstance()
        binding.termsCheckBox.text = spannable
    }

    private fun setupClickListeners() {
        // Both controls re-evaluate the submit state after each tap, so the button follows the
        // checkbox.
        binding.optionView.setOnClickListener { updateSubmitState() }
        binding.termsCheckBox.setOnClickListener { updateSubmitState() }
        binding.submitButton.setOnClickListener { presenter.submit() }
    }

    private fun updateSubmitState() {
        // The presenter combines the checkbox state with its own state; for example, an unchecked
        // box can still yield enabled if the presenter allows it.
        binding.submitButton.isEnabled = presenter.isSubmitEnabled(binding.termsCheckBox.isChecked)
    }

    companion object
}
