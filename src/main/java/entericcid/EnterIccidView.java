/*
 * The form side of ICCID entry: permission request, validation, errors, and filling in an ICCID
 * read from the SIM.
 */
package entericcid;

import ra.FormValidation;

/**
 * The ICCID form.
 */
public interface EnterIccidView {

    void requestPhoneStatePermission();

    FormValidation getFormValidation();

    void showError(int title, int message);

    void fillPin(String pin);

    boolean isPinValid();
}
