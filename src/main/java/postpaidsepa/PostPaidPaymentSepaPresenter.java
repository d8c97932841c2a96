package postpaidsepa;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.ErrorData;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.SepaMandateRequest;
import com.galvador.wallet.api.model.SepaPaymentResponse;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.base.BaseWalletActivity;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

import bc.MigrationPayment;
import okhttp3.ResponseBody;
import yg.ErrorDialogs;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The SEPA mandate of a German move to post-paid: the IBAN (checked for the customer's country)
 * and its holder go to the backend, which runs the credit check. Accepted, the customer logs in
 * again to the post-paid account; a refused credit check offers the credit agency's page, any other
 * refusal asks to inform support. Either page ends the screen when it hands back.
 */
public class PostPaidPaymentSepaPresenter {

    private static final int STATE_FORM = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_CREDIT_CHECK = 2;
    private static final int STATE_SUPPORT = 3;

    private final PostPaidPaymentSepaView view;
    private final BaseWalletActivity activity;
    private final ApiClient apiClient;
    private final SessionManager sessionManager;
    private final Navigator navigator;

    private MigrationPayment payment;
    private boolean formComplete;
    private boolean submitting;
    private int state = STATE_FORM;

    @Inject
    public PostPaidPaymentSepaPresenter(PostPaidPaymentSepaView view, BaseWalletActivity activity, ApiClient apiClient,
                                        SessionManager sessionManager, Navigator navigator) {
        this.view = view;
        this.activity = activity;
        this.apiClient = apiClient;
        this.sessionManager = sessionManager;
        this.navigator = navigator;
    }

    public void initialize(MigrationPayment payment, PersonalData personalData) {
        this.payment = payment;
        view.showPersonalData(personalData);
        view.setSubmitEnabled(formComplete);
    }

    /** Submitting needs an IBAN, its holder and the mandate ticked. */
    public void onFormChanged(String iban, String holder, boolean mandateAccepted) {
        formComplete = !iban.isEmpty() && !holder.isEmpty() && mandateAccepted;
        view.setSubmitEnabled(formComplete && !submitting && payment != null);
    }

    public void submitPayment(String iban, String holder) {
        if (payment == null || submitting) {
            return;
        }
        String country = payment.getCountry() != null ? payment.getCountry() : "DE";
        if (!view.createValidation(country.toUpperCase(Locale.ROOT)).validate()) {
            return;
        }
        submitting = true;
        view.setSubmitEnabled(false);
        view.showProcessingDialog();
        SepaMandateRequest request = new SepaMandateRequest(iban.replace(" ", "").toUpperCase(Locale.ROOT), holder);
        PaymentCalls.run(() -> ApiClient.execute(apiClient.api().payUpgradeSepa(String.valueOf(payment.getMsisdn()), request)),
                response -> {
                    submitting = false;
                    if (SepaPaymentResponse.AUTHORISED.equalsIgnoreCase(response.getAdyenResultCode())
                            || SepaPaymentResponse.RECEIVED.equalsIgnoreCase(response.getAdyenResultCode())) {
                        state = STATE_SUCCESS;
                        view.showSuccessDialog();
                    } else {
                        activity.removeFragment("dlg.status");
                        view.setSubmitEnabled(formComplete);
                        state = STATE_SUPPORT;
                        view.showSupportRequiredError();
                    }
                }, this::onRefused);
    }

    private void onRefused(int status, ResponseBody errorBody) {
        submitting = false;
        activity.removeFragment("dlg.status");
        view.setSubmitEnabled(formComplete);
        if (status <= 0) {
            ErrorDialogs.showError(activity, 3, status, errorBody);
            return;
        }
        ErrorData error = errorOf(errorBody);
        if (error != null && "credit_check_failed".equals(error.getErrorCode())) {
            state = STATE_CREDIT_CHECK;
            view.showCreditCheckError(error.getErrorMessage());
        } else {
            state = STATE_SUPPORT;
            view.showSupportRequiredError();
        }
    }

    private static ErrorData errorOf(ResponseBody errorBody) {
        try {
            return errorBody != null ? new Gson().fromJson(errorBody.string(), ErrorData.class) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The positive answer of the dialog shown: after success the customer logs in again (the
     * account is post-paid now); after a refused credit check the agency's page opens, after any
     * other refusal the contact screen.
     */
    public void onConfirmed() {
        if (state == STATE_SUCCESS) {
            PaymentCalls.run(() -> {
                sessionManager.logOut();
                return true;
            }, done -> {
                navigator.openLogIn(activity, null);
                activity.finish();
            }, (status, errorBody) -> activity.finish());
        } else if (state == STATE_CREDIT_CHECK) {
            navigator.openCreditCheckPage(activity, PostPaidPaymentSepaView.Companion.requestCodeFirst());
        } else if (state == STATE_SUPPORT) {
            navigator.open(activity, Navigator.CONTACT_US, PostPaidPaymentSepaView.Companion.requestCodeSecond());
        }
    }

    public void onCreditCheckCancelled() {
        state = STATE_FORM;
    }

    public void onSupportDismissed() {
        state = STATE_FORM;
    }
}
