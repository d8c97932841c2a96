/*
 * The callbacks the report presenter uses to toggle the number field and the submit button,
 * validate the form, show progress, and report success or an HTTP error.
 */
package ye;

import com.galvador.wallet.ui.feedback.FeedbackCategory;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The problem report form as its presenter drives it.
 */
public interface ReportProblemView {

    FormValidation createFormValidation(FeedbackCategory category, String destination);

    void setNumberFieldVisible(boolean sim);

    void setNumber(String number);

    void onReportSent();

    void setSubmitEnabled(boolean enabled);

    void showProgress();

    void hideProgress();

    void onHttpError(int status, ResponseBody error);

    void closeScreen();
}
