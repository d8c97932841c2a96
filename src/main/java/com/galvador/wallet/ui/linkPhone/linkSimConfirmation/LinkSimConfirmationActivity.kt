/*
 * Shows the confirmation step for linking a SIM and forwards user actions to the presenter.
 * onCreate inflates the binding, attaches the progress animator to the form and reads the token
 * extra. It then calls presenter.load with that token. The confirm button and the back press go
 * only to the presenter. The presenter drives the screen back through the LinkSimConfirmationView
 * methods: button text, message text, the loading dialog and close.
 */
package com.galvador.wallet.ui.linkPhone.linkSimConfirmation

import android.os.Bundle
import android.view.View
import ag.LinkSimConfirmationModule
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.analytics.WalletScreen
import javax.inject.Inject
import com.galvador.wallet.di.ActivityComponent
import qb.LinkSimConfirmationBinding
import com.galvador.wallet.ui.base.BaseActivity2
import com.galvador.wallet.ui.base.LoadingDialogFragment
import wc.LifecycleAwareAnimator
import zf.LinkSimConfirmationPresenter
import zf.LinkSimConfirmationView

class LinkSimConfirmationActivity : BaseActivity2(), LinkSimConfirmationView {

    @Inject
    lateinit var presenter: LinkSimConfirmationPresenter

    @Inject
    lateinit var lifecycleAwareAnimator: LifecycleAwareAnimator

    /**
     * Lazy with no synchronisation, since the binding is only read on the main thread; the first
     * read is the setContentView call in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LinkSimConfirmationBinding.inflate(layoutInflater)
    }

    override fun getAnalyticsScreen() = WalletScreen.LINK_SIM_CONFIRMATION

    override fun inject(activityComponent: ActivityComponent) {
        activityComponent
                .linkSimConfirmation()
                .module(LinkSimConfirmationModule(this))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView so that progressView and formView exist; the lifecycle is
        // handed over so the animator can follow this activity.
        lifecycleAwareAnimator.attach(binding.progressView, formView, lifecycle)
        setupActionBar()

        // The token is null when the extra is absent, and it reaches presenter.load unchanged.
        val token = intent.getStringExtra(EXTRA_TOKEN)

        presenter.load(token)

        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * super is not called here, so back never finishes the activity by itself; the activity ends
     * only when the presenter calls close.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun onConfirmClick(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.confirm()
    }

    private fun setupActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setButtonText(textRes: Int) {
        binding.confirmButton.setText(textRes)
    }

    override fun getFormView(): FormView = binding.formView

    override fun showMessage(text: CharSequence) {
        binding.messageText.text = text
    }

    override fun showLoading() {
        // The tag lookup stops a second loading dialog from stacking when showLoading is called
        // twice before hideLoading.
        if (supportFragmentManager.findFragmentByTag(TAG_LOADING) == null) {
            showDialog(LoadingDialogFragment(), TAG_LOADING)
        }
    }

    override fun hideLoading() {
        dismissDialog(TAG_LOADING)
    }

    override fun close() {
        finish()
    }

    companion object {
        const val EXTRA_TOKEN = "ex.link.sim.confirmation.token"

        private const val TAG_LOADING = "loading.dialog.link.sim.confirmation"
    }
}
