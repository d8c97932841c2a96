package postpaidsepa

import com.galvador.android.ui.form.FormView
import com.galvador.wallet.api.model.PersonalData
import ra.FormValidation

/**
 * The SEPA mandate of a German move to post-paid as its presenter drives it.
 */
interface PostPaidPaymentSepaView {

    /** The screen's form (a function: the screens' base already has this getter). */
    fun getFormView(): FormView

    fun setSubmitEnabled(isEnabled: Boolean)

    fun showPersonalData(personalData: PersonalData)

    fun showProcessingDialog()

    /** The checks of the form, the IBAN's for the country given. */
    fun createValidation(countryCode: String): FormValidation

    fun showSuccessDialog()

    fun showSupportRequiredError()

    fun showCreditCheckError(apiErrMessage: String?)

    companion object {
        /** The request code of the credit agency's page. */
        fun requestCodeFirst(): Int = 1

        /** The request code of the contact screen (inform support). */
        fun requestCodeSecond(): Int = 2
    }
}
