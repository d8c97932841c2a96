/*
 * Runs the change-email form, with a verification code, a new email and a confirmation of it.
 * Every edit to any field sends all three trimmed values to the presenter, which then turns the
 * submit button on or off through setSubmitEnabled. Submitting sends only the code and the new
 * email. The presenter reports results through showCodeSent, setVerificationCode and the error
 * methods, and every error dialog shares one tag. A DialogRegistrar is built in onCreate and
 * listens only between onStart and onStop.
 */
package com.galvador.wallet.ui.changeEmail

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.galvador.wallet.ui.base.BaseActivity
import changeemail.ChangeEmailPresenter
import changeemail.ChangeEmailView
import changeemailmodule.ChangeEmailModule
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.ui.views.SimpleTextWatcher
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.MSISDN
import databinding.ChangeEmailBinding
import com.galvador.wallet.di.ActivityComponent
import core.android.lib.ui.dialog.AppDialog
import ra.FormValidation
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import com.galvador.wallet.dialogs.DialogRegistrar
import gk.InputUtils

class ChangeEmailActivity : BaseActivity(), ChangeEmailView, DialogRegistrar.Listener {
  @Inject
  lateinit var presenter: ChangeEmailPresenter

  private lateinit var verificationSmsReceiver: DialogRegistrar

  override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.CHANGE_EMAIL
  /**
   * The binding is inflated on first access from this lazy, which uses no locking. Both
   * setContentView and later view lookups share that one instance.
   */
  private val binding by lazy(NONE) { ChangeEmailBinding.inflate(layoutInflater) }

  override fun getFormView() = binding.formView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    val fields = arrayOf(
      binding.verificationCode,
      binding.changeEmailNew,
      binding.changeEmailNewConfirm
    )
    // This first call gives the presenter the starting contents of the fields, so it can set the
    // submit state before the user types.
    presenter.onFieldsChanged(
      binding.verificationCode.text.toString().trim(),
      binding.changeEmailNew.text.toString().trim(),
      binding.changeEmailNewConfirm.text.toString().trim()
    )
    // One watcher is shared by all three fields. Any change re-reads every field, so the presenter
    // always sees the whole form and not just the edited field.
    val onFieldsChanged = object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable?) {
        presenter.onFieldsChanged(
          binding.verificationCode.text.toString().trim(),
          binding.changeEmailNew.text.toString().trim(),
          binding.changeEmailNewConfirm.text.toString().trim()
        )
      }
    }
    for (field in fields) {
      field.addTextChangedListener(onFieldsChanged)
    }
    binding.submitButton.setOnClickListener {
      // The confirmation field is not sent here; it is checked only by the matching validator in
      // createValidator.
      presenter.submit(
        binding.verificationCode.text.toString().trim(),
        binding.changeEmailNew.text.toString().trim()
      )
    }
    binding.confirmButton.setOnClickListener { presenter.confirm() }
    binding.cancelButton.setOnClickListener { presenter.cancel() }
    // The receiver must exist before onStart calls startListening on it.
    verificationSmsReceiver = DialogRegistrar(this)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // If the "ex.msisdn" extra is missing, the method returns early and presenter.start is never
    // called.
    val msisdn = intent.getParcelableExtra<MSISDN>("ex.msisdn")
      ?: return
    presenter.start(msisdn)
  }

  override fun onStart() {
    super.onStart()
    verificationSmsReceiver.startListening(this)
  }

  override fun onStop() {
    // Listening stops before super.onStop, which mirrors the start after super.onStart.
    verificationSmsReceiver.stopListening(this)
    super.onStop()
  }

  override fun injectDependencies(activityComponent: ActivityComponent) {
    activityComponent.changeEmailComponent()
      .module(ChangeEmailModule(this))
      .build()
      .inject(this)
  }

  /**
   * All error dialogs use TAG_DIALOG_ERROR, so they are shown under the same fragment tag.
   */
  override fun showInvalidNumberError() {
    showDialog(
      AppDialog.DialogBuilder<AppDialog>()
        .setMessageRes(R.string.change_email_error_invalid_number)
        .build(), TAG_DIALOG_ERROR
    )
  }

  override fun showCodeNotSentError() {
    showDialog(
      AppDialog.DialogBuilder<AppDialog>()
        .setMessageRes(R.string.change_email_error_code_not_sent)
        .build(), TAG_DIALOG_ERROR
    )
  }

  override fun showInvalidPinError() {
    showDialog(
      AppDialog.DialogBuilder<AppDialog>()
        .setMessageRes(R.string.change_email_error_invalid_pin)
        .build(), TAG_DIALOG_ERROR
    )
  }

  override fun showInvalidEmailError() {
    showDialog(
      AppDialog.DialogBuilder<AppDialog>()
        .setMessageRes(R.string.error_invalid_email)
        .build(), TAG_DIALOG_ERROR
    )
  }

  override fun showEmailInUseError() {
    showDialog(
      AppDialog.DialogBuilder<AppDialog>()
        .setMessageRes(R.string.change_email_error_email_used)
        .build(), TAG_DIALOG_ERROR
    )
  }

  override fun showInvalidUserError() {
    showDialog(
      AppDialog.DialogBuilder<AppDialog>()
        .setMessageRes(R.string.change_email_error_invalid_user)
        .build(), TAG_DIALOG_ERROR
    )
  }

  /**
   * The text is built as the description, a space, then the phone number in bold. In the resend
   * case the text also gets the spaced dash and the change_sim string in blue, and the bold span
   * is widened to run from the phone number through change_sim.
   */
  override fun showCodeSent(phoneNumber: String, isCodeResend: Boolean) {
    val color = ContextCompat.getColor(this, R.color.text_blue)
    binding.codeSentText.text = SpannableStringBuilder().apply {
      append(getString(R.string.change_email_code_sent_description))
      append(" ")
      if (isCodeResend) {
        val boldSpan = StyleSpan(Typeface.BOLD)
        // Recording length before each append makes each span start exactly where its text begins.
        val boldStart = length
        append(phoneNumber)
        append(getString(R.string.spaced_dash))

        val textColor = ForegroundColorSpan(color)
        val colorStart = length
        append(getString(R.string.change_sim))
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes on its style,
        // while text appended at its end does not.
        setSpan(textColor, colorStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        setSpan(boldSpan, boldStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      } else {
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldStart = length
        append(phoneNumber)
        setSpan(boldSpan, boldStart, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
      }
    }
    if (isCodeResend) {
      // Only the resend variant sets a tap handler on the text, and a tap asks the presenter to
      // resend the code.
      binding.codeSentText.setOnClickListener {
        presenter.resendCode()
      }
    }
  }

  override fun setVerificationCode(pin: String) {
    // setText fires the shared text watcher, so the presenter gets the filled-in code through
    // onFieldsChanged just as if the user had typed it.
    binding.verificationCode.setText(pin)
  }

  override fun setSubmitEnabled(enabled: Boolean) {
    binding.submitButton.isEnabled = enabled
  }

  /**
   * The confirmation validator captures the new-email text as it is when this method runs. Later
   * edits to the new-email field are not seen by that validator until a new one is created.
   */
  override fun createValidator(): FormValidation = FormValidation
    .FormValidationBuilder()
    .withField(binding.verificationCode, InputUtils.codeValidator())
    .addField(binding.changeEmailNew, InputUtils.emailValidator())
    .addField(
      binding.changeEmailNewConfirm,
      InputUtils.matchingEmailValidator(binding.changeEmailNew.text.toString().trim())
    )
    .create()

  companion object {
    private const val TAG_DIALOG_ERROR = "dlg.error"
  }
}
