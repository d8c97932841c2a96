/*
 * Runs the security-check step of phone linking. onCreate wires the cancel and resend buttons to
 * the presenter and attaches the progress animator to the form. It then starts the presenter with
 * this view and the phone number extra. The presenter calls back through LinkSecurityView to
 * toggle and relabel the resend button, show messages and the loading dialog, and open error,
 * report and report-status dialogs. The report dialog stores the phone number and error code in
 * its arguments so onDialogResult can hand them to presenter.reportProblem. presenter.detach in
 * onDestroy ends the pairing.
 */
package com.galvador.wallet.ui.linkPhone.securityCheck

import android.app.Activity
import android.os.Bundle
import android.view.View
import bg.LinkSecurityPresenter
import bg.LinkSecurityView
import cg.LinkSecurityModule
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import gk.BundleBuilder
import javax.inject.Inject
import okhttp3.ResponseBody
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import qb.LinkSecurityBinding
import com.galvador.wallet.ui.base.BaseActivity2
import com.galvador.wallet.ui.base.LoadingDialogFragment
import vd.ErrorMapper
import wc.LifecycleAwareAnimator

class LinkSecurityActivity : BaseActivity2(), LinkSecurityView, AppDialog.DialogListener {

    @Inject
    lateinit var presenter: LinkSecurityPresenter

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LinkSecurityBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var lifecycleAwareAnimator : LifecycleAwareAnimator

    override fun getAnalyticsScreen() = WalletScreen.LINK_SIM_SECURITY

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent
            .linkSecurity()
            .module(LinkSecurityModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.resendButton.setOnClickListener { onResendClick(it) }
        // Called after setContentView so that the bound views are inflated.
        lifecycleAwareAnimator.attach(binding.progressView, formView, lifecycle)

        // With no phone number extra, presenter.start is never called, so the buttons stay wired
        // to a presenter that was never started.
        val phoneNumber = intent.getStringExtra(EXTRA_PHONE_NUMBER) ?: return
        presenter.start(this, phoneNumber)
    }

    /**
     * Detaches before super.onDestroy so that the presenter drops this view before teardown
     * continues.
     */
    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.cancel()
    }

    private fun onResendClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.resend()
    }

    override fun getFormView(): FormView {
        return binding.formView
    }

    override fun showMessage(message: CharSequence) {
        binding.messageText.text = message
    }

    /**
     * Lets the presenter defer work until the progress animation has finished, rather than cutting
     * it off.
     */
    override fun runAfterAnimation(runnable: Runnable) {
        lifecycleAwareAnimator.runWhenDone(runnable)
    }

    override fun setResendEnabled(enabled: Boolean) {
        binding.resendButton.isEnabled = enabled
    }

    /**
     * For example, seconds = 30 gives "30", then the spaced_dash string, then the resend_email
     * string. A value of 0 or below shows only the resend_email label.
     */
    override fun setResendCountdown(seconds: Int) {
        binding.resendButton.text = if (seconds > 0) {
            "$seconds${getString(R.string.spaced_dash)}${getString(R.string.resend_email)}"
        } else {
            getString(R.string.resend_email)
        }
    }

    /**
     * Positive is "inform support" and neutral is "edit phone number". The bundle carries
     * phoneNumber and errorCode, which onDialogResult reads back through fragment.args() under the
     * same keys.
     */
    override fun showReportErrorDialog(message: CharSequence, phoneNumber: String, errorCode: Int) {
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .setMessage(message)
                .setPositiveButton(R.string.inform_support)
                .setNeutralButton(R.string.edit_phone_number)
                .setArguments(
                    BundleBuilder()
                        .putString(EXTRA_PHONE_NUMBER, phoneNumber)
                        .putInt(EXTRA_ERROR_CODE, errorCode)
                        .build()
                )
                .build(),
            TAG_REPORT
        )
    }

    override fun showProblemReportedDialog(phoneNumber: String) {
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .setMessage(R.string.add_phone_linking_problem_reported_message)
                .setPositiveButton(R.string.okay)
                .setArguments(
                    BundleBuilder()
                        .putString(EXTRA_PHONE_NUMBER, phoneNumber)
                        .build()
                )
                .build(),
            TAG_REPORT_STATUS
        )
    }

    /**
     * Allows state loss so that dismissal does not fail if the activity state has already been
     * saved.
     */
    override fun onDialogDismissed(fragment: AppDialog?) {
        fragment?.dismissAllowingStateLoss()
    }

    /**
     * This is the only dialog built here with setListener(this), so its result and dismissal come
     * back to this activity's DialogListener methods.
     */
    fun showErrorDialog(title: String, message: String) {
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton(R.string.ok)
                .setListener(this)
                .build(),
            TAG_ERROR_DIALOG
        )
    }

    override fun showErrorMessage(messageRes: Int) {
        showMessageDialog(messageRes, TAG_ERROR)
    }

    /**
     * ErrorMapper turns the code and body into title and message resource ids. When the body is
     * null, nothing is shown.
     */
    override fun showHttpError(code: Int, body: ResponseBody?) {
        if (body != null) {
            val error = ErrorMapper.map(code, body)
            showErrorDialog(getString(error.titleRes), getString(error.messageRes))
        }
    }

    override fun onDialogResult(fragment: AppDialog, resultCode: Int) {
        // Only the report dialog triggers presenter work; the error and report-status dialogs are
        // just dismissed on any result.
        if (TAG_REPORT == fragment.tag) {
            // Positive answer on the report dialog sends the problem to support
            if (Activity.RESULT_OK == resultCode) {
                // A missing phone number is passed on as an empty string through orEmpty.
                val phoneNumber = fragment.args().getString(EXTRA_PHONE_NUMBER)
                val errorCode = fragment.args().getInt(EXTRA_ERROR_CODE)
                presenter.reportProblem(phoneNumber.orEmpty(), errorCode)
            }
        } else {
            fragment.dismissAllowingStateLoss()
        }
    }


    /**
     * Showing is skipped if a loading dialog with the tag already exists. Hiding dismisses by tag
     * whether or not one is shown.
     */
    override fun showLoading(show: Boolean) {
        val loadingDialog = supportFragmentManager.findFragmentByTag(TAG_LOADING)
        if (show && loadingDialog == null) {
            showDialog(LoadingDialogFragment(), TAG_LOADING)
        } else if (!show) {
            dismissDialog(TAG_LOADING)
        }
    }

    override fun close() {
        finish()
    }

    companion object {
        const val EXTRA_PHONE_NUMBER = "extra.linking.security.phone.number"
        /**
         * EXTRA_PHONE_NUMBER serves both as the intent extra key and as a dialog argument key;
         * EXTRA_ERROR_CODE is used only in dialog arguments.
         */
        const val EXTRA_ERROR_CODE = "ex.error.code"

        private const val TAG_LOADING = "loading.dialog.link.security.sim"
        private const val TAG_ERROR = "dlg.error"
        private const val TAG_ERROR_DIALOG = "error.dialog.link.security.sim"
        private const val TAG_REPORT = "dlg.report"
        private const val TAG_REPORT_STATUS = "dlg.report.status"
    }
}
