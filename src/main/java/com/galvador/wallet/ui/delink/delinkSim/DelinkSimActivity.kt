/*
 * Shows the SIM link removal screen for one MSISDN. onCreate wires the buttons and both check
 * boxes, then starts the presenter with the MSISDN taken from the intent. The presenter fills the
 * screen through setSimOptions and showPhoneNumber, and reports failures through showApiError or
 * showErrorMessage. The confirm button is enabled only while both check boxes are checked. Closing
 * any error dialog, like tapping cancel, ends the activity.
 */
package com.galvador.wallet.ui.delink.delinkSim

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.MSISDN
import util.PhoneFormatter
import delinksim.DelinkSimPresenter
import delinksim.DelinkSimView
import delinksimdi.DelinkSimModule
import okhttp3.ResponseBody
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import databinding.DelinkSimBinding
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.LoadingDialogFragment
import vd.ErrorMapper
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

class DelinkSimActivity : BaseActivity(), DelinkSimView, AppDialog.DialogListener {

    @Inject
    lateinit var presenter: DelinkSimPresenter

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DelinkSimBinding.inflate(layoutInflater)
    }

    // Hidden check boxes are pre-checked so they don't keep the confirm button disabled.
    override fun setSimOptions(firstSimAvailable: Boolean, secondSimAvailable: Boolean) {
        // For example, with only the first SIM available the second box is hidden and checked
        // while the first is shown unchecked, so confirm stays disabled until the user ticks the
        // first box.
        binding.firstCheckBox.setVisibility(if (firstSimAvailable) View.VISIBLE else View.GONE)
        binding.secondCheckBox.setVisibility(if (secondSimAvailable) View.VISIBLE else View.GONE)
        // Once the listeners from onCreate are registered, setChecked calls them whenever the
        // state flips, so this also recomputes whether the confirm button is enabled.
        binding.firstCheckBox.setChecked(!firstSimAvailable)
        binding.secondCheckBox.setChecked(!secondSimAvailable)
        // The container is hidden only when neither SIM can be chosen.
        binding.checkBoxContainer.setVisibility(if (firstSimAvailable || secondSimAvailable) View.VISIBLE else View.GONE)
    }

    override fun showLoading(visible: Boolean) {
        val fragment = supportFragmentManager.findFragmentByTag(TAG_LOADING_DIALOG)
        if (visible && fragment == null) {
            showDialog(LoadingDialogFragment(), TAG_LOADING_DIALOG)
        } else if (!visible) {
            dismissDialog(TAG_LOADING_DIALOG)
        }
    }

    override fun showApiError(code: Int, body: ResponseBody?) {
        // A null body is mapped as an empty one, so the error is still mapped by its code.
        val apiError = ErrorMapper.map(code, body ?: ResponseBody.create(null, ""))
        showErrorDialog(getString(apiError.titleRes), getString(apiError.messageRes))
    }

    override fun showErrorMessage(description: String) {
        // Shown without a title; dismissing it finishes the screen like any other error dialog.
        showErrorDialog(null, description)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.DELINK_SIM

    private fun onConfirmClicked(view: View) {
        presenter.confirm()
    }

    private fun onCancelClicked(view: View) {
        finish()
    }

    private fun showErrorDialog(title: String?, message: String?) {
        val dialog = AppDialog.Builder<AppDialog>()
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(R.string.ok)
            .setListener(this)
            .build()

        showDialog(dialog, TAG_DIALOG_ERROR)
    }

    private fun onFirstCheckChanged(binding: DelinkSimBinding, button: CompoundButton, isChecked: Boolean) {
        // The new state of this box comes from isChecked, while the other box is read directly;
        // both must be checked to enable confirm.
        binding.confirmButton.setEnabled(isChecked && binding.secondCheckBox.isChecked())
    }

    private fun onSecondCheckChanged(binding: DelinkSimBinding, button: CompoundButton, isChecked: Boolean) {
        binding.confirmButton.setEnabled(isChecked && binding.firstCheckBox.isChecked())
    }

    /**
     * Dismissing or cancelling the error dialog closes the whole screen, not only the dialog.
     */
    override fun onDialogDismissed(dialog: AppDialog?, requestCode: Int) {
        dialog?.dismissAllowingStateLoss()
        finish()
    }

    override fun onDialogCancelled(dialog: AppDialog?) {
        dialog?.dismissAllowingStateLoss()
        finish()
    }

    override fun getFormView(): FormView {
        return binding.formView
    }

    override fun showPhoneNumber(phoneNumber: String) {
        // The number is shown only in the form that PhoneFormatter produces.
        val formatted = PhoneFormatter.format(phoneNumber)
        binding.phoneNumberText.text = formatted
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.delinkSimComponent()
            .module(DelinkSimModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }

        // The binding is passed in so each handler can read the other box and change the confirm
        // button.
        binding.firstCheckBox.setOnCheckedChangeListener { button, isChecked ->
            onFirstCheckChanged(binding, button, isChecked)
        }
        binding.secondCheckBox.setOnCheckedChangeListener { button, isChecked ->
            onSecondCheckChanged(binding, button, isChecked)
        }

        val delinkPresenter = presenter
        // If the extra is missing, the presenter's start is skipped.
        intent.getParcelableExtra<MSISDN?>(MSISDN_EXTRA)?.let {
            delinkPresenter.start(it)
        }
    }

    companion object {
        private const val TAG_DIALOG_ERROR = "error.dialog.delink.sim"
        private const val TAG_LOADING_DIALOG = "loading.dialog.delink.sim"

        /**
         * Key callers use for the MSISDN parcelable; it differs from the security screen's key of
         * the same name.
         */
        const val MSISDN_EXTRA = "extra_msisdn_to_delink"
    }
}
