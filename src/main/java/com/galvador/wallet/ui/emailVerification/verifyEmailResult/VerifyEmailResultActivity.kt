/*
 * Shows the outcome of verifying an email token: onCreate inflates the layout, wires the button
 * and passes the token from the launching intent to the presenter. The presenter then reports back
 * through showMessage and closeScreen. Both the button and the back key go to presenter.onClose,
 * so the presenter decides when the screen closes.
 */
package com.galvador.wallet.ui.emailVerification.verifyEmailResult

import android.os.Bundle
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.analytics.WalletScreen
import javax.inject.Inject
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityVerifyEmailResultBinding
import se.VerifyEmailResultPresenter
import se.VerifyEmailResultView
import te.VerifyEmailResultModule
import com.galvador.wallet.ui.base.BaseActivity2

class VerifyEmailResultActivity : BaseActivity2(), VerifyEmailResultView {
    companion object {
        /**
         * Intent extra key read in onCreate; if the extra is missing, getStringExtra returns null
         * and the presenter receives null.
         */
        const val EXTRA_TOKEN = "ex.verify.email.result.token"
    }

    @Inject
    lateinit var presenter: VerifyEmailResultPresenter

    lateinit var binding: ActivityVerifyEmailResultBinding

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.EMAIL_CONFIRMATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyEmailResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindListeners()

        // Called after setContentView so that a showMessage call made straight away finds the
        // lateinit binding already set.
        presenter.verifyEmail(intent.getStringExtra(EXTRA_TOKEN))
    }

    override fun showMessage(text: CharSequence) {
        binding.verifyEmailResultMessage.text = text
    }

    override fun closeScreen() = finish()

    /**
     * Does not call super, so back never finishes the activity by itself; the screen only closes
     * if the presenter calls closeScreen.
     */
    override fun onBackPressed() = presenter.onClose()

    override fun getFormView(): FormView = binding.formView

    private fun bindListeners() {
        binding.verifyEmailResultButton.setOnClickListener { presenter.onClose() }
    }

    override fun injectDependencies(component: ActivityComponent) = component.verifyEmailResultComponent()
            .module(VerifyEmailResultModule(this))
            .build()
            .inject(this)
}
