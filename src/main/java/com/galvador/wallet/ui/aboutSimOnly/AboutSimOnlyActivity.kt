/*
 * Shows a web page inside this screen with a close button, and the presenter drives it. onCreate
 * hands the url and source extras to the presenter, which calls back showUrl to load the page and
 * close to finish the activity. If the url extra is missing, load is never called and the page
 * stays empty. injectDependencies builds a module around this activity, which serves as the
 * presenter's view.
 */
package com.galvador.wallet.ui.aboutSimOnly

import aboutsimonly.AboutSimOnlyPresenter
import aboutsimonly.AboutSimOnlyView
import aboutsimonlydi.AboutSimOnlyModule
import android.os.Bundle
import android.view.View
import com.galvador.wallet.ui.base.BaseAnalyticsActivity
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.analytics.WalletScreen
import databinding.AboutSimOnlyBinding
import com.galvador.wallet.di.ActivityComponent
import javax.inject.Inject

class AboutSimOnlyActivity : BaseAnalyticsActivity(), AboutSimOnlyView {

    @Inject lateinit var presenter: AboutSimOnlyPresenter

    /**
     * Inflated on first use with no locking, which is enough because only main-thread lifecycle
     * and view callbacks touch it.
     */
    private val binding: AboutSimOnlyBinding by lazy(LazyThreadSafetyMode.NONE) {
        AboutSimOnlyBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.ABOUT_SIM_ONLY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val url = intent.getStringExtra(EX_KEY_URL)
        if (url != null) {
            // The source extra may be absent, and then null is passed through unchanged.
            presenter.load(url, intent.getStringExtra(EX_KEY_SOURCE))
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.closeButton.setOnClickListener { onButtonClicked(it) }
    }

    private fun onButtonClicked(view: View) {
        presenter.onCloseClicked()
    }

    override fun showUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    override fun close() {
        finish()
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.aboutSimOnlyBuilder()
            .module(AboutSimOnlyModule(this)).build()
            .inject(this)
    }

    companion object {
        /**
         * Keys under which the starting intent carries the page url and where the screen was
         * opened from.
         */
        private const val EX_KEY_URL = "ex.about.sim.only.url"
        private const val EX_KEY_SOURCE = "ex.about.sim.only.source"
    }
}
