/*
 * Shows a result message supplied by the caller and leaves the screen through the presenter.
 * onCreate sets up the action bar, shows the text and wires listeners in that order. If the intent
 * has no result text, or an empty one, the activity finishes instead of showing a blank message.
 * The injected presenter is used only to close the screen, from both the done button and the back
 * key.
 */
package com.galvador.wallet.ui.changeEmailResult

import android.os.Bundle
import android.view.View
import com.galvador.wallet.ui.base.BaseAnalyticsActivity
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.analytics.WalletScreen
import databinding.ChangeEmailResultBinding
import com.galvador.wallet.di.ActivityComponent
import javax.inject.Inject
import result.ChangeEmailResultPresenter
import result.ChangeEmailResultView
import resultmodule.ChangeEmailResultModule

class ChangeEmailResultActivity : BaseAnalyticsActivity(), ChangeEmailResultView {

    @Inject
    lateinit var presenter: ChangeEmailResultPresenter

    private val binding: ChangeEmailResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        ChangeEmailResultBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.CHANGE_EMAIL_RESULT

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.changeEmailResultComponentBuilder()
            .module(ChangeEmailResultModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setupActionBar()
        showResultText()
        setupListeners()
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showResultText() {
        val resultText = intent.getCharSequenceExtra(EXTRA_RESULT_TEXT)
        // Null and empty both count as having no result.
        if (resultText.isNullOrEmpty()) {
            // finish only schedules the close; onCreate still goes on to setupListeners
            // afterwards.
            finish()
        } else {
            binding.resultText.text = resultText
        }
    }

    private fun setupListeners() {
        binding.doneButton.setOnClickListener(::onDoneClick)
    }

    private fun onDoneClick(view: View) {
        presenter.close()
    }

    /**
     * super is not called, so back goes through the presenter just like the done button.
     */
    override fun onBackPressed() {
        presenter.close()
    }

    companion object {

        /**
         * Public key under which callers put the text to show.
         */
        const val EXTRA_RESULT_TEXT = "ex.change.email.result.text"
    }
}
