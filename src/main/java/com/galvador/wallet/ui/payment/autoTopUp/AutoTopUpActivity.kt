/*
 * Lets the user switch an auto top-up on or off and set its threshold, amount and cap. The
 * presenter does the work and calls back through the view interface. onCreate adds the
 * configurator fragment, which supplies the three values and reports changes, then starts the
 * presenter and only then attaches the switch listener. Whenever code sets the switch,
 * suppressListener is raised so the change is not sent back to the presenter as a user action.
 * Dialog results are told apart by fragment tag, and network errors become status dialogs.
 */
package com.galvador.wallet.ui.payment.autoTopUp

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.payments.api.PaymentContract
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.Balance
import gk.BalanceFormatter
import gk.TextSpan
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import la.ContractFormatter
import nh.AutoTopUpListener
import nh.AutoTopUpPresenterContract
import nh.AutoTopUpView
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguration
import com.galvador.wallet.ui.payment.autoTopUp.autoTopUpConfigurator.AutoTopUpConfiguratorFragment
import okhttp3.ResponseBody
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityAutoTopUpBinding
import qh.AutoTopUpModule
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.StatusDialogFragment
import vd.ApiError
import vd.ErrorFormatter
import vd.ErrorMapper
import ib.BalanceStore

class AutoTopUpActivity : BaseActivity(), AutoTopUpView,
    AppDialog.DialogListener, StatusDialogFragment.StatusListener, AutoTopUpListener {

    private val binding: ActivityAutoTopUpBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAutoTopUpBinding.inflate(layoutInflater)
    }

    /**
     * Set in addConfiguratorFragment during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configurator: AutoTopUpConfiguration

    @Inject
    lateinit var presenter: AutoTopUpPresenterContract

    @Inject
    lateinit var errorFormatter: ErrorFormatter

    @Inject
    lateinit var balanceHolder: BalanceStore

    // Set while the switch is changed from code so its listener ignores the change
    private var suppressListener: Boolean = false

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.autoTopUp()
            .module(AutoTopUpModule(this))
            .build()
            .inject(this)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.AUTO_TOP_UP

    override fun getFormView(): FormView = binding.formView

    /**
     * Sends the switch state with the configurator's amount and cap; the threshold is not sent
     * here. It is called when the switch is turned on, on refreshDescription, on a confirmed
     * disable dialog and after a contract is picked.
     */
    private fun saveSettings() {
        presenter.updateAutoTopUp(
            binding.topUpSwitch.isChecked,
            configurator.amount,
            configurator.cap
        )
    }

    /**
     * Returns null when no balance is held. Callers then set the description text to null, which
     * clears it. Each of the three values is formatted against the held balance.
     */
    private fun buildDescription(): String? {
        val balance: Balance = balanceHolder.balance ?: return null
        return resources.getString(R.string.auto_top_up_description,
            BalanceFormatter.format(this, configurator.threshold, balance),
            BalanceFormatter.format(this, configurator.amount, balance),
            BalanceFormatter.format(this, configurator.cap, balance)
        )
    }

    private fun setupSwitchListener() {
        binding.topUpSwitch.setOnCheckedChangeListener(this::onSwitchChanged)
    }

    /**
     * Turning the switch on tells the presenter and saves the current settings. Turning it off
     * only tells the presenter; in the code shown, a disable is saved only from the positive
     * button of the disable dialog.
     */
    private fun onSwitchChanged(button: CompoundButton, checked: Boolean) {
        if (!suppressListener) {
            presenter.setAutoTopUpEnabled(checked)
            if (checked) {
                saveSettings()
            }
        }
    }

    /**
     * Disabled controls are dimmed to half opacity, both the configurator container and the
     * footer.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        configurator.setEnabled(enabled)
        binding.configuratorContainer.alpha = if (enabled) 1.0f else 0.5f
        binding.footerView.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * commit() runs the transaction later, but the fragment reference is stored right away so
     * configurator is usable at once. Replacing means only one configurator sits in the container.
     */
    private fun addConfiguratorFragment() {
        val fragment = AutoTopUpConfiguratorFragment()
        fragment.setListener(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.top_up_configurator, fragment)
            .commit()
        configurator = fragment
    }

    override fun showProcessing() {
        binding.topUpSwitch.isEnabled = false
        binding.switchRow.alpha = 0.5f
        setControlsEnabled(false)
        binding.topUpSwitchProcessing.isVisible = true
    }

    /**
     * Skipped while finishing. Controls are re-enabled to match the switch: if the switch is off,
     * they stay dimmed at 0.5.
     */
    override fun hideProcessing() {
        if (!isFinishing) {
            binding.topUpSwitch.isEnabled = true
            binding.switchRow.alpha = 1.0f
            setControlsEnabled(binding.topUpSwitch.isChecked)
            binding.topUpSwitchProcessing.isVisible = false
        }
    }

    /**
     * Posting to the root view delays the dialog until the current callback has returned.
     */
    private fun showError(error: ApiError) {
        binding.root.post { showErrorDialog(error) }
    }

    private fun showErrorDialog(error: ApiError) {
        StatusDialogFragment.StatusBuilder(0)
            .withTitle(errorFormatter.title(error).toString())
            .withDescription(errorFormatter.message(error).toString())
            .show(this, "dlg.status")
        supportFragmentManager.popBackStack()
    }

    private fun showNotFound() {
        binding.root.post { showNotFoundDialog() }
    }

    private fun showNotFoundDialog() {
        StatusDialogFragment.StatusBuilder(1)
            .withTitleRes(R.string.error)
            .withDescriptionRes(R.string.auto_renew_error_not_found)
            .withButtonRes(R.string.ok)
            .show(this, "dlg.status")
        supportFragmentManager.popBackStack()
    }

    /**
     * The mandate text from the presenter is placed into the SEPA string. A positive answer is
     * handled under the "dlg.mandate" tag in onDialogResult.
     */
    override fun showMandateDialog(message: String) {
        showDialog(
            AppDialog.Builder<AppDialog>()
                .title(R.string.sepa_auto_top_up_title)
                .message(getString(R.string.sepa_mandate_sepa, message))
                .positive(R.string.activate)
                .negative(R.string.cancel)
                .build(),
            "dlg.mandate"
        )
    }

    override fun showDisableDialog(title: Int, message: Int, positive: Int, negative: Int) {
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .title(title)
                .message(message)
                .positive(positive)
                .negative(negative)
                .build(),
            "dlg.disable.auto.top.up"
        )
    }

    /**
     * The switch is set inside the suppressListener window, so onSwitchChanged ignores this
     * change. The title turns blue when enabled, and the description and controls follow the new
     * state.
     */
    override fun updateState(autoTopUpEnabled: Boolean, processing: Boolean) {
        suppressListener = true
        binding.topUpSwitch.isChecked = autoTopUpEnabled
        binding.titleText.setTextColor(
            ContextCompat.getColor(this,
                if (autoTopUpEnabled) R.color.text_blue else R.color.text_primary
            )
        )
        binding.descriptionText.text = buildDescription()?.let { Html.fromHtml(it) }
        setControlsEnabled(autoTopUpEnabled)
        suppressListener = false
    }

    /**
     * Saves before rebuilding the text, so each configurator change is also sent to the presenter.
     */
    override fun refreshDescription() {
        saveSettings()
        binding.descriptionText.text = buildDescription()?.let { Html.fromHtml(it) }
    }

    /**
     * For the mandate tag, only a positive answer confirms. For the primary-method tag, only the
     * negative button cancels the change and positive does nothing. For the disable tag, positive
     * saves the settings with the switch off, and any other button turns auto top-up back on
     * through the presenter. Other tags are ignored.
     */
    override fun onDialogResult(fragment: AppDialog, which: Int) {
        if ("dlg.mandate" == fragment.tag && BUTTON_POSITIVE == which) {
            presenter.confirmMandate(configurator.amount, configurator.cap)
        } else if ("dlg.primary.method.changed" == fragment.tag) {
            if (BUTTON_NEGATIVE == which) {
                presenter.cancelPrimaryChange()
            }
        } else if ("dlg.disable.auto.top.up" == fragment.tag) {
            if (BUTTON_POSITIVE == which) {
                saveSettings()
            } else {
                presenter.setAutoTopUpEnabled(true)
            }
        }
    }

    override fun onDialogDismissed(fragment: AppDialog) {}

    override fun onDismissed(status: Int, backPressed: Boolean) {}

    override fun onButtonClicked(status: Int) {}

    /**
     * The new contract is described by ContractFormatter and put into the message. The negative
     * button is handled as a cancel in onDialogResult.
     */
    override fun showPrimaryMethodChanged(contract: PaymentContract) {
        val labels = ContractFormatter.describe(this, contract)
        val message = TextSpan(getString(R.string.auto_top_up_changed_primary_payment_method, labels))
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .title(R.string.auto_top_up_changed_primary_payment_method_title)
                .message(message)
                .positive(R.string.okay)
                .negative(R.string.auto_top_up_changed_primary_payment_method_go_to_payment_methods)
                .build(),
            "dlg.primary.method.changed"
        )
    }

    override fun onItemChecked(itemIndex: Int, checked: Boolean) {}

    /**
     * Uses the same retry(1) as error action 1 in onErrorAction.
     */
    override fun onChangePaymentMethod() {
        presenter.retry(1)
    }

    override fun onReload() {
        presenter.reload()
    }

    /**
     * Ignored while finishing. A 404 shows the not-found dialog; any other code is mapped to an
     * ApiError, with the body if there is one.
     */
    override fun onError(code: Int, body: ResponseBody?) {
        if (!isFinishing) {
            if (HttpURLConnection.HTTP_NOT_FOUND == code) {
                showNotFound()
            } else {
                showError(ErrorMapper.map(code, body))
            }
        }
    }

    /**
     * Only action 1 is handled; other actions do nothing.
     */
    override fun onErrorAction(action: Int) {
        if (action == 1) {
            presenter.retry(1)
        }
    }

    override fun showUnavailableError() {
        StatusDialogFragment.StatusBuilder(0)
            .withTitleRes(R.string.auto_top_up_error_unavailable_title)
            .withDescriptionRes(R.string.auto_top_up_error_unavailable_message)
            .withButtonRes(R.string.ok_got_it)
            .show(this, "dlg.status")
    }

    /**
     * For request 1, an OK result with a contract passes the contract to the presenter and saves.
     * A cancel or a missing extra unchecks the switch without telling the presenter. If the extra
     * exists but reads as null, nothing happens. Other request codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data?.hasExtra("result:contract") == true) {
                data.getParcelableExtra<PaymentContract>("result:contract")?.let {
                    presenter.setContract(it)
                    saveSettings()
                }
            } else {
                suppressListener = true
                binding.topUpSwitch.isChecked = false
                suppressListener = false
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        addConfiguratorFragment()

        // Opened by its link (menu, balance header) without a product: the number's own auto top-up.
        val productId = intent.getStringExtra("ex.product.id") ?: intent.data?.let { "" }
        // Without a product id or a link the presenter is never started.
        if (productId != null) {
            presenter.start(productId)
        }

        // Attached last, after the presenter has been started.
        setupSwitchListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is stopped after the superclass teardown. Any presenter callback arriving
        // later is guarded only where isFinishing is checked.
        presenter.stop()
    }

    companion object
}
