/*
 * Collects email, country and phone number for account creation as a passive view. User events go
 * to the injected presenter: submit, secondary action, the login link, country selection, phone
 * text changes and a granted permission. The presenter answers through the view methods, such as
 * countries, country position, phone number, submit state, errors and dialogs. PhoneNumberWatcher
 * pairs each phone text with the last country codes set through setCountryCodes. A
 * LifecycleAwareAnimator tied to the layout keeps the snowflake frame across pause and resume, and
 * it may consume back presses.
 */
package com.galvador.wallet.ui.auth.createAccount

import lib.toolkit.android.ui.adapter.ItemsAdapter
import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import wc.LifecycleAwareAnimator
import com.galvador.wallet.ui.base.BaseActivity2
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.ui.form.FormView
import com.galvador.android.ui.views.SimpleTextWatcher
import com.galvador.android.utils.country.Country
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.ui.view.CountryAdapter
import createaccount.CreateAccountMainInfoPresenter
import createaccount.CreateAccountMainInfoView
import createaccountdi.CreateAccountMainInfoModule
import databinding.CreateAccountMainInfoBinding
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import java.net.HttpURLConnection
import javax.inject.Inject
import okhttp3.ResponseBody
import permissions.PermissionCallback
import permissions.PermissionHelper
import sa.ClickTracker
import gk.InputUtils
import gk.SpanUtils
import gk.TextSpan
import ra.FormValidation

