/*
 * Shows the email confirmation screen. onCreate inflates the layout, wires the confirm button,
 * attaches the animator to the progress and form views, and passes the token extra to
 * presenter.start. The presenter then drives the screen through showMessage, makeMessageVisible
 * and close. Both the confirm button and Back go to presenter.cancel. Dependencies arrive through
 * injectDependencies, and binding must be assigned before any presenter callback reads it.
 */
package com.galvador.wallet.ui.auth.emailConfirmation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.analytics.WalletScreen
import ed.EmailConfirmationPresenter
import ed.EmailConfirmationView
import fd.EmailConfirmationModule
import javax.inject.Inject
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityEmailConfirmationBinding
import com.galvador.wallet.ui.base.BaseActivity2
import wc.LifecycleAwareAnimator

class EmailConfirmationActivity : BaseActivity2(), EmailConfirmationView {

    @Inject lateinit var presenter: EmailConfirmationPresenter
    @Inject lateinit var lifecycleAwareAnimator: LifecycleAwareAnimator

    lateinit var binding: ActivityEmailConfirmationBinding

    override fun injectDependencies(activityComponent: ActivityComponent) =
        activityComponent.emailConfirmationComponent()
            .module(EmailConfirmationModule(this))
            .build()
            .inject(this)

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.EMAIL_CONFIRMATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is assigned before setupListeners and presenter.start because both rely on
        // it, directly or through the view callbacks the presenter may make from start.
        binding = ActivityEmailConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        lifecycleAwareAnimator.attach(binding.progressView, binding.formView, lifecycle)
        // getStringExtra returns null when the extra is absent, so start receives a null token in
        // that case.
        presenter.start(intent.getStringExtra(EX_TOKEN))
    }

    override fun getToolbar(): Toolbar =
        binding.toolbarLayout.toolbar

    override fun getFormView(): FormView =
        binding.formView

    override fun showMessage(text: CharSequence) {
        binding.emailConfirmationMessage.text = text
    }

    override fun makeMessageVisible() {
        binding.emailConfirmationMessage.visibility = View.VISIBLE
    }

    override fun close() {
        finish()
    }

    private fun setupListeners() {
        binding.confirmButton.setOnClickListener(::onConfirmClick)
    }

    private fun onConfirmClick(view: View) {
        presenter.cancel()
    }

    /**
     * super is not called, so Back does not finish the activity by itself; finishing happens when
     * the presenter calls close().
     */
    override fun onBackPressed() {
        presenter.cancel()
    }

    companion object {

        const val EX_TOKEN = "ex.email.confirmation.token"
    }
}
