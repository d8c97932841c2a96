package postpaidpayment;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.auth.SessionManager;
import com.galvador.wallet.ui.payment.postPaid.PostPaidCharges;

import javax.inject.Inject;

import bc.MigrationPayment;
import paymentinfo.PostPaidPaymentInfo;
import yg.ErrorDialogs;
import yg.PaymentCalls;
import zb.Navigator;

/**
 * The German payment of a move to post-paid: shows the plan as the backend prices it; once the
 * terms are accepted, the customer confirms the plan and its fee, then gives the SEPA mandate
 * (post-paid-sepa). The move is paid by direct debit, so no provider page hands a result back here.
 * Status dialog 3 (a failed load) closes the screen.
 */
public class PostPaidPaymentPresenter {

    private final PostPaidPaymentView view;
    private final Activity activity;
    private final ApiClient apiClient;
    private final SessionManager sessionManager;
    private final Navigator navigator;

    private MigrationPayment payment;
    private PersonalData personalData;
    private PostPaidPaymentInfo plan;
    private ActivityResultLauncher<android.content.Intent> confirmation;
    private boolean stopped;

    @Inject
    public PostPaidPaymentPresenter(PostPaidPaymentView view, Activity activity, ApiClient apiClient,
                                    SessionManager sessionManager, Navigator navigator) {
        this.view = view;
        this.activity = activity;
        this.apiClient = apiClient;
        this.sessionManager = sessionManager;
        this.navigator = navigator;
    }

    public void start(MigrationPayment payment, PersonalData personalData, String deeplinkResult) {
        this.payment = payment;
        this.personalData = personalData;
        if (payment == null) {
            activity.finish();
            return;
        }
        confirmation = ((ComponentActivity) activity).getActivityResultRegistry().register("pp.confirmation",
                new ActivityResultContracts.StartActivityForResult(), result -> onConfirmed(result.getResultCode()));
        load();
    }

    private void load() {
        view.setFormVisible(false);
        view.showProgress(true);
        PaymentCalls.run(() -> {
            if (personalData == null) {
                personalData = personalDataOf(sessionManager.loadProfile());
            }
            return PostPaidCharges.load(apiClient, payment);
        }, loaded -> {
            if (stopped) {
                return;
            }
            PostPaidPaymentInfo info = loaded.toPaymentInfo(payment);
            Integer price = loaded.charges.getPromotionPrice() != null ? loaded.charges.getPromotionPrice() : loaded.charges.getPrice();
            if (price != null) {
                // the monthly amount as the confirmation shows it: the promotion's price while it runs, with the bolt-ons
                int extras = loaded.charges.getExtrasPrice() != null ? loaded.charges.getExtrasPrice() : 0;
                info.setTotalLabel(view.formatPlanDescription(price + extras, loaded.balance));
            }
            plan = info;
            view.showProgress(false);
            view.showPlan(info);
            view.setFormVisible(true);
            view.showSubmitLabel();
        }, (status, errorBody) -> {
            if (!stopped) {
                view.showProgress(false);
                ErrorDialogs.showError(activity, 3, status, errorBody);
            }
        });
    }

    private static PersonalData personalDataOf(Profile profile) {
        PersonalData data = new PersonalData();
        data.setFirstName(profile.getFirstName());
        data.setLastName(profile.getLastName());
        data.setAddress(profile.getAddress());
        return data;
    }

    public void stop() {
        stopped = true;
        if (confirmation != null) {
            confirmation.unregister();
        }
    }

    /** Submitting needs the plan shown and the terms accepted. */
    public boolean isSubmitEnabled(Boolean termsAccepted) {
        return Boolean.TRUE.equals(termsAccepted) && plan != null;
    }

    /** The customer confirms the plan and its fee first. */
    public void submit() {
        if (plan != null && confirmation != null) {
            confirmation.launch(navigator.postPaidConfirmationIntent(payment));
        }
    }

    private void onConfirmed(int resultCode) {
        if (resultCode == Activity.RESULT_OK && !stopped) {
            navigator.openPostPaidSepa(activity, payment, personalData);
        }
    }

    /** Loads the plan again. */
    public void onDialogPositive() {
        load();
    }

    /** Without its plan the screen has nothing to pay. */
    public void onDialogNegative() {
        activity.finish();
    }
}
