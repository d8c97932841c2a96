/*
 * Shows the screen where the user waits to verify their email, with the presenter driving it
 * through the VerifyEmailView callbacks. The activity forwards the resend and change-email taps to
 * the presenter. It attaches the presenter only after the binding and click listeners are set up,
 * and detaches it in onDestroy. The loading and error dialogs are found and dismissed by their
 * fragment tags.
 */
package com.galvador.wallet.ui.auth.verifyEmail

import android.os.Bundle
import wc.LifecycleAwareAnimator
import com.galvador.wallet.ui.base.LoadingDialogFragment
import com.galvador.wallet.ui.base.ToolbarActivity
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import databinding.VerifyEmailBinding
import com.galvador.wallet.di.ActivityComponent
import core.android.lib.ui.dialog.AppDialog
import vd.ErrorMapper
import javax.inject.Inject
import okhttp3.ResponseBody
import verifyemail.VerifyEmailPresenter
import verifyemail.VerifyEmailView
import verifyemailmodule.VerifyEmailModule

class VerifyEmailActivity : ToolbarActivity(), VerifyEmailView, AppDialog.DialogListener {
  @Inject
  lateinit var presenter: VerifyEmailPresenter

  @Inject
  lateinit var lifecycleAwareAnimator: LifecycleAwareAnimator

  lateinit var binding: VerifyEmailBinding

  override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.VERIFY_EMAIL

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = VerifyEmailBinding.inflate(layoutInflater)
    setContentView(binding.root)
    lifecycleAwareAnimator.animate(binding.animatedContent, binding.root, lifecycle)
    setupClickListeners()
    // Attaching last means any callback the presenter makes at once finds the lateinit binding
    // already set; an earlier call would throw on the uninitialized binding.
    presenter.attach(this)
  }

  override fun onDestroy() {
    // Detaching before super.onDestroy stops the presenter from calling into views that are being
    // torn down.
    presenter.detach()
    super.onDestroy()
  }

  override fun getToolbar() = binding.toolbarLayout.toolbar

  override fun injectDependencies(activityComponent: ActivityComponent) {
    activityComponent.verifyEmailComponent()
      .module(VerifyEmailModule(this))
      .build()
      .inject(this)
  }

  /**
   * This activity is the dialog listener, so both the OK button and cancelling the dialog end in
   * the dismiss handlers below. A null title or message is passed on to the builder as it is.
   */
  fun showError(title: String?, msg: String?) {
    showDialog(
      AppDialog.DialogBuilder<AppDialog>()
        .setMessage(msg)
        .setTitle(title)
        .setPositiveButtonRes(R.string.ok)
        .setListener(this)
        .build(), TAG_ERROR_DIALOG
    )
  }

  override fun setSubtitle(message: CharSequence) {
    binding.infoText.text = message
  }

  override fun setResendText(waitSeconds: Int) {
    // For example, waitSeconds 30 gives "30" followed by the spaced_dash string and the resend
    // label. A value of zero or less shows the plain resend label.
    binding.resendButton
      .text = if (waitSeconds > 0) "$waitSeconds${getString(R.string.spaced_dash)}${getString(R.string.resend_email)}" else getString(R.string.resend_email)
  }

  override fun showLoading(show: Boolean) {
    // The tag lookup keeps repeated show(true) calls from stacking a second loading dialog.
    // show(false) asks for dismissal whether or not one exists.
    val loadingDialog = supportFragmentManager.findFragmentByTag(TAG_LOADING_DIALOG)
    if (show && loadingDialog == null) {
      showDialog(LoadingDialogFragment(), TAG_LOADING_DIALOG)
    } else if (!show) {
      dismissDialog(TAG_LOADING_DIALOG)
    }
  }

  override fun showApiError(statusCode: Int, errorBody: ResponseBody?) {
    // With a null body no dialog is shown. Otherwise ErrorMapper turns the status and body into
    // title and message string resources.
    errorBody?.let {
      val error = ErrorMapper.map(statusCode, errorBody)
      showError(getString(error.titleRes), getString(error.messageRes))
    }
  }

  override fun setResendEnabled(enabled: Boolean) {
    binding.resendButton.isEnabled = enabled
  }

  override fun onDialogAction(dialog: AppDialog?, action: Int) {
    // dismissAllowingStateLoss lets the dialog close even after the activity has saved its state.
    dialog?.dismissAllowingStateLoss()
  }

  override fun onDialogCancelled(dialog: AppDialog?) {
    dialog?.dismissAllowingStateLoss()
  }

  companion object {
    private const val TAG_LOADING_DIALOG = "dlg.verify_email.loading"
    private const val TAG_ERROR_DIALOG = "dlg.verify.email.error"
  }

  private fun setupClickListeners() {
    binding.resendButton.setOnClickListener {
      presenter.resendCode()
    }
    binding.changeEmailButton.setOnClickListener {
      presenter.changeEmail()
    }
  }

}
