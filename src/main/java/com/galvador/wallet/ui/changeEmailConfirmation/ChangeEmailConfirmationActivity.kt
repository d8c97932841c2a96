/*
 * Shows the result of confirming an email change. onCreate inflates the layout, wires the confirm
 * button and passes the confirmation token from the launching intent to the presenter. The
 * presenter then drives the screen through the view callbacks, toggling content visibility,
 * showing or dismissing a loading dialog and setting the email text. Confirm clicks and the back
 * key both call presenter.close, so the presenter decides when the screen is left.
 */
package com.galvador.wallet.ui.changeEmailConfirmation

import android.os.Bundle
import android.view.View
import com.galvador.wallet.ui.base.BaseAnalyticsActivity
import com.galvador.wallet.ui.base.LoadingDialogFragment
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.wallet.analytics.WalletScreen
import confirmation.ChangeEmailConfirmationPresenter
import confirmation.ChangeEmailConfirmationView
import confirmationmodule.ChangeEmailConfirmationModule
import databinding.ChangeEmailConfirmationBinding
import com.galvador.wallet.di.ActivityComponent
import javax.inject.Inject

class ChangeEmailConfirmationActivity : BaseAnalyticsActivity(), ChangeEmailConfirmationView {

    @Inject
    lateinit var presenter: ChangeEmailConfirmationPresenter

    /**
     * Created on first access in setContentView; the unsynchronized lazy mode assumes main-thread
     * use only.
     */
    private val binding: ChangeEmailConfirmationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ChangeEmailConfirmationBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.CHANGE_EMAIL_CONFIRMATION

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.changeEmailConfirmationComponentBuilder()
            .module(ChangeEmailConfirmationModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.confirmButton.setOnClickListener(::onConfirmClick)

        // getStringExtra returns null when the extra is absent, and that null is handed to the
        // presenter unchanged.
        presenter.start(intent.getStringExtra(EXTRA_CONF_TOKEN))
    }

    override fun setContentVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden root takes no layout space.
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        // The tag lookup stops repeated showLoading calls from stacking a second loading dialog
        // over the first.
        if (supportFragmentManager.findFragmentByTag(DIALOG_LOADING) == null) {
            showDialog(LoadingDialogFragment(), DIALOG_LOADING)
        }
    }

    override fun dismissLoading() {
        dismissDialog(DIALOG_LOADING)
    }

    override fun setEmailText(text: CharSequence) {
        binding.emailText.text = text
    }

    private fun onConfirmClick(view: View) {
        presenter.close()
    }

    /**
     * super is not called, so the activity stays open unless presenter.close ends it.
     */
    override fun onBackPressed() {
        presenter.close()
    }

    companion object {
        /**
         * Public key that callers use to put the token on the launching intent; onCreate reads it
         * back.
         */
        const val EXTRA_CONF_TOKEN = "ex.change.email.confirmation.token"

        private const val DIALOG_LOADING = "loading.dialog.change.email.confirmation"
    }
}
