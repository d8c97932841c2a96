/*
 * Lists the user's SIM numbers and forwards a tap on one of them to the presenter. The activity is
 * injected through a component built with a module that receives the activity itself. It then
 * shows its layout and starts the presenter, and the presenter hands the numbers back through
 * showSimCards.
 */
package com.galvador.wallet.ui.manageSimCards

import android.os.Bundle
import com.galvador.android.analytics.Analytics
import com.galvador.wallet.R
import com.galvador.wallet.api.model.MSISDN
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityManageSimCardsBinding
import qg.SimCardsPresenter
import qg.SimCardsView
import rg.ManageSimCardsModule
import com.galvador.wallet.ui.base.BaseAnalyticsActivity

class ManageSimCardsActivity : BaseAnalyticsActivity(), SimCardsView {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityManageSimCardsBinding.inflate(layoutInflater) }

    @Inject
    lateinit var presenter: SimCardsPresenter

    /**
     * The status string picks the text: "Verified" gives the linked-number text and
     * "VerificationAllowed" the verification-allowed text. Any other value, including null or an
     * unknown status, falls back to the inactive text.
     */
    private fun formatDescription(msisdn: MSISDN): CharSequence {
        return when (msisdn.verificationStatus) {
            "Verified" -> getText(R.string.linked_number)
            "VerificationAllowed" -> getText(R.string.manage_sim_cards_sim_verification_allowed)
            else -> getText(R.string.manage_sim_cards_sim_inactive)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Started after setContentView, so any view callback from the presenter finds the layout
        // already in place.
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so the view is counted each time the screen comes back to the
        // foreground, not only on creation.
        Analytics.trackView(binding.simCardsView)
    }

    override fun showSimCards(sims: MutableList<MSISDN>) {
        binding.simCardsView.setSims(sims, this::formatDescription) {
            presenter.select(it)
        }
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.manageSimCards()
            .module(ManageSimCardsModule(this))
            .build()
            .inject(this)
    }
}
