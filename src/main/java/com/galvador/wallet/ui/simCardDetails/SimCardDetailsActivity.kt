/*
 * Shows one SIM number and its status, and forwards taps on the delink and
 * communication-preferences rows to an injected presenter, which decides what happens next.
 * onCreate wires the two rows and the action bar, then passes the MSISDN from the launching intent
 * to presenter.load. The presenter answers through showSimInfo and showDelinkButton. The presenter
 * is built in inject with a module that receives this activity as its view, so the lateinit field
 * must be set before onCreate reaches load.
 */
package com.galvador.wallet.ui.simCardDetails

import android.os.Bundle
import android.view.View
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.analytics.Analytics
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.MSISDN
import com.galvador.wallet.di.ActivityComponent
import databinding.ActivitySimCardDetailsBinding
import modules.SimCardDetailsModule
import com.galvador.wallet.ui.base.BaseAnalyticsActivity
import simcarddetails.SimCardDetailsPresenter
import simcarddetails.SimCardDetailsView
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class SimCardDetailsActivity : BaseAnalyticsActivity(), SimCardDetailsView {

    @Inject
    lateinit var presenter: SimCardDetailsPresenter

    /**
     * Inflated on first access without locking, so it must only be used from the main thread;
     * setContentView in onCreate is its first use.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySimCardDetailsBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.SIM_CARD_DETAILS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.delinkSim.root.apply {
            setText(R.string.delink_sim_delink)
            setOnClickListener(this@SimCardDetailsActivity::onDelinkClick)
        }
        binding.communicationPreferences.root.apply {
            setText(R.string.sim_card_details_communication_preferences)
            setOnClickListener(this@SimCardDetailsActivity::onPreferencesClick)
        }
        setupActionBar()

        // Without the MSISDN extra the method returns here and load is never called, so the rows
        // stay wired but no SIM info is shown.
        val msisdn = intent.getParcelableExtra<MSISDN>(EXTRA_MSISDN_TO_DELINK) ?: return
        presenter.load(msisdn)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first, so returning to this screen reports the view
        // again.
        Analytics.trackView(binding.simCardDetailsView)
    }

    override fun showSimInfo(number: CharSequence, status: String) {
        binding.simCardDetailsView.simTitle = number
        binding.simCardDetailsView.simDescription = status
    }

    override fun showDelinkButton() {
        binding.delinkSim.root.visibility = View.VISIBLE
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.simCardDetailsComponent()
            .module(SimCardDetailsModule(this))
            .build()
            .inject(this)
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.title_activity_sim_card_details)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPreferencesClick(view: View) {
        presenter.onPreferencesClicked()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDelinkClick(view: View) {
        presenter.onDelinkClicked()
    }

    companion object {
        const val EXTRA_MSISDN_TO_DELINK = "extra_msisdn_to_delink"
    }
}
