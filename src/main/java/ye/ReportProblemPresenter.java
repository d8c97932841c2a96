/*
 * Drives the problem report form. start fills in the profile's number and applies the first
 * category. onCategorySelected toggles the number field and the submit button. submit validates
 * the form, reduces the number to digits and sends the report through ApiCalls, showing progress
 * before the call and hiding it on both success and failure.
 */
package ye;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ReportProblemData;
import com.galvador.wallet.ui.auth.ApiCalls;
import com.galvador.wallet.ui.feedback.FeedbackCategory;

import javax.inject.Inject;

import hb.TokenRepository;

/**
 * Sends a problem report: a category (NONE can't be sent), a description, and for a SIM-linking
 * problem the number concerned (the user's own number filled in).
 */
public class ReportProblemPresenter {

    private final ReportProblemView view;
    private final WalletApi api;
    private final TokenRepository tokenRepository;

    @Inject
    public ReportProblemPresenter(ReportProblemView view, WalletApi api, TokenRepository tokenRepository) {
        this.view = view;
        this.api = api;
        this.tokenRepository = tokenRepository;
    }

    public void start(FeedbackCategory category) {
        Profile profile = tokenRepository.getProfile();
        // A number of 0 or below counts as absent and leaves the field as it was.
        if (profile != null && profile.getMsisdn() > 0) {
            view.setNumber("+" + profile.getMsisdn());
        }
        onCategorySelected(category);
    }

    public void onCategorySelected(FeedbackCategory category) {
        view.setNumberFieldVisible(category == FeedbackCategory.SIM_LINKING);
        view.setSubmitEnabled(category != null && category != FeedbackCategory.NONE);
    }

    public void submit(FeedbackCategory category, String phone, String text) {
        if (category == null || category == FeedbackCategory.NONE
                || !view.createFormValidation(category, null).validate()) {
            return;
        }
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        // A number is sent only for SIM_LINKING when digits are present. For example, "+44 7481
        // 464532" becomes 447481464532. Every other category sends null.
        Long number = category == FeedbackCategory.SIM_LINKING && !digits.isEmpty() ? Long.valueOf(digits) : null;
        view.showProgress();
        // The category goes over the wire as its ordinal, so reordering FeedbackCategory changes
        // what the backend receives.
        ApiCalls.run(() -> ApiClient.execute(api.reportProblem(new ReportProblemData(category.ordinal(), text.trim(), number))), ignored -> {
            view.hideProgress();
            view.onReportSent();
            view.closeScreen();
        }, error -> {
            view.hideProgress();
            view.onHttpError(error.getCode(), ApiCalls.body(error));
        });
    }
}
