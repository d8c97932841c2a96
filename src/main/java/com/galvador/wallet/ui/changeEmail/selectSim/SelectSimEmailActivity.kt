/*
 * Shows the user's SIM numbers as a selectable list in the change-email flow and passes the chosen
 * number to the presenter. Dependencies come from an activity component built with a module that
 * takes this activity as its view. onCreate then asks the presenter to load SIMs, and the list is
 * filled when showSims is called back. Each row's description is derived from that number's
 * verification status string.
 */
package com.galvador.wallet.ui.changeEmail.selectSim

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.galvador.wallet.ui.base.BaseAnalyticsActivity
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.MSISDN
import databinding.SelectSimBinding
import com.galvador.wallet.di.ActivityComponent
import javax.inject.Inject
import selectsim.SelectSimEmailPresenter
import selectsim.SelectSimEmailView
import selectsimmodule.SelectSimEmailModule

class SelectSimEmailActivity : BaseAnalyticsActivity(), SelectSimEmailView {

    @Inject
    lateinit var presenter: SelectSimEmailPresenter

    /**
     * Inflated on first access, which happens in setContentView; the unsynchronized lazy mode
     * relies on the binding being touched only from the main thread.
     */
    private val binding: SelectSimBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectSimBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.CHANGE_EMAIL_SELECT_SIM

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.selectSimEmailComponentBuilder()
            .module(SelectSimEmailModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        presenter.loadSims()
    }

    /**
     * Builds the linked-number label, a dash separator, then the status text in bold. spanStartsAt
     * records the length before the status is appended, so the bold span covers only the status:
     * with a 14-character prefix and an 8-character status, the span runs from 14 to 22.
     */
    private fun buildLinkedStatus(statusResId: Int) = SpannableStringBuilder().apply {
        append(getText(R.string.linked_number))
        append(getText(R.string.spaced_dash))

        val boldSpan = StyleSpan(Typeface.BOLD)
        val spanStartsAt = length
        append(getText(statusResId))
        setSpan(boldSpan, spanStartsAt, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    override fun showSims(sims: List<MSISDN>) {
        // formatDescription supplies each row's description, and a tapped row's number is
        // forwarded to presenter.onSimSelected.
        binding.simList.setItems(sims, ::formatDescription) { sim ->
            presenter.onSimSelected(sim)
        }
    }

    private fun formatDescription(msisdn: MSISDN): CharSequence {
        // Exact string match: "Verified" shows only the plain linked label, "VerificationAllowed"
        // adds a bold verification-required status, and every other value, including other
        // spellings, falls through to the bold inactive status.
        return when (msisdn.verificationStatus) {
            "Verified" -> getText(R.string.linked_number)
            "VerificationAllowed" -> buildLinkedStatus(R.string.verification_required)
            else -> buildLinkedStatus(R.string.inactive)
        }
    }
}
