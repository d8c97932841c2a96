/*
 * Final confirmation step of SIM link removal. onCreate starts the presenter with a token from the
 * intent, and the presenter then drives the button label, the description text, the loading dialog
 * and the closing of the screen. The action button and the back key are both routed to the
 * presenter, so the back key does not finish the activity by itself.
 */
package com.galvador.wallet.ui.delink.delinkSimConfirmation

import android.os.Bundle
import android.view.View
import simconfirmation.DelinkSimConfirmationPresenter
import simconfirmation.DelinkSimConfirmationView
import com.galvador.wallet.di.ActivityComponent
import databinding.DelinkSimConfirmationBinding
import simconfirmationdi.DelinkSimConfirmationModule
import com.galvador.wallet.ui.base.SimpleBaseActivity
import com.galvador.wallet.ui.base.LoadingDialogFragment
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

class DelinkSimConfirmationActivity : SimpleBaseActivity(), DelinkSimConfirmationView {

    @Inject
    lateinit var presenter: DelinkSimConfirmationPresenter

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DelinkSimConfirmationBinding.inflate(layoutInflater)
    }

    override fun setTitleRes(titleRes: Int) {
        // The resource is set as the action button's text, not as the screen title.
        binding.actionButton.setText(titleRes)
    }

    override fun setDescription(text: CharSequence) {
        binding.descriptionText.text = text
    }

    override fun closeScreen() {
        finish()
    }

    override fun showLoading() {
        // Guarded by tag so repeated calls show one loading dialog; hideLoading dismisses by the
        // same tag.
        if (supportFragmentManager.findFragmentByTag(TAG_LOADING_DIALOG) == null) {
            showDialog(LoadingDialogFragment(), TAG_LOADING_DIALOG)
        }
    }

    override fun hideLoading() {
        dismissDialog(TAG_LOADING_DIALOG)
    }

    private fun onConfirmClicked(view: View) {
        presenter.confirm()
    }

    override fun onBackPressed() {
        // super is not called, so pressing back only closes the screen if the presenter calls
        // closeScreen.
        presenter.back()
    }

    private fun setupActionBar() {
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent.delinkSimConfirmationComponent()
            .module(DelinkSimConfirmationModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.actionButton.setOnClickListener { onConfirmClicked(it) }

        setupActionBar()

        // getStringExtra returns null when the token extra is absent, and that null is passed to
        // start as it is.
        presenter.start(intent.getStringExtra(TOKEN_EXTRA))
    }

    companion object {
        private const val TAG_LOADING_DIALOG = "loading.dialog.delink.sim.confirmation"

        const val TOKEN_EXTRA = "ex.delink.sim.confirmation.token"
    }
}
