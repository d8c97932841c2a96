/*
 * Shows a confirmation screen for a post-paid payment and reports the user's choice back to the
 * screen that started it. onCreate hands the payment extra to the presenter, which calls back
 * showPlanConfirmation and showActivationFee to fill and reveal the matching text views. The
 * confirm button finishes with RESULT_OK. The cancel button, and the presenter through the view's
 * close, finish with RESULT_CANCELED. The presenter must already be injected when onCreate calls
 * start.
 */
package com.galvador.wallet.ui.payment.postPaid.confirmation

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.ui.base.BaseActivity
import bindings.ConfirmationBinding
import confirmationdi.ConfirmationModule
import com.galvador.wallet.di.ActivityComponent
import javax.inject.Inject
import postpaidconfirmation.PostPaidConfirmationPresenter
import postpaidconfirmation.PostPaidConfirmationView

class PostPaidConfirmationDeActivity : BaseActivity(), PostPaidConfirmationView {

    @Inject
    lateinit var presenter: PostPaidConfirmationPresenter

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so the
     * binding must only be touched from the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupClickListeners()
        // Runs after setContentView and the listeners, so presenter callbacks find inflated views;
        // a missing extra reaches the presenter as null.
        presenter.start(intent.getParcelableExtra("ex.pp.confirmation.payment"))
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener {
            // The result is set before finish so the caller receives OK rather than the default
            // canceled result.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.cancelButton.setOnClickListener { close() }
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.postPaidConfirmationComponent()
            .module(ConfirmationModule(this))
            .build()
            .inject(this)
    }

    /**
     * Shared by the cancel button and the presenter, so both paths end with the same canceled
     * result.
     */
    override fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showPlanConfirmation(planConfirmationDescription: String) {
        // Each detail row is shown only once the presenter supplies its value.
        binding.confirmationPlanPriceContentTv.visibility = View.VISIBLE
        binding.confirmationPlanPriceContentTv.text = getString(R.string.post_paid_confirmation_plan_price_content_description, planConfirmationDescription)
    }

    override fun showActivationFee(activationFeeFormatted: String) {
        binding.confirmationActivationFeeContentTv.visibility = View.VISIBLE
        binding.confirmationActivationFeeContentTv.text = getString(R.string.post_paid_confirmation_activation_fee_content_description, activationFeeFormatted)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.POST_PAID_MIGRATION_CONFIRMATION

    companion object
}
