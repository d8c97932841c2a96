/*
 * Lets the user review and change marketing communication preferences for one SIM number passed in
 * the intent. The presenter handles loading, change tracking and saving. When it calls the apply
 * methods, the activity runs them over its form elements to fill a validation builder, fill a
 * preferences object or bind the number. Every element change re-checks presenter.hasChanges to
 * enable or disable the save button. Back presses go to the presenter, which can open a
 * save-changes dialog whose answer either saves or finishes the screen.
 */
package com.galvador.wallet.ui.communicationPreferences

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.LoadingDialogFragment
import com.galvador.android.ui.form.FormView
import com.galvador.wallet.R
import com.galvador.wallet.api.model.Configuration
import com.galvador.wallet.api.model.MSISDN
import com.galvador.wallet.api.model.MarketingPreferences
import com.galvador.wallet.api.model.ProfileConfig
import common.DialogTags
import databinding.CommunicationPreferencesBinding
import com.galvador.wallet.di.ActivityComponent
import core.android.lib.ui.dialog.AppDialog
import elements.CommunicationElement
import javax.inject.Inject
import tj.FieldValidationGroup
import tj.MarketingOptInField
import preferences.CommunicationPreferencesPresenter
import preferences.CommunicationPreferencesView
import preferencesmodule.CommunicationPreferencesModule
import util.getMarketingFlag
import ra.FormValidation.FormValidationBuilder

class CommunicationPreferencesActivity : BaseActivity(), CommunicationPreferencesView,
    AppDialog.DialogListener {

    @Inject
    lateinit var presenter: CommunicationPreferencesPresenter

    /**
     * Assigned in onCreate and read by applyConfig, applyPreferences and applyMsisdn, so those
     * must not run before that assignment.
     */
    private lateinit var elements: List<CommunicationElement>

    private val binding: CommunicationPreferencesBinding by lazy(LazyThreadSafetyMode.NONE) {
        CommunicationPreferencesBinding.inflate(layoutInflater)
    }

    /**
     * One listener shared by every element, so any field change recomputes the save button state.
     */
    private val elementListener = CommunicationElement.ChangeListener {
        updateSaveEnabled()
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.communicationPreferencesComponentBuilder()
            .module(CommunicationPreferencesModule(this))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.saveButton.setOnClickListener(::onSaveClick)
        binding.cancelButton.setOnClickListener(::onCancelClick)

        setupActionBar()

        // createElements returns a single group holding all fields, so this list has one entry. It
        // is built and given listeners before presenter.load, so the elements exist before any
        // loading starts.
        elements = listOf(createElements())
        registerElementListeners(elements)

        // If the intent has no number under this key, onCreate returns here and presenter.load is
        // never called.
        @Suppress("DEPRECATION") val msisdn =
            intent.getParcelableExtra<MSISDN>("extra_msisdn_to_manage") ?: return
        presenter.load(msisdn)
    }

    override fun onDestroy() {
        presenter.onDestroy()

        super.onDestroy()
    }

    private fun setupActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.title_activity_communication_preferences_screen)
        }
    }

    private fun onSaveClick(view: View) {
        presenter.onSaveClicked()
    }

    private fun onCancelClick(view: View) {
        presenter.onCancelClicked()
    }

    override fun getFormView(): FormView = binding.formView

    override fun applyConfig(
        builder: FormValidationBuilder?, config: ProfileConfig
    ): FormValidationBuilder {
        // A null builder starts a fresh one. Otherwise each element adds its rules to the caller's
        // builder, and that same instance is returned.
        val b = builder ?: FormValidationBuilder()
        elements.forEach {
            it.fillValidation(b, config)
        }
        return b
    }

    override fun applyPreferences(
        preferences: MarketingPreferences?, config: ProfileConfig
    ): MarketingPreferences {
        // Same pattern as applyConfig: a null argument gets a new MarketingPreferences, each
        // element fills it in place, and it is returned.
        val prefs = preferences ?: MarketingPreferences()
        elements.forEach {
            it.fillPreferences(prefs, config)
        }
        return prefs
    }

    override fun applyMsisdn(msisdn: MSISDN?, config: ProfileConfig) {
        elements.forEach {
            // Every element is bound with a null first argument, the given number and the config.
            it.bind(null, msisdn, config)
        }
    }

    override fun showLoading(show: Boolean) {
        // If show is true and a tagged dialog already exists, nothing happens. If show is false,
        // dismissDialog is called without checking whether a dialog is showing.
        val dialog = supportFragmentManager.findFragmentByTag(DLG_LOADING)
        if (show && dialog == null) {
            showDialog(LoadingDialogFragment(), DLG_LOADING)
        } else if (!show) {
            dismissDialog(DLG_LOADING)
        }
    }

    override fun showSaveChangesDialog() {
        val dialog = AppDialog.DialogBuilder<AppDialog>().title(R.string.account_details_dlg_save_changes_title)
            .message(R.string.account_details_dlg_save_changes_message)
            .positiveButton(R.string.save)
            .negativeButton(R.string.do_not_save)
            .build()

        showDialog(dialog, DLG_SAVE_CHANGES)
    }

    override fun onBackPressed() {
        presenter.onBack()
    }

    override fun onDialogResult(fragment: AppDialog, which: Int) {
        // The two tag checks run independently. A save-dialog result is handled by the first block
        // and a close-screen dialog by the second. Any save-dialog button other than positive or
        // negative matches no branch and does nothing.
        if (DLG_SAVE_CHANGES == fragment.tag) {
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> presenter.saveChanges()
                DialogInterface.BUTTON_NEGATIVE -> finish()
            }
        }
        if (DialogTags.CLOSE_SCREEN == fragment.tag) {
            finish()
        }
    }

    override fun onDialogCancelled(dialog: AppDialog?) {

    }

    private fun updateSaveEnabled() {
        // Re-evaluated on each element change, so the button is enabled exactly when
        // presenter.hasChanges reports true.
        binding.saveButton.isEnabled = presenter.hasChanges()
    }

    private fun createElements(): FieldValidationGroup {
        // This calls the presenter from onCreate, so injection must already have happened by then.
        // The marketing flag is read with a null second argument.
        val marketingPreferences =
            Configuration.getMarketingPreferences(presenter.getConfiguration(), getMarketingFlag(this, null))
        // The group gets an empty first list and seven fields over the same preferences. Four go
        // in the opt-in container with true and three in the opt-out container with false, and
        // each is given its own number.
        return FieldValidationGroup(
            emptyList(),
            listOf(MarketingOptInField(
                binding.optInGroup, marketingPreferences, true, 4
            ), MarketingOptInField(
                binding.optInGroup, marketingPreferences, true, 1
            ), MarketingOptInField(
                binding.optInGroup, marketingPreferences, true, 2
            ), MarketingOptInField(
                binding.optInGroup, marketingPreferences, true, 3
            ), MarketingOptInField(
                binding.optOutGroup, marketingPreferences, false, 4
            ), MarketingOptInField(
                binding.optOutGroup, marketingPreferences, false, 1
            ), MarketingOptInField(
                binding.optOutGroup, marketingPreferences, false, 2
            ))
        )
    }

    private fun registerElementListeners(list: List<CommunicationElement>) {
        list.forEach {
            it.setChangeListener(elementListener)
        }
    }

    companion object {
        private const val DLG_LOADING = "dlg.communication.preferences.loading"

        private const val DLG_SAVE_CHANGES = "dlg.communication.preferences.save_changes"
    }
}
