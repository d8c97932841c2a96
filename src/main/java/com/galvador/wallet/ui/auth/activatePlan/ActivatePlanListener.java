package com.galvador.wallet.ui.auth.activatePlan;

import android.view.View;

/**
 * What the steps of the plan activation (ActivatePlan*Fragment) tell the screen hosting them.
 */
public interface ActivatePlanListener {

    /** The view the steps' animation plays against (the screen's form). */
    View getAnimationMode();

    void setStepTitle(String title);

    void setToolbarTitle(String title);

    void onCodeEntered(String code);

    void onPhoneNumberEntered(String phoneNumber);

    void onIccidEntered(String iccid);

    void onHelpRequested();

    View getFormView();

    void openOnboarding();

    void finishFlow(boolean planActivated);
}
