/*
 * Collects an IBAN, an account holder name and a confirmation checkbox for a SEPA post-paid
 * migration payment, and leaves every decision to the injected presenter. The presenter is
 * initialized from two intent extras and answers through the view methods: setSubmitEnabled,
 * showPersonalData, the status dialogs and the error dialogs. Every form edit re-sends the full
 * trimmed form to onFormChanged, and submit sends only the two text fields. Dialog outcomes come
 * back by two routes, and both feed presenter callbacks: StatusDialogFragment reports numeric
 * triggers (1 processing, 2 success), and AppDialog reports string tags.
 */
package com.galvador.wallet.ui.payment.postPaid.sepa

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import com.galvador.android.analytics.AnalyticsScreen
import com.galvador.android.ui.form.FormView
import com.galvador.android.ui.views.SimpleTextWatcher
import com.galvador.wallet.R
import com.galvador.wallet.analytics.WalletScreen
import com.galvador.wallet.api.model.PersonalData
import gk.InputUtils
import gk.TextSpan
import util.ValidationRules
import javax.inject.Inject
import core.android.lib.ui.dialog.AppDialog
import com.galvador.wallet.di.ActivityComponent
import databinding.PostPaidPaymentSepaBinding
import postpaidsepa.PostPaidPaymentSepaPresenter
import postpaidsepa.PostPaidPaymentSepaView
import ra.FormValidation
import sepainjection.PostPaidPaymentSepaModule
import com.galvador.wallet.ui.base.BaseActivity
import com.galvador.wallet.ui.base.StatusDialogFragment
import bc.MigrationPayment
import tags.DialogTags
import extensions.shouldVisitWebsite

