/*
 * Screen that asks the user to confirm an existing email address, with a resend button and a
 * continue button. The presenter is attached in onCreate and detached in onDestroy. While
 * attached, it drives the view through calls that set the status text, the resend countdown label
 * and enabled state, content visibility, the loading dialog and error dialogs. Clicks on resend
 * and continue are forwarded to the presenter. Closing an error dialog in any way also calls
 * presenter.onContinue.
 */
package com.galvador.wallet.ui.emailVerification.verifyExistingEmail

import android.os.Bundle
import android.view.View
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import javax.inject.Inject
import okhttp3.ResponseBody
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityVerifyExistingEmailBinding
import com.galvador.wallet.ui.base.BaseActivity2
import com.galvador.wallet.ui.base.LoadingDialogFragment
import ue.VerifyExistingEmailPresenter
import ue.VerifyExistingEmailView
import ve.VerifyExistingEmailModule
import vd.ErrorMapper

class VerifyExistingEmailActivity : BaseActivity2(), AppDialog.DialogListener, VerifyExistingEmailView {
    companion object {
        /**
         * Fragment tags used to show, look up and dismiss these dialogs through the fragment
         * manager.
         */
        private const val DLG_VERIFY_EMAIL_ERROR = "dlg.verify.email.error"
        private const val DLG_VERIFY_EMAIL_LOADING = "dlg.verify_email.loading"
    }

    @Inject
    lateinit var presenter: VerifyExistingEmailPresenter

    lateinit var binding: ActivityVerifyExistingEmailBinding

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.VERIFY_EMAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyExistingEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindListeners()

        // Attached only after the binding and listeners exist, so view calls from the presenter
        // can reach the widgets.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling into a view that is being
        // torn down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun setStatusText(message: CharSequence) {
        binding.verifyExistingEmailDescription.text = message
    }

    override fun setResendCountdown(seconds: Int) {
        // A positive count is prefixed to the label, e.g. 30 gives "30" + spaced_dash +
        // resend_email; zero or a negative value shows the plain label.
        binding.verifyExistingEmailResend.text = if (seconds > 0)
            seconds.toString() + getString(R.string.spaced_dash) + getString(R.string.resend_email)
        else
            getString(R.string.resend_email)
    }

    override fun setResendEnabled(enabled: Boolean) {
        binding.verifyExistingEmailResend.isEnabled = enabled
    }

    override fun setContentVisible(visible: Boolean) {
        // Hiding the root with GONE hides the whole layout, not just one section.
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showLoading(show: Boolean) {
        // The tag lookup keeps a second loading dialog from being stacked on one already showing;
        // hiding dismisses by tag whether or not one is present.
        val loading = supportFragmentManager.findFragmentByTag(DLG_VERIFY_EMAIL_LOADING)
        if (show && loading == null)
            showDialog(LoadingDialogFragment(), DLG_VERIFY_EMAIL_LOADING)
        else if (!show)
            dismissDialog(DLG_VERIFY_EMAIL_LOADING)
    }

    override fun onError(statusCode: Int, body: ResponseBody?) {
        // With a null body, nothing is shown to the user.
        body?.let {
            // The mapper turns the status code and body into string resource ids for the title and
            // message.
            val error = ErrorMapper.map(statusCode, it)
            showErrorDialog(getString(error.titleRes), getString(error.messageRes))
        }
    }

    override fun showErrorDialog(title: String?, message: String?) {
        showDialog(AppDialog.DialogBuilder<AppDialog>()
                .message(message)
                .title(title)
                .positiveButton(R.string.ok)
                .listener(this)
                .build(), DLG_VERIFY_EMAIL_ERROR)
    }

    /**
     * The button id is ignored; any button dismisses the dialog and moves on through the
     * presenter.
     */
    override fun onDialogButtonClicked(fragment: AppDialog?, which: Int) {
        fragment?.dismissAllowingStateLoss()
        presenter.onContinue()
    }

    /**
     * Cancelling behaves the same as pressing a button, so the user is never left on the error.
     */
    override fun onDialogCancelled(fragment: AppDialog?) {
        fragment?.dismissAllowingStateLoss()
        presenter.onContinue()
    }

    override fun injectDependencies(component: ActivityComponent) = component.verifyExistingEmailComponent()
            .module(VerifyExistingEmailModule(this))
            .build()
            .inject(this)

    private fun bindListeners() {
        binding.verifyExistingEmailResend.setOnClickListener { presenter.resendEmail() }

        binding.verifyExistingEmailButton.setOnClickListener { presenter.onContinue() }
    }
}
