/*
 * Account-creation step where the user enters a first and last name. The save button builds a
 * PersonalData from the trimmed fields with every marketing flag off and hands it to the
 * presenter. The presenter calls back to show the profile in a field validator, build per-field
 * validation errors, toggle a loading dialog, offer sign-out, or close the screen. The view
 * binding is created lazily and reused for every widget lookup. The injected animator is attached
 * to the main views and the activity lifecycle so that closing and back presses can run through
 * its animations.
 */
package com.galvador.wallet.ui.enterDetails

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.analytics.Analytics
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.MSISDN
import com.galvador.wallet.api.model.PersonalData
import com.galvador.wallet.api.model.Profile
import com.galvador.wallet.api.model.ProfileConfig
import gk.InputUtils
import javax.inject.Inject
import gk.SpanUtils
import lj.ProfileFieldsBinder
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import qb.ActivityEnterDetailsBinding
import ra.FormValidation
import tj.FieldValidationGroup
import tj.FieldValidator
import tj.TextFieldValidator
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.LoadingDialogFragment
import wc.LifecycleAwareAnimator
import we.EnterDetailsPresenter
import we.EnterDetailsView
import xe.EnterDetailsModule

class EnterDetailsActivity : BaseActivity(), EnterDetailsView, AppDialog.DialogListener {
    companion object {
        private const val DLG_SIGN_OUT = "dlg.enter.details.sign.out"
        private const val DLG_LOADING = "dlg.enter.details.loading"
    }

    @Inject
    lateinit var presenter: EnterDetailsPresenter

    @Inject
    lateinit var lifecycleAwareAnimator: LifecycleAwareAnimator

    /**
     * Built on first use from the same bound views as the layout; the group returned by
     * createValidator serves as the ProfileFieldsBinder that showProfile uses.
     */
    private val lazyValidator: ProfileFieldsBinder by lazy { createValidator() }
    /**
     * NONE skips locking, so the first access must not race another thread. onCreate makes that
     * first access, and the same instance backs setContentView and every later lookup.
     */
    private val lazyBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityEnterDetailsBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = lazyBinding
        setContentView(binding.root)

        binding.enterDetailsButton.setOnClickListener {
            // The names are trimmed, so "  Ann " is saved as "Ann"; the first argument to name is
            // passed as null, and all marketing consents are sent as false.
            val personalData = PersonalData.Builder()
                    .name(null,
                            binding.enterDetailsFirstName.text.toString().trim(),
                            binding.enterDetailsLastName.text.toString().trim())
                    .galvadorMarketing(false, false, false)
                    .affilateMarketing(false, false)
                    .build()
            presenter.saveDetails(personalData)
        }
        binding.enterDetailsBack.setOnClickListener {
            presenter.onBackClicked()
        }
        InputUtils.setupNameInput(binding.enterDetailsFirstName)
        InputUtils.setupNameInput(binding.enterDetailsLastName)

        // The animator is attached before presenter.start, so presenter callbacks that close the
        // screen or handle back find it ready.
        setupAnimator()
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        presenter.start()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The two name fields are passed to Analytics.trackView on every resume, not just on the
        // first one.
        Analytics.trackView(lazyBinding.enterDetailsFirstName, lazyBinding.enterDetailsLastName)
    }

    /**
     * Back is routed to the presenter rather than finishing, and the presenter may answer with
     * handleBack.
     */
    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    /**
     * Cancelling any dialog, including sign-out, triggers no action.
     */
    override fun onDialogCancelled(fragment: AppDialog) {}

    override fun onDialogButtonClicked(fragment: AppDialog, which: Int) {
        // Only the sign-out dialog is handled here; any other button value, such as the "no"
        // button, does nothing in this method.
        if (DLG_SIGN_OUT == fragment.tag) {
            // -1: positive button, -3: neutral button
            when (which) {
                -1 -> presenter.signOut()
                -3 -> finish()
            }
        }
    }

    override fun closeScreen() {
        // setResult and the base closeScreen run only once the exit animation's callback fires.
        lifecycleAwareAnimator.animateOut {
            setResult(Activity.RESULT_OK)
            super.closeScreen()
        }
    }

    override fun handleBack() {
        // The animator reports whether it used the back press; if it did not, the activity
        // finishes.
        if (!lifecycleAwareAnimator.handleBackPress()) finish()
    }

    override fun showLoading(show: Boolean) {
        // Same tag check as elsewhere: at most one loading dialog, and hiding dismisses by tag.
        val loading = supportFragmentManager.findFragmentByTag(DLG_LOADING)
        if (show && loading == null) {
            showDialog(LoadingDialogFragment(), DLG_LOADING)
        } else if (!show) {
            dismissDialog(DLG_LOADING)
        }
    }

    override fun showSignOutDialog(profile: Profile) {
        // Requires a non-null email on the profile; a null email throws before the dialog is
        // shown.
        val question = SpanUtils.highlight(this, R.string.enter_account_sign_out_message,
                profile.email!!, R.color.text_blue)
        showDialog(AppDialog.DialogBuilder<AppDialog>()
                .message(question)
                .positiveButton(R.string.yes)
                .negativeButton(R.string.no)
                .neutralButton(R.string.close_app)
                .build(), DLG_SIGN_OUT)
    }

    override fun showProfile(profile: Profile?, msisdn: MSISDN?, config: ProfileConfig) {
        // Fills and validates the fields from the profile, MSISDN and config; profile and MSISDN
        // may be null.
        lazyValidator.bind(profile, msisdn, config)
    }

    override fun getToolbar(): Toolbar = lazyBinding.toolbar

    override fun getFormView(): FormView = lazyBinding.formView

    override fun getAnalyticsScreen(): AnalyticsScreen = WalletScreen.CREATE_ACCOUNT_SET_DETAILS

    override fun createFormValidation(firstNameValid: Boolean, lastNameValid: Boolean): FormValidation {
        // Each invalid name gets a required-field error on its own input; if both are valid, the
        // created validation has no errors.
        val fvb = FormValidation.FormValidationBuilder()
        if (!firstNameValid) fvb.addError(lazyBinding.enterDetailsFirstName, InputUtils.requiredFieldError())
        if (!lastNameValid) fvb.addError(lazyBinding.enterDetailsLastName, InputUtils.requiredFieldError())
        return fvb.create()
    }

    override fun injectDependencies(component: ActivityComponent) = component.enterDetailsComponent()
            .module(EnterDetailsModule(this))
            .build()
            .inject(this)

    private fun setupAnimator() {
        val b = lazyBinding
        // The toolbar, both name containers and the button are the views handed to the animator,
        // together with formView and the activity lifecycle.
        val views = listOf<View>(b.toolbar, b.enterDetailsFirstNameContainer,
                b.enterDetailsLastNameContainer,
                b.enterDetailsButton)
        lifecycleAwareAnimator.attach(views, b.formView, lifecycle)
    }

    private fun createValidator(): FieldValidationGroup {
        val b = lazyBinding
        val groups = listOf<View>(b.enterDetailsFirstNameContainer,
                b.enterDetailsLastNameContainer,
                b.enterDetailsFirstName,
                b.enterDetailsLastName)
        // The containers and text fields together form the group, but only the two text fields get
        // a TextFieldValidator, one each.
        val validators: List<FieldValidator> = listOf(
                b.enterDetailsFirstName,
                b.enterDetailsLastName
        ).map { TextFieldValidator(it) }

        return FieldValidationGroup(groups, validators)
    }
}