class PostPaidPaymentSepaActivity :
    BaseActivity(),
    PostPaidPaymentSepaView,
    StatusDialogFragment.StatusListener,
    AppDialog.DialogListener {

    /**
     * Filled by injectDependencies through a module built with this activity as the view. It must
     * be set before onCreate reaches setupViews, which calls the presenter straight away.
     */
    @Inject
    lateinit var presenter: PostPaidPaymentSepaPresenter

    /**
     * NONE skips locking because the binding is only read on the main thread; inflation happens on
     * first access, in setContentView.
     */
    private val binding: PostPaidPaymentSepaBinding by lazy(LazyThreadSafetyMode.NONE) {
        PostPaidPaymentSepaBinding.inflate(
            layoutInflater,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Listeners are attached before initialize, so if the presenter fills the holder field via
        // showPersonalData, the text watcher already sees that change and reports it to
        // onFormChanged.
        setupViews()
        // initialize runs only when both extras are present; if either is missing, the presenter
        // is never initialized and no error is shown.
        intent.getParcelableExtra<MigrationPayment>(EX_PAYMENT)?.let { payment ->
            intent.getParcelableExtra<PersonalData>(EX_PAYMENT_PERSONAL)?.let { personalData ->
                presenter.initialize(payment, personalData)
            }
        }
    }

    override fun getAnalyticsScreen(): AnalyticsScreen {
        return WalletScreen.POST_PAID_MIGRATION_PAYMENT_SEPA
    }

    private fun setupViews() {
        val fields = arrayOf(binding.postPaidPaymentSepaIban, binding.postPaidPaymentSepaAccountHolder)
        val checkBox = binding.postPaidPaymentSepaCheckBox

        // Reports the starting form state so the submit button is set before the user types
        // anything.
        presenter.onFormChanged(
            binding.postPaidPaymentSepaIban.text.toString().trim(),
            binding.postPaidPaymentSepaAccountHolder.text.toString().trim(),
            checkBox.isChecked,
        )

        // One watcher serves both fields and ignores the edited Editable, re-reading both fields
        // instead. For example, typing in the IBAN field still sends the current holder text, and
        // surrounding spaces are trimmed from each value.
        val fieldWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                presenter.onFormChanged(
                    binding.postPaidPaymentSepaIban.text.toString().trim(),
                    binding.postPaidPaymentSepaAccountHolder.text.toString().trim(),
                    checkBox.isChecked,
                )
            }
        }
        fields.forEach { it.addTextChangedListener(fieldWatcher) }

        // Toggling the checkbox fires no text watcher, so it needs its own listener to push the
        // same three values.
        checkBox.setOnCheckedChangeListener { _, _ ->
            presenter.onFormChanged(
                binding.postPaidPaymentSepaIban.text.toString().trim(),
                binding.postPaidPaymentSepaAccountHolder.text.toString().trim(),
                checkBox.isChecked,
            )
        }
        binding.postPaidPaymentSepaSubmit.setOnClickListener {
            // The checkbox state is not sent here; the presenter has to rely on the value it last
            // received through onFormChanged.
            presenter.submitPayment(
                binding.postPaidPaymentSepaIban.text.toString().trim(),
                binding.postPaidPaymentSepaAccountHolder.text.toString().trim(),
            )
        }
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.postPaidPaymentSepaSubmit.isEnabled = isEnabled
    }

    override fun showPersonalData(personalData: PersonalData) {
        // Joins first and last name with the pattern_space format; setText then triggers the field
        // watcher.
        binding.postPaidPaymentSepaAccountHolder.setText(
            getString(
                R.string.pattern_space,
                personalData.firstName,
                personalData.lastName,
            ),
        )
    }

    /**
     * Trigger 1 is the id this dialog carries in StatusDialogFragment callbacks. The dialog cannot be
     * cancelled, so the user cannot dismiss it while a payment is in progress.
     */
    override fun showProcessingDialog() {
        // trigger 1: processing dialog
        StatusDialogFragment.StatusBuilder.loading(1)
            .withTitleRes(R.string.payment_processing_title)
            .withDescriptionRes(R.string.payment_processing_message)
            .setCancelable(false)
            .show(this)
    }

    override fun getFormView(): FormView = binding.formView

    override fun injectDependencies(component: ActivityComponent) {
        component.postPaidPaymentSepaComponentBuilder()
            .module(PostPaidPaymentSepaModule(this))
            .build()
            .inject(this)
    }

    /**
     * The IBAN rule depends on the country code the presenter supplies, and the holder name only
     * gets the default input rule.
     */
    override fun createValidation(countryCode: String): FormValidation =
        FormValidation
            .FormValidationBuilder()
            .addField(
                binding.postPaidPaymentSepaIban,
                ValidationRules.ibanRule(countryCode, true),
            )
            .addInputField(
                binding.postPaidPaymentSepaAccountHolder,
                InputUtils.defaultRule(),
            )
            .build()

    override fun showSuccessDialog() {
        // The two success messages are concatenated with the pattern_br_br separator between them,
        // then flattened back to a String for the dialog.
        val text = TextSpan(
            getString(R.string.postpaid_payment_sepa_success_added) +
                getString(R.string.pattern_br_br) +
                getString(R.string.postpaid_payment_sepa_success_proceed),
        )
        // trigger 2: success dialog
        StatusDialogFragment.StatusBuilder.positive(2)
            .withTitleRes(R.string.success)
            .withDescription(text.toString())
            .withButtonRes(R.string.log_out)
            .setCancelable(false)
            .show(this)
    }

    override fun showSupportRequiredError() {
        // Both buttons of this dialog are handled under TAG_ERROR_DIALOG_INFORM_SUPPORT in
        // onDialogClick.
        showDialog(
            AppDialog.DialogBuilder<AppDialog>()
                .title(R.string.error_general_title)
                .message(R.string.postpaid_payment_sepa_error_support_required)
                .negativeButton(R.string.cancel)
                .positiveButton(R.string.inform_support)
                .build(),
            TAG_ERROR_DIALOG_INFORM_SUPPORT,
        )
    }
    override fun showCreditCheckError(apiErrMessage: String?) {
        val builder = AppDialog.DialogBuilder<AppDialog>()
            .title(R.string.error_general_title)
            .message(R.string.postpaid_payment_sepa_error_credit_check)
            .negativeButton(R.string.cancel)
        // Without a positive button, the only click onDialogClick can receive for this tag is
        // BUTTON_NEGATIVE.
        if (apiErrMessage.shouldVisitWebsite()) {
            builder.positiveButton(R.string.visit_website)
        }

        showDialog(
            builder.build(),
            TAG_ERROR_DIALOG_CREDIT_CHECK,
        )
    }

    override fun onDialogDismissed(dialog: AppDialog?) {
        // Only the success tag closes the screen; dismissing either error dialog leaves the user
        // on the form.
        if (DialogTags.SUCCESS_TAG == dialog?.tag) {
            finish()
        }
    }

    override fun onDialogClick(dialog: AppDialog, which: Int) {
        // A positive click on any of the three tags calls onConfirmed, while negative clicks have
        // a separate presenter callback per dialog. Neutral clicks and unknown tags are ignored.
        when (dialog.tag) {
            DialogTags.SUCCESS_TAG -> if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.onConfirmed()
            }
            TAG_ERROR_DIALOG_CREDIT_CHECK -> if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.onConfirmed()
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                presenter.onCreditCheckCancelled()
            }
            TAG_ERROR_DIALOG_INFORM_SUPPORT -> if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.onConfirmed()
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                presenter.onSupportDismissed()
            }
        }
    }

    /**
     * isLoss is ignored, and trigger 1, the processing dialog, causes no callback.
     */
    override fun onDismissed(dialogTrigger: Int, isLoss: Boolean) {
        // trigger of the success dialog
        if (dialogTrigger == 2) {
            presenter.onConfirmed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Either request code defined by the view finishes the activity whatever the resultCode;
        // all other codes go to the base class.
        if (requestCode == PostPaidPaymentSepaView.requestCodeFirst() ||
            requestCode == PostPaidPaymentSepaView.requestCodeSecond()
        ) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Left empty; status dialog outcomes are handled in onDismissed.
     */
    override fun onButtonClicked(trigger: Int) {
    }

    companion object {
        /**
         * Same key string as the payment extra read by RetentionPaymentActivity.
         */
        private const val EX_PAYMENT = "ex.pp.migration.payment"
        private const val EX_PAYMENT_PERSONAL = "ex.pp.migration.personal.data"
        private const val TAG_ERROR_DIALOG_CREDIT_CHECK = "error.dialog.credit.check"
        private const val TAG_ERROR_DIALOG_INFORM_SUPPORT = "error.dialog.inform.support"
    }
}
