package xc;

import vd.ApiError;

/**
 * The plan activation screen as its presenter drives it: one step at a time in the screen's
 * fragment container.
 */
public interface ActivatePlanView {

    void setToolbarTitle(String activityTitle);

    void showEmailConfirmation(String email);

    void showActivationCode(String email);

    void showPlanSelection();

    void showPlanSelectionWithError(int contractId, ApiError error, boolean planActivationV2);

    void showActivationLoading();

    void finishActivation(boolean planActivated);

    /** The number step (ActivatePlanPhoneNumberFragment). */
    void showPhoneNumber();

    /** The SIM card step (ActivatePlanIccidFragment). */
    void showIccid();
}
