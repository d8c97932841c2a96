/*
 * Lets the user enter a device verification PIN. onCreate reads the email, guid, MSISDN and
 * multiple-SIM extras, starts the presenter, and forwards each edit of the code field to
 * presenter.onPinChanged. The presenter answers through the view methods: it fills or clears the
 * PIN, shows the phone number line and raises error dialogs. A DialogRegistrar is created in
 * onCreate and registered only between onStart and onStop, and the presenter is destroyed in
 * onDestroy. The resend button, the cancel button and the change-SIM link call back into the
 * presenter.
 */
package com.galvador.wallet.ui.auth.verifyDeviceEnterCode

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.ui.form.FormView
import com.galvador.android.ui.views.SimpleTextWatcher
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import gk.InputUtils
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import com.galvador.wallet.dialogs.DialogRegistrar
import od.VerifyDeviceEnterCodePresenter
import od.VerifyDeviceEnterCodeView
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import pd.VerifyDeviceEnterCodeModule
import qb.ActivityVerifyDeviceEnterCodeBinding
import ra.FormValidation
import sa.ClickTracker
import com.galvador.wallet.ui.base.BaseActivity2

class VerifyDeviceEnterCodeActivity :
    BaseActivity2(),
    VerifyDeviceEnterCodeView,
    DialogRegistrar.Listener {

    @Inject lateinit var presenter: VerifyDeviceEnterCodePresenter
    /**
     * Created in onCreate; onStart and onStop use it, so it must be set before them.
     */
    private lateinit var verificationSmsReceiver: DialogRegistrar

    override fun injectDependencies(activityComponent: ActivityComponent) =
        activityComponent.verifyDeviceEnterCodeComponent()
            .module(VerifyDeviceEnterCodeModule(this))
            .build()
            .inject(this)

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.VERIFY_DEVICE_ENTER_CODE

    override fun getFormView(): FormView =
        binding.formView

    /**
     * Builds the title, a space, then the phone number in bold. With changeSim, a dash and a
     * colored change-SIM label follow, and they are bold too. Example: with a 10-character title,
     * from is 11 after the space, and a 12-character number ends the bold span at 23 when
     * changeSim is false.
     */
    override fun showPhoneNumber(phoneNumber: String, changeSim: Boolean) {
        val colorPrimary = ContextCompat.getColor(this, R.color.text_blue)
        val builder = SpannableStringBuilder()

        builder.append(getString(R.string.verify_device_enter_pin_title))
        builder.append(" ")

        if (changeSim) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val from = builder.length
            builder.append(phoneNumber)
            builder.append(getString(R.string.spaced_dash))

            val colorSpan = ForegroundColorSpan(colorPrimary)
            val colorFrom = builder.length
            builder.append(getString(R.string.verify_device_enter_pin_change_sim))
            // The color span covers only the change-SIM label. The bold span set next starts at
            // the number, so it also covers the dash and the label.
            builder.setSpan(colorSpan, colorFrom, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(boldSpan, from, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val from = builder.length
            builder.append(phoneNumber)
            builder.setSpan(boldSpan, from, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.phoneNumberView.text = builder

        // Only the changeSim variant makes the phone line clickable.
        if (changeSim) {
            binding.phoneNumberView.setOnClickListener(::onChangeSimClick)
        }
    }

    private fun onChangeSimClick(view: View) {
        presenter.changeSim()
    }

    override fun setPin(pin: String) {
        // setText fires the text watcher, so the presenter also gets the new PIN through
        // onPinChanged.
        binding.verificationCode.setText(pin)
    }

    override fun createValidator(): FormValidation {
        // Validation covers only the code field, which is checked with InputUtils.pinValidator.
        return FormValidation.Builder()
            .addField(binding.verificationCode, InputUtils.pinValidator())
            .create()
    }

    override fun showNotSentError() {
        // Both error dialogs use the same tag, dlg.error.
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .setMessage(R.string.verify_device_error_code_not_sent)
                .build(),
            "dlg.error"
        )
    }

    override fun clearPin() {
        // Like setPin, this triggers onPinChanged, here with an empty string.
        binding.verificationCode.setText("")
    }

    override fun hideKeyboard() {
        val view: View? = currentFocus
        // With no focused view there is nothing to hand to the keyboard helper, so the call does
        // nothing.
        if (view != null) {
            ClickTracker.hideKeyboard(view)
        }
    }

    override fun showInvalidPinError() {
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .setMessage(R.string.verify_device_error_invalid_pin)
                .build(),
            "dlg.error"
        )
    }

    /**
     * Inflated on first access. LazyThreadSafetyMode.NONE skips locking, so the binding must only
     * be touched from the main thread, as the activity callbacks here are.
     */
    private val binding: ActivityVerifyDeviceEnterCodeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVerifyDeviceEnterCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        verificationSmsReceiver = DialogRegistrar(this)

        val fields = arrayOf<EditText>(
            binding.verificationCode
        )
        // Reports the field's current text once, before the watcher is attached, so the presenter
        // starts from the existing contents. Trimming turns " 1234 " into "1234".
        presenter.onPinChanged(binding.verificationCode.text.toString().trim())
        val textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.onPinChanged(binding.verificationCode.text.toString().trim())
            }
        }
        // Every field in the array shares the one watcher, and the watcher always reads
        // verificationCode.
        for (view in fields) {
            view.addTextChangedListener(textWatcher)
        }

        // Missing extras fall back to empty strings and false, so the presenter never receives
        // null here.
        presenter.start(
            intent.getStringExtra(EX_EMAIL) ?: "",
            intent.getStringExtra(EX_GUID) ?: "",
            intent.getStringExtra(EX_MSISDN) ?: "",
            intent.getBooleanExtra(EX_MULTIPLE_SIM, false)
        )

        binding.resendButton.setOnClickListener(::onResendClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the registrar is registered only while the activity
        // is started.
        verificationSmsReceiver.register(this)
    }

    override fun onStop() {
        verificationSmsReceiver.unregister(this)
        super.onStop()
    }

    private fun onResendClick(view: View) {
        presenter.resend()
    }

    private fun onCancelClick(view: View) {
        presenter.cancel()
    }

    companion object {

        const val EX_GUID = "ex.guid"
        const val EX_EMAIL = "ex.email"
        const val EX_MSISDN = "ex.msisdn"
        const val EX_MULTIPLE_SIM = "ex.multiple.sim"
    }
}
