/*
 * Shows a list of phone numbers so the user can choose one during device verification. onCreate
 * sets the title and starts the presenter with the email, guid and MSISDN list extras. The
 * presenter then calls showPhoneNumbers, and each pick from the SIM selector goes back to
 * presenter.selectPhoneNumber. No toolbar is supplied.
 */
package com.galvador.wallet.ui.auth.verifyDeviceSelectSim

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import javax.inject.Inject
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityVerifyDeviceSelectSimBinding
import qd.VerifyDeviceSelectSimPresenter
import qd.VerifyDeviceSelectSimView
import rd.VerifyDeviceSelectSimModule
import com.galvador.wallet.ui.base.BaseAnalyticsActivity
import kotlin.LazyThreadSafetyMode

class VerifyDeviceSelectSimActivity : BaseAnalyticsActivity(), VerifyDeviceSelectSimView {

    @Inject lateinit var presenter: VerifyDeviceSelectSimPresenter

    override fun injectDependencies(activityComponent: ActivityComponent) =
        activityComponent.selectSimComponent()
            .module(VerifyDeviceSelectSimModule(this))
            .build()
            .inject(this)

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.VERIFY_DEVICE_SELECT_SIM
    /**
     * Returning null means this screen gives the base activity no toolbar.
     */
    override fun getToolbar(): Toolbar? =
        null

    /**
     * Inflated lazily without locking, which is fine only because the binding is used just from
     * main-thread activity callbacks.
     */
    private val binding: ActivityVerifyDeviceSelectSimBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVerifyDeviceSelectSimBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleView.setText(R.string.verify_device_select_sim_title)

        // An absent list extra becomes an empty list, and absent strings become empty strings, so
        // start never sees null.
        presenter.start(
            intent.getStringExtra(EX_EMAIL) ?: "",
            intent.getStringExtra(EX_GUID) ?: "",
            intent.getStringArrayListExtra(EX_MSISDN_LIST) ?: arrayListOf()
        )
    }

    override fun showPhoneNumbers(phoneNumbers: List<String>) {
        // The linked_number text is passed as the active label. The lambda forwards the chosen
        // number to the presenter unchanged.
        val activeLabel: CharSequence = getText(R.string.linked_number)
        binding.simSelectView.setSimNumbers(
            phoneNumbers,
            activeLabel,
            { phoneNumber -> presenter.selectPhoneNumber(phoneNumber) }
        )
    }

    companion object {

        const val EX_GUID = "ex.guid"
        const val EX_EMAIL = "ex.email"
        const val EX_MSISDN_LIST = "ex.msisdn.list"
    }
}
