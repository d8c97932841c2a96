/*
 * Lets the user pick a SIM for a payment. onCreate reads the payment details from the launching
 * intent and passes them to the injected presenter, which then drives the screen through the
 * SelectSimView callbacks. The loading and content states swap the visibility of two containers.
 * Each listed SIM gets a description built from its verification status, eligibility and due
 * payments, with the status part set in bold.
 */
package com.galvador.wallet.ui.payment.selectSim

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.StringRes
import ci.SimInfo
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.ui.view.StatusView
import bc.PaymentInfo
import com.galvador.wallet.di.ActivityComponent
import databinding.ActivitySelectSimBinding
import com.galvador.wallet.ui.base.BaseActivity
import ui.SelectSimPresenter
import ui.SelectSimView
import simmodule.SelectSimModule
import javax.inject.Inject

class SelectSimActivity : BaseActivity(), SelectSimView {

    @Inject
    lateinit var presenter: SelectSimPresenter

    lateinit var binding: ActivitySelectSimBinding

    override fun close() {
        finish()
    }

    override fun showContent() {
        binding.content.visibility = VISIBLE
        binding.statusView.visibility = GONE
    }

    /**
     * Hides the content and shows the status view with a progress indicator; showContent reverses
     * both visibilities, so after either call only one of the two is visible.
     */
    override fun showLoading() {
        binding.content.visibility = GONE
        binding.statusView.visibility = VISIBLE
        binding.statusView.showState(
            StatusView.StateBuilder<StatusView.StateBuilder<*>>(0).withProgress()
                .withTitleRes(R.string.select_sim_loading_title)
                .withDescriptionRes(R.string.select_sim_loading_message),
            false
        )
    }

    /**
     * A tap on a SIM reports only its msisdn to the presenter, and formatDescription supplies each
     * row's text.
     */
    override fun showSims(items: List<SimInfo>) {
        binding.simsView.setSimInfos(
            items,
            ::formatDescription,
            { presenter.selectSim(it.msisdn) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectSimBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a PaymentInfo extra the method returns before the presenter is started, so the
        // screen stays as inflated.
        val paymentInfo = intent.getParcelableExtra<PaymentInfo>("ex.payment.info") ?: return
        presenter.start(paymentInfo)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.SELECT_SIM

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.selectSimComponent(SelectSimModule(this)).inject(this)
    }

    /**
     * Only the exact strings "Verified" and "VerificationAllowed" are matched, and any other
     * status gets the inactive label. A verified SIM shows plain linked-number text only when it
     * is eligible and has no due payments. Due payments take precedence over ineligibility, so
     * isEligible=false with hasDuePayments=true shows the due-payments error.
     */
    private fun formatDescription(simInfo: SimInfo): CharSequence {
        val status = simInfo.msisdn.verificationStatus
        return when {
            status == "Verified" -> {
                if (!simInfo.isEligible || simInfo.hasDuePayments) {
                    if (simInfo.hasDuePayments) {
                        appendStatusText(R.string.error_due_payments)
                    } else {
                        appendStatusText(R.string.add_credit_error_bolt_on_forbidden)
                    }
                } else {
                    getText(R.string.linked_number)
                }
            }
            status == "VerificationAllowed" -> appendStatusText(R.string.verification_required)
            else -> appendStatusText(R.string.inactive)
        }
    }

    // "Linked number - <status>" with the status in bold
    private fun appendStatusText(@StringRes status: Int): CharSequence {
        return SpannableStringBuilder().apply {
            append(getText(R.string.linked_number))
            append(getText(R.string.spaced_dash))
            // Records where the status text begins so the bold span covers only the status and not
            // the prefix or the dash.
            val start = length
            append(getText(status))
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

}
