/*
 * Hosts the security check step of removing a SIM link: it reads an MSISDN from its intent, starts
 * the injected presenter with it, and then only renders what the presenter asks for. Button taps
 * go to presenter.resend() and presenter.confirm(). Closing an error dialog, whether by dismissing
 * or cancelling it, also calls presenter.confirm(). Loading and error dialogs are kept apart by
 * tag, so a second loading request while one is shown adds nothing.
 */
package com.galvador.wallet.ui.delink.delinkSecurityCheck

import android.os.Bundle
import android.view.View
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.MSISDN
import securitycheck.DelinkSecurityPresenter
import securitycheck.DelinkSecurityView
import securitycheckdi.DelinkSecurityModule
import okhttp3.ResponseBody
import core.android.lib.ui.dialog.AppDialog
import databinding.DelinkSecurityBinding
import com.galvador.wallet.ui.base.BaseAnalyticsActivity
import com.galvador.wallet.ui.base.LoadingDialogFragment
import vd.ErrorMapper
import kotlin.LazyThreadSafetyMode
import com.galvador.wallet.di.ActivityComponent
import javax.inject.Inject

class DelinkSecurityActivity : BaseAnalyticsActivity(), DelinkSecurityView,
    AppDialog.DialogListener {

    /**
     * Set by inject(); as a lateinit property it throws if it is read before that call has run.
     */
    @Inject
    lateinit var presenter: DelinkSecurityPresenter

    /**
     * Inflated on first access with no locking, which holds as long as it is only touched from the
     * main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DelinkSecurityBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.DELINK_SIM_SECURITY

    override fun setProgressVisible(visible: Boolean) {
        // The container is also the view passed to setContentView, so this switches the visibility
        // of the whole screen layout.
        binding.container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showErrorDialog(title: String?, message: String?) {
        val dialog = AppDialog.Builder<AppDialog>()
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(R.string.ok)
            .setListener(this)
            .build()

        showDialog(dialog, TAG_DIALOG_ERROR)
    }

    override fun onDialogDismissed(dialog: AppDialog?, requestCode: Int) {
        dialog?.dismissAllowingStateLoss()
        presenter.confirm()
    }

    override fun onDialogCancelled(dialog: AppDialog?) {
        dialog?.dismissAllowingStateLoss()
        presenter.confirm()
    }

    override fun showMessage(message: CharSequence) {
        binding.messageText.text = message
    }

    override fun showLoading(visible: Boolean) {
        val fragment = supportFragmentManager
            .findFragmentByTag(TAG_LOADING_DIALOG)
        // The tag lookup keeps a second loading dialog from being stacked; hiding dismisses by tag
        // whether or not one is shown.
        if (visible && fragment == null) {
            showDialog(LoadingDialogFragment(), TAG_LOADING_DIALOG)
        } else if (!visible) {
            dismissDialog(TAG_LOADING_DIALOG)
        }
    }

    override fun showResendCountdown(seconds: Int) {
        // With seconds = 30 the label is 30, the spaced_dash string and the resend_email string
        // joined together; at 0 or below only resend_email is shown.
        binding.resendButton.text = if (seconds > 0) {
            "$seconds${getString(R.string.spaced_dash)}${getString(R.string.resend_email)}"
        } else {
            getString(R.string.resend_email)
        }
    }

    override fun setResendEnabled(enabled: Boolean) {
        binding.resendButton.isEnabled = enabled
    }

    private fun onResendClicked(view: View) {
        presenter.resend()
    }

    private fun onConfirmClicked(view: View) {
        presenter.confirm()
    }

    override fun showApiError(code: Int, body: ResponseBody?) {
        // A null body is mapped as an empty one, so the error is still mapped by its code.
        val apiError = ErrorMapper.map(code, body ?: ResponseBody.create(null, ""))
        showErrorDialog(getString(apiError.titleRes), getString(apiError.messageRes))
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.delinkSecurityComponent()
            .module(DelinkSecurityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.container)

        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
        binding.resendButton.setOnClickListener { onResendClicked(it) }

        val delinkPresenter = presenter
        // Without this extra the presenter's start is skipped, so the screen stays as it was
        // inflated.
        intent.getParcelableExtra<MSISDN?>(MSISDN_EXTRA)?.let {
            delinkPresenter.start(it)
        }
    }

    companion object {
        private const val TAG_DIALOG_ERROR = "error.dialog.delink.security.sim"
        private const val TAG_LOADING_DIALOG = "loading.dialog.delink.security.sim"
        /**
         * Public key under which callers put the MSISDN parcelable that onCreate reads.
         */
        const val MSISDN_EXTRA = "extra.delink.security.msisdn"
    }
}
