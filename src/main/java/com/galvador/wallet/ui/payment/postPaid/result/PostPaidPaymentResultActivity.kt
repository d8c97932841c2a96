/*
 * Shows the outcome of a post-paid payment opened from a deep link. onCreate passes the intent's
 * data URI as a string to the presenter, which reports back through one of the success, declined,
 * in-progress, cancelled or service-error callbacks. Each callback opens a status dialog tagged
 * with a request code. When a dialog is dismissed, onDismissed maps code 2 to the presenter's
 * positive path and codes 1 and 3 to its negative path, so the dialog shown decides what happens
 * next.
 */
package com.galvador.wallet.ui.payment.postPaid.result

import android.os.Bundle
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import gk.TextSpan
import okhttp3.ResponseBody
import postpaidresult.PostPaidPaymentResultPresenter
import postpaidresult.PostPaidPaymentResultView
import com.galvador.wallet.di.ActivityComponent
import resultdi.PostPaidResultModule
import bindings.PaymentResultBinding
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.StatusDialogFragment
import yg.ErrorDialogs
import javax.inject.Inject

class PostPaidPaymentResultActivity : BaseActivity(), StatusDialogFragment.StatusListener, PostPaidPaymentResultView {

    @Inject
    lateinit var presenter: PostPaidPaymentResultPresenter

    private val binding by lazy(LazyThreadSafetyMode.NONE) { PaymentResultBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With no data URI the presenter gets null.
        val deepLink = intent.data?.toString()
        presenter.start(deepLink)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Here the presenter is stopped after the base class's teardown.
        presenter.stop()
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.postPaidResultComponent()
            .module(PostPaidResultModule(this))
            .build()
            .inject(this)
    }

    override fun onPaymentSuccess() {
        // Code 2 is the only one that leads to onDialogPositive; the dialog cannot be cancelled,
        // so the user must press its button.
        StatusDialogFragment.StatusBuilder.positive(2)
            .withTitleRes(R.string.post_paid_payment_success_title)
            .withDescription(TextSpan(getString(R.string.post_paid_payment_success_description)).toString())
            .withButtonRes(R.string.post_paid_payment_success_cta_label)
            .setCancelable(false)
            .show(this)
    }

    override fun onPaymentDeclined() {
        // Code 3 sends dismissal to the negative path, the same as the in-progress and error
        // dialogs.
        StatusDialogFragment.StatusBuilder(3)
            .withIconRes(R.drawable.ic_payment_in_progress)
            .withTitleRes(R.string.post_paid_payment_decline_title)
            .withDescriptionRes(R.string.post_paid_payment_decline_description)
            .withButtonRes(R.string.post_paid_payment_decline_cta_label)
            .show(this)
    }

    override fun onPaymentInProgress() {
        StatusDialogFragment.StatusBuilder(3)
            .withIconRes(R.drawable.ic_negative)
            .withTitleRes(R.string.post_paid_payment_in_progress_title)
            .withDescriptionRes(R.string.post_paid_payment_in_progress_description)
            .withButtonRes(R.string.post_paid_payment_in_progress_cta_label)
            .show(this)
    }

    override fun onPaymentCancelled() {
        // Code 1 also leads to onDialogNegative, so a cancelled payment ends on the same presenter
        // path as code 3.
        StatusDialogFragment.StatusBuilder(1)
            .withIconRes(R.drawable.ic_negative)
            .withTitleRes(R.string.post_paid_payment_cancel_title)
            .withDescriptionRes(R.string.post_paid_payment_cancel_description)
            .withButtonRes(R.string.post_paid_payment_cancel_cta_label)
            .show(this)
    }

    override fun onServiceError(service: String, apiName: String?, authToken: String?, errorCode: Int, originalErrorBody: ResponseBody?) {
        // Request code 3 is handed to ErrorDialogs so that the dialog's dismissal is routed like
        // the declined case.
        ErrorDialogs.showPaymentError(apiName, this, 3, authToken, service, errorCode, originalErrorBody)
    }

    override fun onDismissed(requestCode: Int, cancelled: Boolean) {
        // Any code other than 1, 2 or 3 is ignored.
        if (requestCode == 2) {
            presenter.onDialogPositive()
        } else if (requestCode == 1 || requestCode == 3) {
            presenter.onDialogNegative()
        }
    }

    override fun onButtonClicked(requestCode: Int) {
    }

    override fun getAnalyticsScreen() = WalletScreen.POST_PAID_MIGRATION_RESULT

    companion object
}
