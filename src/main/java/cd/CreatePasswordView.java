/*
 * Lists the calls the create-password presenter makes on its screen: banner, guest top-up,
 * animations, progress and errors. getFormValidation supplies the check that submit runs before it
 * registers.
 */
package cd;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The create-password screen as its presenter drives it.
 */
public interface CreatePasswordView {

    void showInfoBanner();

    void showGuestTopUp();

    void hideGuestTopUp();

    void setupAnimations();

    /**
     * The presenter passes the switch to log-in plus finishing the screen, to run when the exit
     * animation ends.
     */
    void animateOut(Runnable onAnimEndAction);

    void showPasswordError(String errorMessage);

    void updateVisibility(boolean showButtons, boolean showTopUp);

    FormValidation getFormValidation();

    void showProgress();

    void hideProgress();

    void showErrorDialog(int title, String message);

    void showHttpError(int status, ResponseBody error);
}
