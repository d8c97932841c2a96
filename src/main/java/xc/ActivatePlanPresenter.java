package xc;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.ApiClient;
import com.galvador.wallet.api.WalletApi;
import com.galvador.wallet.api.model.ActivatePlanRequest;
import com.galvador.wallet.ui.auth.ApiCalls;

import javax.inject.Inject;

import vd.ErrorMapper;

/**
 * Activates the plan of a contract before its first log-in: the user confirms the e-mail address
 * the activation key was sent to, enters the key, the plan's number and the last digits of its
 * SIM card, and the backend activates the plan. The result step shows the plan active (its button
 * signs in) or the error the activation ended with.
 */
public class ActivatePlanPresenter {

    /** A plan status the status step hands back: enter the key again. */
    public static final String STATUS_RETRY = "retry";
    /** The plan status while the backend activates it, and once it is active. */
    public static final String STATUS_ACTIVATING = "activating";
    public static final String STATUS_ACTIVE = "active";

    private final ActivatePlanView view;
    private final Activity activity;
    private final WalletApi api;

    private String email;
    private int contractId;
    private ActivatePlanRequest activationData;
    private boolean headerHidden;

    @Inject
    public ActivatePlanPresenter(ActivatePlanView view, Activity activity, WalletApi api) {
        this.view = view;
        this.activity = activity;
        this.api = api;
    }

    public void init(String email, int contractId) {
        this.email = email;
        this.contractId = contractId;
        activationData = new ActivatePlanRequest();
        activationData.setEmail(email);
        activationData.setContractId(contractId);
        view.showEmailConfirmation(email);
    }

    /**
     * The request the activation code step fills in with the key.
     */
    public ActivatePlanRequest getActivationData() {
        return activationData;
    }

    public void handleTitle(String title) {
        view.setToolbarTitle(headerHidden ? null : title);
    }

    public void handleNext() {
        view.showActivationCode(email);
    }

    public void handleHeaderHidden(boolean hidden) {
        headerHidden = hidden;
        if (hidden) {
            view.setToolbarTitle(null);
        }
    }

    public void handlePlanStatus(String status) {
        if (STATUS_RETRY.equals(status)) {
            view.showActivationCode(email);
        } else {
            view.finishActivation(STATUS_ACTIVE.equals(status));
        }
    }

    public void handlePlanStatusUpdate(String status) {
        if (STATUS_ACTIVE.equals(status)) {
            // the result step: its button signs in
            view.showPlanSelection();
        }
    }

    /** The key is entered: on to the number of the plan's SIM. */
    public void handleCodeEntered(String code) {
        activationData.setCode(code);
        view.showPhoneNumber();
    }

    /** The number is entered: on to the SIM card's digits. */
    public void handlePhoneNumber(String phoneNumber) {
        activationData.setMsisdn(phoneNumber);
        view.showIccid();
    }

    /** The last step is done: activate. */
    public void handleIccid(String iccid) {
        activationData.setIccid(iccid);
        handleConfirm();
    }

    public void handleConfirm() {
        String code = activationData.getCode();
        if (code == null || code.trim().isEmpty()) {
            return;
        }
        view.showActivationLoading();
        ApiCalls.run(() -> ApiClient.execute(api.activatePlan(activationData)), ignored ->
                handlePlanStatusUpdate(STATUS_ACTIVE), error -> {
            if (activity.isFinishing()) {
                return;
            }
            view.showPlanSelectionWithError(contractId, error.getCode() == 400
                    ? new vd.ApiError(R.string.activate_plan_error_title, R.string.activate_plan_error_key)
                    : ErrorMapper.map(error.getCode(), ApiCalls.body(error)), true);
        });
    }
}