class CreateAccountMainInfoActivity : BaseActivity2(), CreateAccountMainInfoView,
    AppDialog.DialogListener {

    @Inject lateinit var presenter: CreateAccountMainInfoPresenter
    @Inject lateinit var lifecycleAwareAnimator: LifecycleAwareAnimator

    /**
     * Assigned in onCreate before any other use, and every later method reads it, so none of them
     * may run earlier.
     */
    private lateinit var binding: CreateAccountMainInfoBinding
    private val permissionRequester = PermissionHelper(this, 1)
    /**
     * A single watcher for the whole activity, so codes set through setCountryCodes stay in effect
     * for later text changes.
     */
    private val phoneNumberWatcher = PhoneNumberWatcher()

    override fun getAnalyticsScreen(): AnalyticsScreen =
        WalletScreen.CREATE_ACCOUNT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating and calling setContentView must come before setupListeners and initViews,
        // because both read binding.
        binding = CreateAccountMainInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupListeners()
        initViews()
        // The permission is requested on each creation, and only the granted case is reported to
        // the presenter.
        requestPhonePermission()
    }

    override fun onPause() {
        super.onPause()
        // Stores the current snowflake frame under ANIMATION_FRAME_KEY, so onResume can continue
        // from it instead of starting over.
        lifecycleAwareAnimator.saveFrame(ANIMATION_FRAME_KEY, binding.animationSnowflakes.frame)
    }

    override fun onResume() {
        val restoredFrame = lifecycleAwareAnimator.loadFrame(ANIMATION_FRAME_KEY)
        // Resumes two frames past the saved one, so a frame saved as 40 restarts at 42.
        binding.animationSnowflakes.frame = restoredFrame + 2
        binding.animationSnowflakes.resumeAnimation()
        super.onResume()
    }

    private fun setupListeners() {
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        binding.secondaryButton.setOnClickListener { onSecondaryClicked(it) }

        binding.phoneNumber.addTextChangedListener(phoneNumberWatcher)

        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The Country cast holds as long as the spinner adapter is the CountryAdapter set
                // in showCountries. After each selection, focus moves to the phone field.
                parent?.apply {
                    val item = getItemAtPosition(position) as Country
                    presenter.onCountrySelected(item)
                    binding.phoneNumber.requestFocus()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    private fun onSubmitClicked(view: View) {
        // Both fields are read when the button is clicked and passed on as they are, with no check
        // made here.
        val email = ClickTracker.getViewText(binding.email)
        val phoneNumber = ClickTracker.getViewText(binding.phoneNumber)
        presenter.onSubmit(email, phoneNumber)
    }

    private fun onSecondaryClicked(view: View) {
        presenter.onSecondaryAction()
    }

    private fun requestPhonePermission() {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
        // Only onGranted is overridden, so a denial reaches the presenter as no call at all. The
        // auto-fill dialog can later trigger retry.
        permissionRequester.request(object : PermissionCallback(permissions) {
            override fun onGranted() {
                presenter.onPermissionGranted()
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The helper gets the result first, and map { it }.toTypedArray() copies Array<out String>
        // into the Array<String> it takes. Results it does not claim go to super.
        if (!permissionRequester.handleResult(requestCode, permissions.map { it }.toTypedArray(), grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun initViews() {
        // Makes the log_in part of the existing-user sentence clickable and routes that click to
        // onLoginClicked.
        SpanUtils.setClickableSpan(binding.existingUserText, R.string.create_account_existing_user, R.string.log_in) {
            onLoginClicked()
        }
        InputUtils.setupEmailInput(binding.email)
        binding.rootedDeviceWarning.text = TextSpan(getString(R.string.rooted_device_warning))
        // If the email extra is absent, null is passed.
        presenter.onEmailPrefilled(intent.getStringExtra(EX_KEY_EMAIL))
        // Binds the animator to this activity's lifecycle. runWhenReady, onBackPressed and the
        // frame save and load all use this same instance.
        lifecycleAwareAnimator.attach(binding.container, binding.root, lifecycle)
    }

    private fun onLoginClicked() {
        presenter.onLoginClicked()
    }

    override fun setCountryPosition(position: Int) {
        // Skips setSelection when the position is already selected, so a presenter update does not
        // set the same item again.
        if (binding.countrySpinner.selectedItemPosition != position) {
            binding.countrySpinner.setSelection(position)
        }
    }

    override fun showSimInAutoFillDialog() {
        showDialog(AppDialog.DialogBuilder<AppDialog>()
            .setMessage(R.string.is_sim_in_auto_fill_message)
            .setPositiveButton(R.string.is_sim_in_auto_fill_accept)
            .setNegativeButton(R.string.no_thanks)
            .build(), "dlg.auto.fill")
    }

    override fun showRootedDeviceWarning() {
        binding.rootedDeviceWarning.visibility = View.VISIBLE
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.isEnabled = enabled
    }

    /**
     * Builds a new FormValidation on each call, with the email field checked by
     * InputUtils.emailValidator.
     */
    override fun createFormValidation(): FormValidation {
        return FormValidation.Builder()
            .withField(binding.email, InputUtils.emailValidator())
            .create()
    }

    override fun onDialogResult(dialog: AppDialog, which: Int) {
        // Only the positive button of the auto-fill dialog does something here, which is to retry
        // the phone permission request. Other dialog tags and buttons are ignored.
        if ("dlg.auto.fill" == dialog.tag && DialogInterface.BUTTON_POSITIVE == which) {
            permissionRequester.retry()
        }
    }

    override fun setCountryCodes(countryCodeIso: String, callingCodePrefix: String) {
        phoneNumberWatcher.setCountryCodes(countryCodeIso, callingCodePrefix)
    }

    override fun showCountries(countries: List<Country>) {
        val adapter: ItemsAdapter<Country> = CountryAdapter(this)
        adapter.setItems(countries)
        binding.countrySpinner.adapter = adapter
    }

    override fun showError(code: Int, error: ResponseBody?) {
        // 403, 409 and 400 each get their own dialog with its own tag, and any other code falls
        // back to the base class handling.
        when (code) {
            HttpURLConnection.HTTP_FORBIDDEN -> {
                showDialog(AppDialog.DialogBuilder<AppDialog>()
                    .setMessage(R.string.error_phone_number_not_galvador)
                    .setPositiveButton(R.string.edit_phone_number)
                    .setNegativeButton(R.string.cancel)
                    .build(), "dlg:wrong_phone")
            }
            HttpURLConnection.HTTP_CONFLICT -> {
                showDialog(AppDialog.DialogBuilder<AppDialog>()
                    .setTitle(R.string.error_account_exist_title)
                    .setMessage(R.string.error_account_exist_message)
                    .setPositiveButton(R.string.ok)
                    .setNegativeButton(R.string.log_in)
                    .build(), "dlg:account_exists")
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                showDialog(AppDialog.DialogBuilder<AppDialog>()
                    .setMessage(R.string.error_create_account_generic_client)
                    .setPositiveButton(R.string.ok)
                    .build(), "dlg:wrong_input")
            }
            else -> {
                super.showError(code, error)
            }
        }
    }

    override fun runWhenReady(runnable: Runnable) {
        lifecycleAwareAnimator.runWhenReady(runnable)
    }

    override fun setAnimationsVisible(snowflakes: Boolean, snowman: Boolean) {
        binding.animationSnowflakes.visibility = if (snowflakes) View.VISIBLE else View.GONE
        binding.animationSnowman.visibility = if (snowman) View.VISIBLE else View.GONE
    }

    override fun dismissDialog(dialog: AppDialog?) {
        // Ignores null, and dismissAllowingStateLoss lets dismissal happen even after the activity
        // state has been saved.
        dialog?.dismissAllowingStateLoss()
    }

    override fun onBackPressed() {
        // The animator gets the back press first, and the activity handles it only when the
        // animator returns false.
        if (lifecycleAwareAnimator.handleBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun setPhoneNumber(number: String) {
        binding.phoneNumber.setText(number)
        // Places the cursor at the end of the new text, and a null text gives position 0.
        binding.phoneNumber.setSelection(binding.phoneNumber.text?.length ?: 0)
    }

    override fun showInvalidEmailError() {
        // Goes through the fields of a freshly built validation to find the email view and show
        // the invalid-email message on it.
        for (field in createFormValidation().fields) {
            if (field.view == binding.email) {
                field.errorDisplay.showError(getString(R.string.error_invalid_email), true)
            }
        }
    }

    override fun getFormView(): FormView = binding.formView
    override fun getToolbar(): Toolbar = binding.toolbarLayout.toolbar
    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.createAccountMainInfoBuilder()
            .module(CreateAccountMainInfoModule(this))
            .build()
            .inject(this)
    }

    companion object {
        private const val EX_KEY_EMAIL = "ex.email"
        private const val ANIMATION_FRAME_KEY = "snowflakes"
    }

    /**
     * Declared inner so it can reach presenter and binding. It keeps the last country codes and
     * sends them together with the current text on every edit and every code change.
     */
    inner class PhoneNumberWatcher : SimpleTextWatcher() {

        private var countryCodeIso: String? = null
        private var callingCodePrefix: String? = null

        private fun notifyPresenter(s: Editable?) {
            presenter.onPhoneNumberChanged(countryCodeIso, callingCodePrefix, s.toString())
        }

        /**
         * Each edit is forwarded in full, along with the codes held at that moment.
         */
        @Synchronized
        override fun afterTextChanged(s: Editable) {
            notifyPresenter(s)
        }

        fun setCountryCodes(countryCodeIso: String?, callingCodePrefix: String?) {
            this.countryCodeIso = countryCodeIso
            this.callingCodePrefix = callingCodePrefix
            // Sends the current text again at once, so the presenter sees it under the new codes
            // without waiting for the next edit.
            notifyPresenter(binding.phoneNumber.text)
        }
    }
}
